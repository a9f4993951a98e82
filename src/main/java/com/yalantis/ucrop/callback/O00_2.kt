package com.yalantis.ucrop.callback

import android.net.Uri

/**
 * The crop's result: the written file and the cropped rectangle, or the failure.
 */
interface O00_2 {
    fun O00(outputUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int)
    fun O0o(t: Throwable)
}
