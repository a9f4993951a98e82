/*
 * Image view that, when a calculator is set, replaces its normal measured size with the
 * calculator's width and height; without one it measures like a plain image view. update hands
 * content size and count to the calculator and requests layout so the new ratio applies.
 */
package com.fenribex.ai.module.inspiration.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class RatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var calculator: SizeCalculator? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Runs first because calculators such as FrameSizeCalculator read measuredWidth set by
        // this call.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        calculator?.let { calc ->
            val width: Int = calc.calculateWidth(this)
            val height: Int = calc.calculateHeight(this)

            val parentWidth = calc.contentWidth
            val parentHeight = calc.contentHeight
            val totalCount = calc.totalCount
            val ar = calc.aspectRatio

            setMeasuredDimension(
                width,
                height
            )
        }
    }

    fun update(width: Int, height: Int, totalCount: Int) {
        calculator?.update(width, height, totalCount)
        requestLayout()
    }
}
