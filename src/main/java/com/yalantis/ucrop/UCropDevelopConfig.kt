package com.yalantis.ucrop

import com.yalantis.ucrop.callback.CropResultCallback

/**
 * What the crop screens share: the image loader and the callback of a finished crop.
 */
object UCropDevelopConfig {

    @JvmField
    var imageEngine: UCropImageEngine? = null

    @JvmField
    var cropResultCallback: CropResultCallback? = null

    /** Drops both once the crop screen closes. */
    @JvmStatic
    fun destroy() {
        imageEngine = null
        cropResultCallback = null
    }
}
