/*
 * Caps the height a ScrollView may take at a maxHeight read from XML, by rewriting the height
 * measure spec before the normal ScrollView measure runs.
 */
package com.fenribex.ai.module.common.widget.scroll

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.fenribex.ai.module.common.R

/**
 * 限定最大高度的ScrollView
 */
class MaxHeightScrollView: ScrollView {

    private var maxHeight: Int = 0

    constructor(context: Context):super(context, null)

    /**
     * Only this constructor reads the attribute, and it defaults to 0 when the attribute is
     * absent.
     */
    constructor(context: Context, attrs: AttributeSet?):super(context, attrs, 0) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, 0)
        typedArray.recycle()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's height spec is kept and capped at maxHeight. The one-argument constructor
        // leaves maxHeight at 0, which means no cap.
        val mode = MeasureSpec.getMode(heightMeasureSpec)
        val newHeightMeasureSpec: Int = if (maxHeight <= 0 || (mode != MeasureSpec.UNSPECIFIED && MeasureSpec.getSize(heightMeasureSpec) <= maxHeight)) {
            heightMeasureSpec
        } else {
            // For example, maxHeight 300 with EXACTLY 500 gives EXACTLY 300, while UNSPECIFIED
            // becomes AT_MOST 300 so shorter content still measures shorter.
            MeasureSpec.makeMeasureSpec(maxHeight, if (mode == MeasureSpec.UNSPECIFIED) MeasureSpec.AT_MOST else mode)
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

}
