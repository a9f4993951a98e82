/*
 * Copies a local image or video file into the device's public DCIM/<package name> folder so it
 * appears in the gallery, and returns the resulting absolute path, or null on failure.
 * saveFileToAlbum is the entry point. It rejects empty paths, switches to the IO dispatcher, and
 * picks one of two routes: a MediaStore insert on Android Q and later, or a direct file copy plus
 * media scan before Q. Both routes first return an existing file of the same name and length
 * instead of copying again. saveBitmapToAlbum writes a bitmap as PNG into the app's temp folder
 * through saveBitmap, then passes that file on as an image.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import app.log.LogFacade
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.file.AppFileProvider
import com.fenribex.ai.module.common.file.FolderName
import com.ws.libs.utils.FileUtils
import com.ws.libs.utils.MediaUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AlbumUtils {
    private const val TAG = "AlbumUtils"

    /**
     * Builds the MediaStore row for a new video or image entry. Both branches use the same
     * relative folder, a title and display name taken from the source file name, and one shared
     * timestamp.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun getFileContentValues(
        context: Context,
        originName: File,
        isVideo: Boolean,
        timestamp: Long,
    ): ContentValues {
        val contentValues = ContentValues()
        // Resolves to DCIM/<package name>, the same folder getSaveDCIMPath builds as an absolute
        // path, so the returned path and the MediaStore entry name the same folder.
        val relativePath = Environment.DIRECTORY_DCIM + File.separator + context.packageName
        if (isVideo) {
            contentValues.apply {
                put(MediaStore.Video.Media.RELATIVE_PATH, relativePath)
                put(MediaStore.Video.Media.TITLE, originName.name)
                put(MediaStore.Video.Media.DISPLAY_NAME, originName.name)
                // The check is a case-sensitive substring test anywhere in the name: "clip.webm"
                // gives video/webm, while "clip.mov" or "CLIP.WEBM" fall back to video/mp4.
                put(
                    MediaStore.Video.Media.MIME_TYPE, if (originName.name.contains(".webm"))
                        "video/webm"
                    else "video/mp4"
                )
                // DATE_TAKEN is stored in milliseconds, while the two dates below are in seconds;
                // integer division turns 1,234,567 ms into 1,234 s.
                put(MediaStore.Video.Media.DATE_TAKEN, timestamp)
                put(MediaStore.Video.Media.DATE_MODIFIED, timestamp / 1000)
                put(MediaStore.Video.Media.DATE_ADDED, timestamp / 1000)
                put(MediaStore.Video.Media.SIZE, originName.length())
            }
        } else {
            contentValues.apply {
                put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
                put(MediaStore.Images.Media.TITLE, originName.name)
                put(MediaStore.Images.Media.DISPLAY_NAME, originName.name)
                // Uses the same case-sensitive substring test: "a.jpg" and "a.jpeg" map to
                // image/jpeg, "a.webp" maps to image/webp, and anything else, including "A.JPG",
                // maps to image/png.
                put(
                    MediaStore.Images.Media.MIME_TYPE, if (originName.name.contains(".jpg"))
                        "image/jpeg"
                    else if (originName.name.contains(".jpeg"))
                        "image/jpeg"
                    else if (originName.name.contains(".webp"))
                        "image/webp"
                    else
                        "image/png"
                )
                put(MediaStore.Images.Media.DATE_TAKEN, timestamp)
                put(MediaStore.Images.Media.DATE_MODIFIED, timestamp / 1000)
                put(MediaStore.Images.Media.DATE_ADDED, timestamp / 1000)
            }
        }
        return contentValues
    }

    /**
     * Returns the absolute path of the public DCIM/<package name> folder, creating it first if
     * missing. Both save routes use it for the duplicate check and for the returned path.
     */
    private fun getSaveDCIMPath(context: Context): String {
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
            context.packageName)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    internal suspend fun saveFileToAlbumAfterQ(
        context: Context,
        filePath: String,
        isVideo: Boolean,
        duration: Long = 0L,
    ): String? {
        try {
            val contentResolver = context.contentResolver
            val originFile = File(filePath)
            // A file already in the target folder with the same name and byte length counts as
            // saved, so its path is returned without a new MediaStore entry. A same-name file of a
            // different length goes on to a fresh insert.
            val targetFile = File(getSaveDCIMPath(context), originFile.name)
            if (targetFile.exists()) {
                if (originFile.length() == targetFile.length()) {
                    return targetFile.absolutePath
                }
            }
            // One timestamp feeds every date column so they agree.
            var originDate = System.currentTimeMillis()
            val fileContentValues = getFileContentValues(context, originFile, isVideo, originDate)
            val uri = if (!isVideo)
                contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    fileContentValues)
            else {
                // The duration read from the file wins; only when it is zero or negative is the
                // caller's duration (0 by default) stored instead.
                var videoDuration = MediaUtils.getMediaDuration(context, filePath)
                if (videoDuration <= 0) {
                    fileContentValues.put(MediaStore.Video.Media.DURATION, duration)
                } else
                    fileContentValues.put(MediaStore.Video.Media.DURATION, videoDuration)
                contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    fileContentValues)
            }

            // A failed insert yields null with nothing to clean up.
            if (uri == null) {
                return null
            }

            try {
                // A missing stream throws into the catch below, which deletes the empty entry and
                // rethrows to the outer catch, so the caller gets null.
                val outputStream = contentResolver.openOutputStream(uri) ?: throw Exception()
                FileInputStream(originFile).use { originInputStream ->
                    outputStream.use {
                        originInputStream.copyTo(it)
                    }
                }
            } catch (e: Exception) {
                // The entry inserted above stays empty, so it is removed.
                contentResolver.delete(uri, null, null)
                throw e
            }
            // Clearing first means the update sends only IS_PENDING and does not rewrite the
            // columns set at insert.
            fileContentValues.clear()
            fileContentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            context.contentResolver.update(uri, fileContentValues, null, null)
            // Requests a media scan of the new content URI once the entry is finalised.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            LogFacade.debug("saveFileToAlbumAfterQ", uri.path.toString())
            // This returns the DCIM/<package>/<name> path built from the name MediaStore stored,
            // not the content URI that was written.
            val savedName = contentResolver.query(uri,
                arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)?.use {
                // Falls back to the source file name if the query returns no cursor or no row.
                if (it.moveToFirst()) it.getString(0) else null
            } ?: originFile.name
            return File(getSaveDCIMPath(context), savedName).absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Copies the file straight into the public folder, overwriting any same-name file of a
     * different length, then requests a media scan with a wildcard MIME type.
     */
    internal fun saveFileToAlbumBeforeQ(
        context: Context,
        filePath: String, isVideo: Boolean,
    ): String? {
        val originFile = File(filePath)
        val targetFile = File(getSaveDCIMPath(context), originFile.name)
        if (targetFile.exists()) {
            if (originFile.length() == targetFile.length()) {
                return targetFile.absolutePath
            }
        }
        try {
            originFile.copyTo(targetFile, true)
            // The scan runs asynchronously and its callback only logs, so the path is returned
            // without waiting for it.
            MediaScannerConnection.scanFile(context,
                arrayOf(targetFile.absolutePath),
                arrayOf(if (isVideo) "video/*" else "image/*")
            ) { path, uri ->
                LogFacade.debug(TAG, "saveFileToAlbumBeforeQ: $path $uri")
            }
            return targetFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 判断文件是图片还是视频
     */
    fun isVideo(path: String): Boolean {
        // Before Q the MIME type comes from the path alone. From Q on it is read through the app
        // context, and only when no context exists does the check fall back to ".mp4" or ".mov"
        // anywhere in the path. A null MIME type from Q on ends in false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return FileUtils.getMimeType(path).startsWith("video/", true)
        } else {
            val context = getApp()
            if (context != null) {
                val mimeType = FileUtils.getMimeTypeAfterQ(context, File(path))
                mimeType?.also {
                    return it.startsWith("video/", true)
                }
            } else {
                return (path.contains(".mp4", true) || path.contains(".mov", true))
            }
        }
        return false
    }

    /**
     * Writes the bitmap as PNG, creating parent folders as needed. Returns false for a null bitmap
     * or any exception, and true otherwise.
     */
    fun saveBitmap(bm: Bitmap?, quality: Int, file: File): Boolean {
        if (bm == null) {
            return false
        }
        var os: FileOutputStream? = null
        try {
            val parent = file.parentFile
            parent?.also {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
            file.createNewFile()
            os = FileOutputStream(file)
            // PNG is lossless, so the quality argument does not change the output.
            bm.compress(Bitmap.CompressFormat.PNG, quality, os)
            os.flush()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            FileUtils.closeStream(os)
        }
        return true
    }

    /**
     * Stages the bitmap as a PNG in the app's temp folder, then saves that file as an image. The
     * default name carries the current time in milliseconds.
     */
    suspend fun saveBitmapToAlbum(context: Context, bitmap: Bitmap,
        filename: String = "poster_${System.currentTimeMillis()}.png"): String? {
        val outputPath = "${AppFileProvider.get(FolderName.Temp)}${File.separator}$filename"
        if (!saveBitmap(bitmap, 100, File(outputPath))) {
            return null
        }
        return saveFileToAlbum(context, outputPath, false)
    }

    /**
     * isVideo defaults to true, so image callers must pass false. An empty path returns null at
     * once.
     */
    suspend fun saveFileToAlbum(context: Context, filePath: String, isVideo: Boolean = true, duration: Long = 0L): String? {
        if (filePath.isEmpty()) {
            return null
        }
        LogFacade.debug(TAG, "saveFileToAlbum() filePath = [$filePath]")
        // Both routes do blocking file and MediaStore work, so they run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                saveFileToAlbumBeforeQ(context, filePath, isVideo)
            else
                saveFileToAlbumAfterQ(context, filePath, isVideo, duration)
        }
    }
}
