package com.yalantis.ucrop.util

import android.content.Context
import android.net.Uri

/**
 * uCrop's file helpers.
 */
object FileUtils {

    /** The uri the crop writes to. */
    @JvmStatic
    fun replaceOutputUri(context: Context, isForbidGifWebp: Boolean, inputUri: Uri, outputUri: Uri): Uri = outputUri

    /** The crop's input as it was given (a path or a content uri). */
    @JvmStatic
    fun getPathOrUri(uri: Uri?): String? = if (uri?.scheme == "file") uri.path else uri?.toString()

    /** The path of a file uri, else the uri itself. */
    @JvmStatic
    fun getPath(context: Context, uri: Uri?): String? = getPathOrUri(uri)
}
