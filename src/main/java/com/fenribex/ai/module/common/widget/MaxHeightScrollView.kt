/*
 * A ScrollView whose height is capped by the maxHeight attribute; onMeasure rewrites the parent's
 * height spec before ScrollView measures.
 */
package com.fenribex.ai.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import com.fenribex.ai.module.common.R

/**
 * 最大高度的滚动视图
 *
 */
class MaxHeightScrollView : ScrollView {
    /**
     * Pixels from the maxHeight attribute; the context-only constructor leaves it at 0, which
     * turns the cap off.
     */
    private var maxHeight: Int = 0

    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        maxHeight = array.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, 0)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is kept. Height is capped at maxHeight, and with 0 there
        // is no cap.
        val mode = View.MeasureSpec.getMode(heightMeasureSpec)
        val size = View.MeasureSpec.getSize(heightMeasureSpec)
        // With maxHeight 500, EXACTLY 800 becomes EXACTLY 500, AT_MOST 300 is kept, and
        // UNSPECIFIED becomes AT_MOST 500.
        val heightSpec = if (maxHeight <= 0 || (mode != View.MeasureSpec.UNSPECIFIED && size <= maxHeight)) {
            heightMeasureSpec
        } else {
            View.MeasureSpec.makeMeasureSpec(
                maxHeight,
                if (mode == View.MeasureSpec.UNSPECIFIED) View.MeasureSpec.AT_MOST else mode
            )
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }
}
