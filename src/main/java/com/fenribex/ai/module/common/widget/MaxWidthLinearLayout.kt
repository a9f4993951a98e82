/*
 * A LinearLayoutCompat whose width is capped by android:maxWidth; onMeasure rewrites the width
 * spec to apply the cap.
 */
package com.fenribex.ai.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.fenribex.ai.module.common.R
import kotlin.jvm.JvmOverloads

/**
 * 最大宽度的线性布局
 *
 */
class MaxWidthLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * 最大宽度像素
     *
     */
    private var maxWidthPx = Int.MAX_VALUE

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.MaxWidthLinearLayout)
        // Without the attribute the default Int.MAX_VALUE remains, and onMeasure treats that as no
        // cap.
        maxWidthPx = array.getDimensionPixelSize(R.styleable.MaxWidthLinearLayout_android_maxWidth, Int.MAX_VALUE)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's width spec is kept, and maxWidthPx caps its size.
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        // With maxWidthPx 600, EXACTLY or AT_MOST 1080 becomes AT_MOST 600, so an exact parent
        // width turns into an upper bound. A width of 480 is passed through unchanged.
        val spec = when {
            // An unbounded parent gets AT_MOST maxWidthPx, unless no cap is set.
            widthMode == View.MeasureSpec.UNSPECIFIED ->
                if (maxWidthPx == Int.MAX_VALUE) widthMeasureSpec
                else View.MeasureSpec.makeMeasureSpec(maxWidthPx, View.MeasureSpec.AT_MOST)
            widthSize > maxWidthPx -> View.MeasureSpec.makeMeasureSpec(maxWidthPx, View.MeasureSpec.AT_MOST)
            else -> widthMeasureSpec
        }
        super.onMeasure(spec, heightMeasureSpec)
    }
}
