package com.yalantis.ucrop

import com.yalantis.ucrop.callback.CropResultCallback

/**
 * What the crop screens share: the image loader and the callback of a finished crop.
 */
object Ooo_2 {

    @JvmField
    var O00: UCropImageEngine? = null

    @JvmField
    var O0o: CropResultCallback? = null

    /** Drops both once the crop screen closes. */
    @JvmStatic
    fun O00() {
        O00 = null
        O0o = null
    }
}
