/*
 * Copies an audio file into the shared Music directory, under a folder named after the package,
 * and has the media library scan it. addToMediaStore picks the path by SDK level. Below Q it
 * copies the file directly and scans it with MediaScannerConnection. From Q on it inserts a
 * MediaStore row with a relative path and streams the bytes into it. Failures in either path come
 * back as null rather than as an exception.
 */
package com.fenribex.ai.module.common.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.ws.libs.utils.FileUtils
import app.log.LogFacade
import java.io.File
import java.io.FileInputStream

object SaveAudioUtils {

    /**
     * @return APP音乐目录的地址
     */
    private fun getAudioPath(context: Context): String {
        // Builds Music/<packageName> and creates it if it is absent; only saveAudioBeforeQ calls
        // this.
        val path = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), context.packageName)
        if (!path.exists()) path.mkdirs()
        return path.absolutePath
    }

    private fun saveAudioAfterQ(context: Context, file: File, mimeType: String): String? = runCatching {
        val outputPath = Environment.DIRECTORY_MUSIC + File.separator + context.packageName
        val values = ContentValues().apply {
            put(MediaStore.Audio.Media.TITLE, file.nameWithoutExtension)
            put(MediaStore.Audio.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Audio.Media.MIME_TYPE, mimeType)
            put(MediaStore.Audio.Media.ARTIST, "Unknown Artist")
            put(MediaStore.Audio.Media.IS_RINGTONE, false)
            put(MediaStore.Audio.Media.IS_NOTIFICATION, false)
            put(MediaStore.Audio.Media.IS_ALARM, false)
            put(MediaStore.Audio.Media.IS_MUSIC, true)
            // DATE_ADDED is in seconds, hence the millisecond clock divided by 1000.
            put(MediaStore.Audio.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.Audio.Media.RELATIVE_PATH, outputPath)
        }

        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
        // A failed insert is thrown so that runCatching turns it into a null result.
        if (uri == null) throw Exception()
        try {
            val fos = resolver.openOutputStream(uri) ?: throw Exception()
            fos.let {
                FileInputStream(file).use { input ->
                    it.use { output ->
                        input.copyTo(output)
                    }
                }
            }
        } catch (e: Exception) {
            // Deletes the half-written row when opening or copying fails, then rethrows so the
            // caller still gets null.
            resolver.delete(uri, null, null)
            throw e
        }
        // 通知媒体库更新
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        // Returns the path of the content URI rather than a file-system path, unlike the pre-Q
        // branch.
        return uri.path
    }.getOrNull()

    private fun saveAudioBeforeQ(context: Context, filePath: String, mimeType: String): String? {
        val srcFile = File(filePath)
        val dstFile = File(getAudioPath(context), srcFile.name)
        // A file of the same name and length counts as already saved, so the copy and scan are
        // skipped.
        if (dstFile.exists() && srcFile.length() == dstFile.length()) {
            return dstFile.absolutePath
        }
        return try {
            // An existing destination with the same name but a different length is overwritten.
            srcFile.copyTo(dstFile, true)
            // 通知媒体库更新
            MediaScannerConnection.scanFile(context, arrayOf(dstFile.absolutePath), arrayOf(mimeType)) { path, uri ->
                LogFacade.debug("SaveAudioUtils", "saveAudioBeforeQ: $path $uri")
            }
            dstFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun addToMediaStore(context: Context, file: File): String? = runCatching {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val mimeType = FileUtils.getMimeType(file.absolutePath)
            saveAudioBeforeQ(context, file.absolutePath, mimeType)
        } else {
            val mimeType = FileUtils.getMimeTypeAfterQ(context, file)
            saveAudioAfterQ(context, file, mimeType ?: "")
        }
    }.getOrNull()
}
