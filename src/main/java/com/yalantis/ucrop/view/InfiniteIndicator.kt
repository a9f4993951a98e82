/*
 * Draws a centred row of rounded page dots driven by onPageChanged(index, total). The children are
 * rebuilt only when the total changes; every call then recolours and resizes all of them so the
 * dot at currentIndex is white and wider. The whole row is hidden when there are fewer than two
 * pages.
 */
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import com.ws.libs.utils.setWidth

class InfiniteIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var indicatorCount: Int = 0
    private var currentIndex: Int = 0

    private val indicatorSpacing = 4.dp
    private val unSelectedWidth = 6.dp
    private val indicatorHeight = 4.dp
    private val selectedWidth = 13.dp

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Repeating the same total, such as 3 then 3, skips the rebuild and only moves the selection.
     * An index outside 0 until total leaves every dot unselected.
     */
    fun onPageChanged(index: Int, total: Int) {
        if (indicatorCount != total) {
            indicatorCount = total
            buildIndicators()
        }
        currentIndex = index
        updateState()
    }

    private fun buildIndicators() {
        removeAllViews()
        visibility = if (indicatorCount > 1) VISIBLE else GONE
        if (indicatorCount > 1) {
            for (i in 0 until indicatorCount) {
                val indicator = View(context).apply {
                    background = indicatorDrawable(i == currentIndex)
                }
                // Widths are adjusted to the selection state in updateState()
                addView(indicator, LayoutParams(unSelectedWidth, indicatorHeight).apply {
                    // Only dots after the first get a leading margin, so three dots span 13 + 6 +
                    // 6 + 2 × 4 = 33 dp once one is selected.
                    if (i != 0) marginStart = indicatorSpacing
                })
            }
        }
    }

    private fun indicatorDrawable(isActive: Boolean): GradientDrawable {
        return GradientDrawable().apply {
            cornerRadius = 4.dpf
            setColor(if (isActive) Color.WHITE else Color.parseColor("#52C2CCF1"))
        }
    }

    private fun indicatorWidth(isActive: Boolean): Int = if (isActive) selectedWidth else unSelectedWidth

    /**
     * Each pass assigns a new drawable to every child. A count of one or zero hides the row and
     * returns before touching the children.
     */
    private fun updateState() {
        if (indicatorCount <= 1) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        for (i in 0 until childCount) {
            getChildAt(i)?.apply {
                background = indicatorDrawable(i == currentIndex)
                setWidth(indicatorWidth(i == currentIndex))
            }
        }
    }
}
