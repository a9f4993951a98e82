/*
 * Lays out child tag views left to right and wraps them into rows, like a flow layout. submitTags
 * replaces all children with fresh TextViews and requests layout. onMeasure then measures each
 * visible child and adds up row widths and heights, and onLayout repeats the same wrapping rule to
 * position the children. Both passes must use the same spacing and padding arithmetic, or the
 * children will be placed where no space was measured for them.
 */
package com.fenribex.ai.attach.widget

import DrawableLoader.ColorCompat
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenribex.ai.module.attach.R
import com.fenribex.ai.module.common.extensions.onLightClickListener

class RedundantTagCloudView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Pixel gaps computed once from density at construction: at density 2.75, dp(8) gives 22 and
     * dp(6) gives 17.
     */
    private val horizontalSpacing = dp(8)
    private val verticalSpacing = dp(6)

    /**
     * Existing tag views and their toggled alpha state are discarded each time, so rebuilt tags
     * all start fully opaque.
     */
    fun submitTags(tags: List<String>) {
        removeAllViews()
        tags.forEach { tag ->
            addView(buildTagView(tag))
        }
        requestLayout()
    }

    private fun buildTagView(text: String): TextView {
        return TextView(context).apply {
            this.text = text
            setPadding(dp(10), dp(6), dp(10), dp(6))
            background = ColorCompat.getDrawable(context, R.drawable.redundant_tag_background)
            textSize = 12f
            onLightClickListener {
                // Each tap flips between full opacity and 0.6, a purely visual selection with no
                // callback to the caller.
                alpha = if (alpha == 1f) 0.6f else 1f
            }
        }
    }

    private fun dp(value: Int): Int {
        val density = resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to the nearest pixel, for example 10 at density 1.5
        // gives 15.5, which becomes 15.
        return (value * density + 0.5f).toInt()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val layoutWidth = r - l
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        repeat(childCount) { index ->
            val child = getChildAt(index)
            if (child.visibility == View.GONE) return@repeat
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            // Wrap to the next row when the child does not fit
            if (x + childWidth + paddingRight > layoutWidth) {
                x = paddingLeft
                y += rowHeight + verticalSpacing
                rowHeight = 0
            }
            child.layout(x, y, x + childWidth, y + childHeight)
            // Spacing is added after each child, so the spacing after the last child in a row
            // never affects the wrap test beyond that row.
            x += childWidth + horizontalSpacing
            rowHeight = maxOf(rowHeight, childHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no width limit, the maximum integer stands in for the width so that nothing wraps
        // and all tags stay in one row.
        val widthSize = MeasureSpec.getSize(widthMeasureSpec).let { measured ->
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else measured
        }
        val childWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST)
        var totalHeight = paddingTop
        var rowWidth = paddingLeft
        var rowHeight = 0
        var maxRowWidth = paddingLeft + paddingRight
        repeat(childCount) { index ->
            val child = getChildAt(index)
            if (child.visibility == View.GONE) return@repeat
            measureChild(child, childWidthSpec, heightMeasureSpec)
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            if (rowWidth + childWidth + paddingRight > widthSize) {
                rowWidth = paddingLeft
                totalHeight += rowHeight + verticalSpacing
                rowHeight = 0
            }
            // Tracks the widest row including right padding but excluding trailing spacing, used
            // only as the measured width when unconstrained.
            maxRowWidth = maxOf(maxRowWidth, rowWidth + childWidth + paddingRight)
            rowWidth += childWidth + horizontalSpacing
            rowHeight = maxOf(rowHeight, childHeight)
        }
        totalHeight += rowHeight + paddingBottom
        val measuredWidth =
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) maxRowWidth else widthSize
        setMeasuredDimension(measuredWidth, totalHeight)
    }
}
