package com.yalantis.ucrop

import android.content.Context
import android.widget.ImageView

/**
 * The image loader of the crop screens.
 */
interface UCropImageEngine {
    fun loadImage(context: Context, url: String, imageView: ImageView)
}
