package com.fenribex.ai.module.task.calculator

import android.view.View

/**
 * Utility class for calculating the width and height of grid items.
 */
abstract class SizeCalculator {
    /**
     * A zero width or height makes getAspectRatio use ratio instead of the content size.
     */
    var contentWidth = 0

    var contentHeight = 0

    var totalCount = 1

    var ratio: String? = null

    /**
     * Real content size wins over the ratio string: 1080x1920 gives 0.5625, and with no size set,
     * "3:4" gives 0.75.
     */
    fun getAspectRatio(): Float {
        return if (contentWidth != 0 && contentHeight != 0) {
            contentWidth * 1f / contentHeight
        } else {
            getRatioPair().let { it.first.toFloat() / it.second }
        }
    }

    fun update(
        width: Int,
        height: Int,
        totalCount: Int = 1,
        ratio: String? = null,
    ) {
        this.contentWidth = width
        this.contentHeight = height
        this.totalCount = totalCount
        this.ratio = ratio
    }

    /**
     * Calculates the width of the image based on the measured size of the view.
     *
     * @param view The view whose measured size is used.
     * @return The calculated width of the image.
     */
    abstract fun calculateWidth(view: View): Int

    /**
     * Calculates the height of the image based on the measured size of the view.
     *
     * @param view The view whose measured size is used.
     * @return The calculated height of the image.
     */
    abstract fun calculateHeight(view: View): Int

    abstract fun getSpanCount(): Int

    /**
     * Parses [ratio] in the form "w:h"; returns (0, 0) when it is missing or malformed.
     */
    fun getRatioPair(): Pair<Int, Int> {
        // Only the first two parts are read, so "4:3:1" gives (4, 3), while "16" or "a:b" fall
        // back to (0, 0).
        return ratio
            ?.split(":")
            ?.let { runCatching { it[0].toInt() to it[1].toInt() }.getOrNull() }
            ?: (0 to 0)
    }
}
