/*
 * Clips a view to a rounded rectangle of the given radius in pixels, default 8.dpf, by setting
 * clipToOutline and an outline provider.
 */
package com.ws.libs.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

fun View.corners(radius: Float = 8.dpf) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            view ?: return
            outline ?: return
            // The size is read when the outline is requested, not when corners is called.
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }

}
