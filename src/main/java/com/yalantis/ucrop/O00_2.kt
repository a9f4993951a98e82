package com.yalantis.ucrop

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * The crop screens' image loader, through Glide.
 */
class O00_2 : OoB_2 {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }
}
