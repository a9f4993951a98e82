/*
 * A LinearLayout whose final size can be set by an optional SizeCalculator. With no calculator it
 * measures exactly like LinearLayout. With one, it runs the normal pass and compares the result
 * with the calculated width and height. It re-measures with EXACTLY specs only when they differ.
 * update feeds new values to the calculator and requests layout so onMeasure runs again.
 */
package com.fenribex.ai.module.task.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.fenribex.ai.module.task.calculator.SizeCalculator

class AdaptSizeLinearLayout : LinearLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) : super(
        context,
        attrs,
        defStyleAttrs
    )

    /**
     * Null keeps plain LinearLayout measuring; assigning it alone does not request a layout.
     */
    var calculator: SizeCalculator? = null


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (calculator == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        calculator?.let { calc ->
            val targetWidth = calc.calculateWidth(this)
            val targetHeight = calc.calculateHeight(this)

            val contentW = calc.contentWidth
            val contentH = calc.contentHeight
            val count = calc.totalCount
            val ratio = calc.getAspectRatio()

            val widthSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY)
            val heightSpec = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY)

            // 检查是否需要重新测量
            if (measuredWidth == targetWidth && measuredHeight == targetHeight) {
                return
            }
            // With both specs EXACTLY, LinearLayout measures its children again and records
            // targetWidth x targetHeight as its own size.
            super.onMeasure(widthSpec, heightSpec)
        }
    }

    fun update(width: Int, height: Int,totalCount:Int,ratio: String? = null) {
        // With no calculator the values are lost, but requestLayout still runs.
        calculator?.update(width, height,totalCount,ratio)
        //重新绘制
        this.requestLayout()
    }
}
