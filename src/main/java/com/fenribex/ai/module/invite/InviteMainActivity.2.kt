package com.fenribex.ai.module.invite

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.ws.libs.utils.getDp

fun View.toBitmap(): Bitmap {
    // Views not yet laid out have zero size, so a fixed 343x432 dp bitmap is used instead.
    val w = if (width > 0 && height > 0) width else 343.getDp()
    val h = if (width > 0 && height > 0) height else 432.getDp()
    return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also { Canvas(it).also { c -> draw(c) } }
}
