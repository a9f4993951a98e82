/*
 * A FrameLayout whose size can be decided by an optional SizeCalculator. onMeasure runs the normal
 * FrameLayout pass first. When a calculator is present, it builds EXACTLY specs from the
 * calculated width and height and measures again with them, so the children are laid out inside
 * the forced size. update forwards new values to the calculator and triggers requestLayout.
 * resetSize removes the calculator, and measuring then falls back to plain FrameLayout.
 */
package com.fenribex.ai.module.task.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.fenribex.ai.module.task.calculator.SizeCalculator

class AdaptSizeLayout : FrameLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) : super(
        context,
        attrs,
        defStyleAttrs
    )

    /**
     * When this is null, measuring is plain FrameLayout. Assigning it does not request a layout.
     */
    var calculator: SizeCalculator? = null


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        calculator?.let { calc ->
            val targetWidth = calc.calculateWidth(this)
            val targetHeight = calc.calculateHeight(this)

            val contentW = calc.contentWidth
            val contentH = calc.contentHeight
            val count = calc.totalCount
            val ratio = calc.getAspectRatio()
            
            val specWidth = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY)
            val specHeight = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY)

            // 重要：先设置尺寸，再调用super
            setMeasuredDimension(targetWidth, targetHeight)
            // The second pass measures the children against the EXACTLY specs and resets this
            // view's measured size from them. For example, 300x400 gives a 300x400 frame, and
            // match_parent children fill it minus padding.
            super.onMeasure(specWidth, specHeight)
        }
    }


    fun resetSize(){
        calculator = null
    }

    fun update(width: Int, height: Int,totalCount:Int,ratio: String? = null) {
        // With no calculator the values are dropped, yet a layout pass is still requested.
        calculator?.update(width, height,totalCount,ratio)
        //重新绘制
        this.requestLayout()
    }
}
