package com.fenribex.ai.module.common.extensions

import android.content.Context

/**
 * In pixels, read from this context's current display metrics.
 */
val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

val Context.screenHeight: Int
    get() = resources.displayMetrics.heightPixels
