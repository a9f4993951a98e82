/*
 * Lays out square cells in a fixed 4-column grid, with the horizontal gaps taken out of the row
 * width.
 */
package com.fenribex.ai.module.task.calculator

import android.view.View

class AudioSizeCalculator(
    private val horizontalSpacing: Int = 0,
    private val verticalSpacing: Int = 0
) : SizeCalculator() {
    override fun calculateHeight(view: View): Int {
        return calculateWidth(view)
    }

    override fun calculateWidth(view: View): Int {
        val spanCount = getSpanCount()
        // With measuredWidth 1000 and spacing 8, this gives (1000 - 3 * 8) / 4 = 244, using
        // integer division.
        return (view.measuredWidth - (spanCount - 1) * horizontalSpacing) / spanCount
    }

    override fun getSpanCount(): Int {
        return 4
    }
}
