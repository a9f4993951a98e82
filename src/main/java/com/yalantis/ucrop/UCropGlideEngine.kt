package com.yalantis.ucrop

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * The crop screens' image loader, through Glide.
 */
class UCropGlideEngine : UCropImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }
}
