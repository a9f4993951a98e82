package com.ws.libs.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

object UriUtils {

    /** Content uri of [file] through the app's FileProvider (authority packageName + ".fileProvider"). */
    @JvmStatic
    fun file2Uri(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileProvider", file)

    @JvmStatic
    fun uri2File(context: Context, uri: Uri): File? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path?.let { File(it) }
        return FileUtils.getPath(context, uri)?.let { File(it) }
    }
}
