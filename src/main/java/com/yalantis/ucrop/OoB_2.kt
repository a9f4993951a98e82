package com.yalantis.ucrop

import android.content.Context
import android.widget.ImageView

/**
 * The image loader of the crop screens.
 */
interface OoB_2 {
    fun loadImage(context: Context, url: String, imageView: ImageView)
}
