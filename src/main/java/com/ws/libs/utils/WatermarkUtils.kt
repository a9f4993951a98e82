package com.ws.libs.utils

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat as DrawableLoader

object WatermarkUtils {
    /**
     * Add watermark to the view pivoting from the right bottom corner.
     * @param [context] Context
     * @param [watermarkResId] Res id of the drawable that is added to overlay layer of [view]
     * @param [width] Width of drawable
     * @param [height] Height of drawable
     * @param [marginRight] Space from the right edge of the [view]
     * @param [marginBottom] Space from the bottom edge of the [view]
     */
    fun addWatermark(
        view: View,
        context: Context,
        watermarkResId: Int,
        width: Int,
        height: Int,
        marginRight: Int = 0,
        marginBottom: Int = 0
    ) {
        if (Defaults.DISABLED) return
        // Posting waits for layout, so width and height are measured rather than 0.
        view.post {
            // If the drawable cannot be loaded, nothing is added.
            DrawableLoader.getDrawable(context, watermarkResId)?.let { drawable ->
                view.width.let { w ->
                    view.height.let { h ->
                        val right: Int = w - marginRight
                        // With a 1080x600 view, a 200x100 drawable and margins of 16, the bounds
                        // are (864, 484, 1064, 584).
                        val bottom: Int = h - marginBottom
                        (right - width).let { l ->
                            (bottom - height).let { t ->
                                drawable.setBounds(l, t, right, bottom)
                                // Each call adds another drawable above the view's content.
                                view.overlay.add(drawable)
                            }
                        }
                    }
                }
            }
        }
    }
}
