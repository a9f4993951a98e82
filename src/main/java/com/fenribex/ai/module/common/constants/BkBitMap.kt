/*
 * Holds one process-wide mutable Bitmap reference that any code can read or replace.
 */
package com.fenribex.ai.module.common.constants

import android.graphics.Bitmap

object BkBitMap {
    var bkBitmap: Bitmap? = null
}
