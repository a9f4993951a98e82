/*
 * Sizes a single-column item from the "w:h" ratio string rather than the content dimensions,
 * capping portrait width and deriving height from that width.
 */
package com.fenribex.ai.module.task.calculator

import android.view.View
import com.ws.libs.utils.getDp
import kotlin.math.roundToInt

class AgentSizeCalculator : SizeCalculator() {

    override fun calculateWidth(view: View): Int {
        val maxWidth = view.measuredWidth
        val (width, height) = getRatioPair()
        // A missing or malformed ratio parses to (0, 0), which also counts as portrait here, so
        // the width is still capped at getDp(200).
        if (width <= height) {
            val maxWidthV = getDp(200)
            if (maxWidth > maxWidthV) {
                return maxWidthV
            }
        }
        return maxWidth
    }

    override fun calculateHeight(view: View): Int {
        val width = calculateWidth(view)
        if (width <= 0) return 0
        // For example, width 600 with ratio "9:16" gives 600 * 16 / 9 = 1066.67, rounded to 1067;
        // a (0, 0) ratio falls back to measuredHeight.
        val (rw, rh) = getRatioPair()
        return if (rw > 0 && rh > 0) {
            (width.toFloat() * rh / rw).roundToInt()
        } else view.measuredHeight
    }

    override fun getSpanCount(): Int {
        return 1
    }
}
