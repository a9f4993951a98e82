package util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The file helpers of the multi-image crop screen: paths, mime types and output names.
 */
object FileUtils {

    fun isContent(path: String?): Boolean = path?.startsWith("content://") == true

    /** A path that already carries a scheme (file://, content://, http://...). */
    fun isUriPath(path: String?): Boolean = !path.isNullOrEmpty() && Uri.parse(path).scheme != null

    /** The file path behind a content uri, or null when the provider has none. */
    fun getPath(context: Context, uri: Uri): String? {
        return runCatching {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        }.getOrNull()
    }

    /** No local file to crop: no path at all, or a network address. */
    fun isExcludedPath(path: String?): Boolean =
        path.isNullOrEmpty() || path.startsWith("http://") || path.startsWith("https://")

    /** Only images can be cropped. */
    fun isNonCroppableMimeType(mimeType: String?): Boolean = mimeType?.startsWith("image/") != true

    /** An image whose type can't be told can't be decoded for cropping. */
    fun isUnsupportedMimeType(mimeType: String?): Boolean = mimeType.isNullOrEmpty() || mimeType == "image/*"

    fun getMimeType(context: Context, uri: Uri): String {
        val type = if (uri.scheme == "content") {
            context.contentResolver.getType(uri)
        } else {
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase(Locale.ROOT)
            )
        }
        return type ?: "image/jpeg"
    }

    /** The output's extension: png and (unless forbidden) webp and gif keep theirs, the rest become jpg. */
    fun getOutputPostfix(context: Context, isForbidGifWebp: Boolean, uri: Uri): String {
        return when (getMimeType(context, uri)) {
            "image/png" -> ".png"
            "image/webp" -> if (isForbidGifWebp) ".jpg" else ".webp"
            "image/gif" -> if (isForbidGifWebp) ".jpg" else ".gif"
            else -> ".jpg"
        }
    }

    fun createFileName(prefix: String): String =
        prefix + SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(Date())

    fun createUniqueName(): String = UUID.randomUUID().toString().replace("-", "")
}
