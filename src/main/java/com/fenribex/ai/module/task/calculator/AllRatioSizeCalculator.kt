/*
 * Sizes items from the content dimensions when they are known and from the ratio string otherwise,
 * with a single portrait item capped in width.
 */
package com.fenribex.ai.module.task.calculator

import android.view.View
import com.ws.libs.utils.getDp

class AllRatioSizeCalculator(
    private val horizontalSpacing: Int = 0,
    private val verticalSpacing: Int = 0
) :
    SizeCalculator() {

    override fun calculateWidth(view: View): Int {
        // Only a lone portrait item is capped at getDp(200); grids and landscape items take the
        // full measured width.
        if (totalCount == 1 && contentWidth < contentHeight) {
            val maxWidth = getDp(200)
            return if (view.measuredWidth > maxWidth) maxWidth else view.measuredWidth
        } else {
            return view.measuredWidth
        }
    }

    override fun calculateHeight(view: View): Int {
        // Height is width divided by the aspect ratio: width 400 and content 300x600 give 0.5 and
        // a height of 800.
        return Math.round((if (contentWidth != 0 && contentHeight != 0) {
            getAspectRatio()
        } else {
            getRatioPair().let { it.first.toFloat() / it.second }
        }).let { calculateWidth(view) / it })
    }

    override fun getSpanCount(): Int {
        if (totalCount == 1) {
            return 1
        }
        // Multi-item grids use 2 columns for landscape or square content and 4 for portrait.
        return if (contentWidth >= contentHeight) {
            2
        } else {
            4
        }
    }
}
