package com.fenribex.ai.module.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.fenribex.ai.module.common.R
import kotlin.math.roundToInt

/**
 * A container that shows its content expanded or folded along its orientation (el_expanded,
 * el_parallax, android:orientation). Folded, it measures to 0 in that direction.
 */
class ExpandableLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val parallax: Float
    private val orientation: Int
    private val expansion: Float

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout)
        expansion = if (a.getBoolean(R.styleable.ExpandableLayout_el_expanded, false)) 1f else 0f
        parallax = a.getFloat(R.styleable.ExpandableLayout_el_parallax, 1f).coerceIn(0f, 1f)
        orientation = a.getInt(R.styleable.ExpandableLayout_android_orientation, LinearLayout.VERTICAL)
        a.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = if (orientation == LinearLayout.HORIZONTAL) measuredWidth else measuredHeight
        // Content moves with the fold by the parallax share of the hidden part.
        val delta = size - (size * expansion).roundToInt()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (orientation == LinearLayout.HORIZONTAL) child.translationX = -delta * parallax
            else child.translationY = -delta * parallax
        }
        if (orientation == LinearLayout.HORIZONTAL) {
            setMeasuredDimension(size - delta, measuredHeight)
        } else {
            setMeasuredDimension(measuredWidth, size - delta)
        }
    }
}
