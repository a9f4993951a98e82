/*
 * Treats the device as low-memory when ActivityManager reports low RAM or is unavailable, or when
 * it runs below Android O.
 */
package com.fenribex.ai.module.common.extensions

import android.app.ActivityManager
import android.content.Context
import android.os.Build

fun isLowMemoryDevice(): Boolean {
    val am = app.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    return am?.isLowRamDevice ?: true || Build.VERSION.SDK_INT < Build.VERSION_CODES.O
}
