package com.ws.libs.utils

import android.content.res.Resources

// dp -> px with the system density; the Int forms round to the nearest pixel.
private val density: Float get() = Resources.getSystem().displayMetrics.density

val Int.dp: Int get() = (this * density + 0.5f).toInt()
val Float.dp: Int get() = (this * density + 0.5f).toInt()
val Int.dpf: Float get() = this * density
val Float.dpf: Float get() = this * density

@JvmName("intDp") fun Int.getDp(): Int = dp
@JvmName("floatDp") fun Float.getDp(): Int = dp
@JvmName("intDpf") fun Int.getDpf(): Float = dpf
@JvmName("floatDpf") fun Float.getDpf(): Float = dpf

@JvmName("dp2px") fun getDp(value: Int): Int = value.dp
@JvmName("dp2px") fun getDp(value: Float): Int = value.dp
@JvmName("dp2pxf") fun getDpf(value: Int): Float = value.dpf
@JvmName("dp2pxf") fun getDpf(value: Float): Float = value.dpf
