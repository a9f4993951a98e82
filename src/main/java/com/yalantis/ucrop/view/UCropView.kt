/*
 * Stacks the crop image view and its frame overlay, each filling the whole frame.
 */
package com.yalantis.ucrop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The crop area: the image to crop under its frame.
 */
class UCropView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val cropImageView = GestureCropImageView(context)
    val overlayView = OverlayView(context)

    init {
        // Added first, so the overlay added next draws on top of the image.
        addView(cropImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(overlayView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
