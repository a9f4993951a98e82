package com.fenribex.ai.module.task.calculator

import android.view.View
import com.ws.libs.utils.getDp

private const val MAX_RECT_WIDTH = 160

/**
 * Calculator for determining the dimensions of photo items in a grid
 */
class PhotoSizeCalculator(
    private val horizontalSpacing: Int = 0,
    private val verticalSpacing: Int = 0
) : SizeCalculator() {

    /**
     * Square content, including an unset zero size, is a fixed 160dp cell in both directions.
     */
    override fun calculateHeight(view: View): Int {
        return when {
            // For square images
            contentWidth == contentHeight -> {
                getDp(MAX_RECT_WIDTH)
            }

            // For wide images
            contentWidth > contentHeight -> {
                if (totalCount > 1) {
                    // For grid display with wide images
                    Math.round(calculateWidth(view) / getAspectRatio())
                } else {
                    // Single wide image
                    getDp(MAX_RECT_WIDTH)
                }
            }

            // For tall images
            else -> {
                Math.round(calculateWidth(view) / getAspectRatio())
            }
        }
    }

    override fun calculateWidth(view: View): Int {
        return when {
            // For square images
            contentWidth == contentHeight -> {
                getDp(MAX_RECT_WIDTH)
            }

            // For wide images
            contentWidth > contentHeight -> {
                // A single wide image keeps a 160dp height and derives its width. 1600x900 gives
                // round(1.78 * 160dp). calculateHeight returns 160dp here without calling back, so
                // the two methods do not loop.
                if (totalCount > 1) {
                    // For grid display with wide images
                    val spanCount = getSpanCount()
                    (view.measuredWidth - (spanCount - 1) * horizontalSpacing) / spanCount
                } else {
                    // Single wide image
                    Math.round(getAspectRatio() * calculateHeight(view))
                }
            }

            // For tall images
            else -> {
                // Grid cells share the width left after spacing; calculateHeight then scales it by
                // the aspect ratio.
                if (totalCount > 1) {
                    // For grid display with tall images
                    val spanCount = getSpanCount()
                    (view.measuredWidth - (spanCount - 1) * horizontalSpacing) / spanCount
                } else {
                    // Single tall image
                    getDp(MAX_RECT_WIDTH)
                }
            }
        }
    }

    /**
     * Determines the number of grid columns
     * based on the content's aspect ratio
     */
    override fun getSpanCount(): Int {
        // Square counts as wide here, unlike RatioSizeCalculator, where square gets four columns.
        return when {
            // Wide or square content uses 2 columns
            contentWidth >= contentHeight -> 2
            // Tall content uses 4 columns
            else -> 4
        }
    }
}
