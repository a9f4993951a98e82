/*
 * Holds content size and item count from update and derives aspectRatio from them; a contentHeight
 * of 0 gives Infinity, or NaN if width is 0 too.
 */
package com.fenribex.ai.module.inspiration.widget

import android.view.View

abstract class SizeCalculator {
    var contentWidth = 0
    var contentHeight = 0
    var totalCount = 1
    abstract fun calculateWidth(view: View): Int
    abstract fun calculateHeight(view: View): Int
    abstract fun getSpanCount(): Int

    fun update(width: Int, height: Int, totalCount: Int = 1) {
        this.contentWidth = width
        this.contentHeight = height
        this.totalCount = totalCount
    }

    val aspectRatio get() = contentWidth * 1.0f / contentHeight
}
