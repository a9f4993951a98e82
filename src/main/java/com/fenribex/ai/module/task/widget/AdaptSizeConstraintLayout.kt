/*
 * A ConstraintLayout whose measured size can be overridden by an optional SizeCalculator.
 * onMeasure first lets ConstraintLayout measure its children with the parent's specs. When a
 * calculator is set, it then replaces only this view's measured dimension with values built from
 * the calculated width and height. update pushes new values into the calculator and requests a
 * layout so the override is computed again. resetSize drops the calculator, so later passes keep
 * ConstraintLayout's own result.
 */
package com.fenribex.ai.module.task.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenribex.ai.module.task.calculator.SizeCalculator

class AdaptSizeConstraintLayout : ConstraintLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) : super(
        context,
        attrs,
        defStyleAttrs
    )

    /**
     * When this is null, measuring is plain ConstraintLayout. Assigning it does not request a
     * layout, so set it before the first pass or call update or requestLayout afterwards.
     */
    var calculator: SizeCalculator? = null


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured against the original specs and are not measured again for the
        // overridden size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        
        calculator?.let { calc ->
            val targetWidth = calc.calculateWidth(this)
            val targetHeight = calc.calculateHeight(this)
            
            val contentW = calc.contentWidth
            val contentH = calc.contentHeight
            val count = calc.totalCount
            val ratio = calc.getAspectRatio()
            
            // 强制设置测量尺寸
            val widthSpec = MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY)
            val heightSpec = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.EXACTLY)
            
            setMeasuredDimension(widthSpec, heightSpec)
        }
    }

    fun resetSize(){
        calculator = null
    }

    fun update(width: Int, height: Int,totalCount:Int,ratio: String? = null) {
        // With no calculator the values are dropped, but a layout pass is still requested.
        calculator?.update(width, height,totalCount,ratio)
        //重新绘制
        this.requestLayout()
    }
}
