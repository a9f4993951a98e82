/*
 * Reads the current display width and height in pixels from a Context's resources. They are
 * exposed as properties, extension functions and plain functions. The JvmName annotations give
 * each function its own name for Java callers.
 */
package com.fenribex.ai.module.common.extensions

import android.content.Context

val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

val Context.screenHeight: Int
    get() = resources.displayMetrics.heightPixels

@JvmName("screenWidthOfContext")
fun Context.getScreenWidth(): Int = screenWidth

@JvmName("screenHeightOfContext")
fun Context.getScreenHeight(): Int = screenHeight

@JvmName("screenWidthOf")
fun getScreenWidth(context: Context): Int = context.screenWidth

@JvmName("screenHeightOf")
fun getScreenHeight(context: Context): Int = context.screenHeight
