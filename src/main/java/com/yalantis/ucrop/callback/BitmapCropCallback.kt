package com.yalantis.ucrop.callback

import android.net.Uri

/**
 * The crop's result: the written file and the cropped rectangle, or the failure.
 */
interface BitmapCropCallback {
    fun onBitmapCropped(outputUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int)
    fun onCropFailure(t: Throwable)
}
