/*
 * Sizes video items to the view's full measured width, one per row, with height taken from an
 * aspect ratio.
 */
package com.fenribex.ai.module.task.calculator

import android.view.View

class VideoFillWidthSizeCalculator : SizeCalculator() {
    override fun calculateWidth(view: View): Int {
        return view.measuredWidth
    }

    override fun calculateHeight(view: View): Int {
        val aspectRatio =
            if (contentWidth == 0 || contentHeight == 0)
                // If either content side is 0, the ratio pair is used: 16 and 9 on a width of 900
                // gives a height of 506.
                getRatioPair().first / getRatioPair().second.toFloat()
            else
                getAspectRatio()
        return Math.round(calculateWidth(view) / aspectRatio)
    }

    override fun getSpanCount(): Int {
        return 1
    }
}
