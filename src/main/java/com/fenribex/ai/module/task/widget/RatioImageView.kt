/*
 * An AppCompatImageView whose measured size can be overridden by an optional SizeCalculator.
 * Normal image measuring runs first. When a calculator is present, the measured dimension is
 * replaced with values built from the calculated width and height. update hands new values to the
 * calculator and requests layout so the override is recomputed.
 */
package com.fenribex.ai.module.task.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.fenribex.ai.module.task.calculator.SizeCalculator

class RatioImageView : AppCompatImageView {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) : super(
        context,
        attrs,
        defStyleAttrs
    )

    /**
     * When this is null, the view measures like a normal image view. Assigning it does not request
     * a layout.
     */
    var calculator: SizeCalculator? = null


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This pass uses the drawable and the view's attributes. With a calculator set, its
        // measured size is replaced right after.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        calculator?.let { calc ->
            val targetWidth = calc.calculateWidth(this)
            val targetHeight = calc.calculateHeight(this)
            
            val contentW = calc.contentWidth
            val contentH = calc.contentHeight
            val count = calc.totalCount
            val ratio = calc.getAspectRatio()
            
            setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY)
            )
        }
    }


    fun update(width: Int, height: Int,totalCount:Int,ratio: String? = null) {
        // With no calculator the values are dropped, but a measure pass is still requested.
        calculator?.update(width, height,totalCount,ratio)
        //重新绘制
        this.requestLayout()
    }
}
