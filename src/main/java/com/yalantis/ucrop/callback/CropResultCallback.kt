package com.yalantis.ucrop.callback

/**
 * Takes the path of a finished crop.
 */
fun interface CropResultCallback {
    fun onCropResult(path: String?)
}
