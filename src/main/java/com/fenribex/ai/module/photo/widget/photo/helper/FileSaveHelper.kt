package com.fenribex.ai.module.photo.widget.photo.helper

import android.app.Activity
import android.content.ContentResolver
import android.net.Uri
import java.io.File

/**
 * Creates the file that the editor saves into.
 */
class FileSaveHelper(activity: Activity) {

    interface OnFileCreateResult {
        fun onFileCreateResult(created: Boolean, filePath: String?, error: String?, fileUri: Uri?)
    }

    fun createFile(directory: File, fileName: String, listener: OnFileCreateResult) {
        try {
            val file = File(directory, fileName)
            directory.mkdirs()
            file.createNewFile()
            listener.onFileCreateResult(true, file.absolutePath, null, Uri.fromFile(file))
        } catch (e: Exception) {
            listener.onFileCreateResult(false, null, e.message, null)
        }
    }

    /* The files made here are in the app's own directories, not in the media store: nothing to publish */
    fun notifyThatFileIsNowPubliclyAvailable(contentResolver: ContentResolver) {}
}
