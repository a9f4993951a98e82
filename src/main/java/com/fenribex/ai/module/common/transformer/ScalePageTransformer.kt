/*
 * Scales and fades ViewPager2 pages by their offset from the centered page. Each off-center page
 * is pivoted on the edge nearest the center, so it shrinks toward the current page.
 */
package com.fenribex.ai.module.common.transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class ScalePageTransformer(val maxScale: Float = 0.8f, val maxAlpha: Float = 1.0f) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Both branches give 1 at position 0 and maxScale at ±1. Past ±1 the scale keeps falling,
        // so position 2 with the default scale gives 0.6.
        val scale = if (position < 0) {
            1f + (1 - maxScale) * position
        } else {
            1f + (maxScale - 1) * position
        }

        // Fades linearly from 1 at the center to maxAlpha at ±1. The default maxAlpha of 1.0
        // leaves every page opaque.
        val alpha = if (abs(position) <= 1f) {
            maxAlpha + (1 - maxAlpha) * (1 - abs(position))
        } else {
            maxAlpha
        }

        if (position < 0) {
            // 左边页面以右边缘为缩放中心
            page.pivotX = page.width.toFloat()
            page.pivotY = page.height / 2f
        } else {
            // 右边页面以左边缘为缩放中心
            page.pivotX = 0f
            page.pivotY = page.height / 2f
        }

        page.scaleX = scale
        page.scaleY = scale
        page.alpha = alpha
    }
}
