/*
 * Fills the measured width and derives height from the content's aspect ratio, which also sets the
 * column count.
 */
package com.fenribex.ai.module.task.calculator

import android.view.View

class RatioSizeCalculator(
    private val horizontalSpacing: Int = 0,
    private val verticalSpacing: Int = 0
) : SizeCalculator() {
    override fun calculateWidth(view: View): Int {
        return view.measuredWidth
    }

    override fun calculateHeight(view: View): Int {
        // Content 400x300 gives an aspect of about 1.333, so a 1000-pixel width yields a height of
        // 750.
        return Math.round(view.measuredWidth / getAspectRatio())
    }

    override fun getSpanCount(): Int {
        // Square content falls into the 4-column branch here.
        return if (contentWidth > contentHeight) {
            2
        } else {
            4
        }
    }
}
