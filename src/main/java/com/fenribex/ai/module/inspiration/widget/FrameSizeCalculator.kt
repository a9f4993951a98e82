/*
 * Keeps the view's measured width in one span and sets height to width / aspectRatio, e.g. 1080 at
 * 4:3 gives 810.
 */
package com.fenribex.ai.module.inspiration.widget

import android.view.View

class FrameSizeCalculator : SizeCalculator() {
    override fun getSpanCount(): Int = 1

    override fun calculateWidth(view: View): Int {
        return view.measuredWidth
    }

    override fun calculateHeight(view: View): Int {
        return Math.round(calculateWidth(view) / aspectRatio)
    }
}
