/*
 * Checks a locally picked image before the picker accepts it, and blocks the pick with a toast
 * when a check fails. onInterceptMediaClick chooses the cropped or original path, runs validate,
 * and reports the outcome to the optional event tracker. validateByPath runs the checks in a fixed
 * order: existence, format, size, then resolution. The format check uses the decoded MIME subtype,
 * or the extension if none is found, and tests it against the config list and a fixed set of
 * types. The Uri-based helpers read the same facts through the ContentResolver.
 */
package com.fenribex.ai.module.common.upload.delegate

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.upload.UploadEventTracker
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.BitmapUtils
import java.io.File
import java.io.FileNotFoundException
import java.util.Locale

/**
 * Photo2Video 工具专用的图片上传委托
 * 业务规则：
 * 1. 格式限制：支持 JPEG、JPG、PNG、WebP 及配置中声明的格式
 * 2. 尺寸限制：图片宽和高均 >= 300 像素
 * 3. 大小限制：图片大小 <= 200MB
 * 4. 智能格式校验：基于 MIME Type 进行宽容校验
 */
open class Photo2VideoUploadDelegate : PhotoUploadDelegate() {

    /**
     * MIN_RESOLUTION applies to width and height separately, in pixels. MAX_SIZE_MB is compared
     * against sizes converted with 1024 × 1024 bytes per MB.
     */
    companion object {
        private const val MIN_RESOLUTION = 300
        private const val MAX_SIZE_MB = 200
    }

    /**
     * errorMessage becomes both the toast text and the tracked failReason. uploadFormat holds the
     * MIME subtype or the file extension that the check worked from.
     */
    data class ValidationResult(
        val isValid: Boolean,
        val errorMessage: String? = null,
        val uploadFormat: String? = null
    )

    /**
     * A return of true consumes the click, so the picker does not select the media. A return of
     * false lets the selection go ahead.
     */
    override fun onInterceptMediaClick(
        activity: FragmentActivity,
        media: LocalMedia,
        config: PictureSelectOptions,
        trackData: UploadTrackData?,
        startUploadTime: Long,
        eventTracker: UploadEventTracker?
    ): Boolean {
        /**
         * These values come from the picker's metadata, not the file, and are only used for
         * tracking. The size is reported in KB, so 2,048,000 bytes becomes 2000.
         */
        val size = media.size
        val width = media.width
        val height = media.height
        
        // 已压缩的图片不再校验
        if (media.compressPath != null || media.isCompressed) {
            // The compressed case returns here before any tracking event is sent.
            return false
        }

        val result = when {
            // A cropped image is validated by its crop output path rather than by the source file.
            media.isCut -> validate(activity, media.cutPath, config)
            media.isCompressed -> ValidationResult(true, "success", media.mimeType ?: "unknown")
            else -> validate(activity, media.realPath, config)
        }

        /**
         * Success and failure send the same metadata, and only a failure adds the failReason.
         */
        return if (result.isValid) {
            eventTracker?.trackFileApply(
                trackData = trackData,
                applyStatus = "success",
                uploadType = "image",
                uploadFormat = media.mimeType ?: "unknown",
                uploadSize = size / 1024,
                pixelWidth = width,
                pixelHeight = height
            )
            false
        } else {
            eventTracker?.trackFileApply(
                trackData = trackData,
                applyStatus = "fail",
                failReason = result.errorMessage,
                uploadType = "image",
                uploadFormat = media.mimeType ?: "unknown",
                uploadSize = size / 1024,
                pixelWidth = width,
                pixelHeight = height
            )
            // The toast is skipped when the failing result carries no message.
            result.errorMessage?.let { showToast(it) }
            true
        }
    }

    /**
     * 验证图片是否符合上传要求
     */
    fun validate(context: Context, imageInput: Any, config: PictureSelectOptions): ValidationResult {
        // Only String paths are validated. Any other input type fails at once with the
        // unsupported-format message and an "unknown" format.
        return when (imageInput) {
            is String -> validateByPath(context, imageInput, config)
            else -> ValidationResult(false, getStr(R.string.format_not_support), "unknown")
        }
    }
    
    /**
     * The first failing check returns its result, so later checks never run on a missing or
     * rejected file.
     */
    private fun validateByPath(context: Context, imagePath: String, config: PictureSelectOptions): ValidationResult {
        val file = File(imagePath)
        val extension = getFileExtension(imagePath)
        
        if (!file.exists()) {
            return ValidationResult(false, getStr(R.string.file_not_exist), extension)
        }
        
        val formatError = checkImageFormat(imagePath, extension, config)
        if (!formatError.isValid) return formatError
        
        // The byte count is converted to MB. A file of 209,715,200 bytes is exactly 200.0 and
        // passes, because the limit check is a strict greater-than.
        val sizeError = checkFileSize(file.length() / (1024f * 1024f), extension)
        if (!sizeError.isValid) return sizeError
        
        return checkResolution(context, imagePath, extension)
    }

    private fun checkImageFormat(imagePath: String, extension: String, config: PictureSelectOptions): ValidationResult {
        return try {
            // The value "image/webp" becomes "webp". If outMimeType is null, the path's extension
            // is used instead.
            val options = BitmapUtils.getBitmapOption(imagePath)
            // 如果解析不到MimeType，则降级为后缀名
            val mimeType = options?.outMimeType?.substringAfter("image/") ?: extension
            
            // 优先尝试使用配置中的支持列表进行严格校验
            val supportTypes = config.supportMimeTypes
            // When the config declares supported types, the format must match one of them,
            // ignoring case, before the fixed rules below are applied.
            if (!supportTypes.isNullOrEmpty()) {
                val isSupported = supportTypes.any { it.equals(mimeType, ignoreCase = true) }
                if (!isSupported) {
                    return ValidationResult(false, getStr(R.string.unsupported_format_warning), mimeType)
                }
            }
            
            // 业务规则硬性校验
            val isSupported = when {
                mimeType.equals("jpeg", ignoreCase = true) || mimeType.equals("jpg", ignoreCase = true) -> true
                mimeType.equals("png", ignoreCase = true) -> true
                mimeType.equals("webp", ignoreCase = true) -> true
                else -> config.supportMimeTypes?.contains(mimeType.lowercase()) == true
            }
            
            if (isSupported) {
                ValidationResult(true, null, mimeType)
            } else {
                ValidationResult(false, getStr(R.string.unsupported_format_warning), mimeType)
            }
        } catch (e: Exception) {
            // Any exception thrown while reading the header is reported as an unsupported format.
            ValidationResult(false, getStr(R.string.format_not_support), extension)
        }
    }
    
    private fun checkResolution(context: Context, imagePath: String, extension: String): ValidationResult {
        return try {
            // inJustDecodeBounds reads only the header dimensions and allocates no pixels. A file
            // that cannot be decoded leaves the dimensions below 300, so it fails as too low.
            val bitmapOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(imagePath, bitmapOptions)
            validateResolution(bitmapOptions.outWidth, bitmapOptions.outHeight, extension)
        } catch (e: Exception) {
            ValidationResult(false, getStr(R.string.format_not_support), extension)
        }
    }
    
    private fun checkFileSize(sizeMB: Float, extension: String): ValidationResult {
        return if (sizeMB > MAX_SIZE_MB) {
            // The message resource is formatted with the limit, 200.
            ValidationResult(false, getStr(R.string.img_max_200mb, MAX_SIZE_MB), extension)
        } else {
            ValidationResult(true, null, extension)
        }
    }
    
    private fun validateResolution(width: Int, height: Int, extension: String): ValidationResult {
        // Both sides must reach 300, so a 1200×299 image fails.
        return if (width >= MIN_RESOLUTION && height >= MIN_RESOLUTION) {
            ValidationResult(true, null, extension)
        } else {
            ValidationResult(false, String.format(getStr(R.string.resolution_too_low), MIN_RESOLUTION), extension)
        }
    }
    
    /**
     * "photo.JPG" gives "jpg", and a path with no dot gives an empty string.
     */
    private fun getFileExtension(imagePath: String): String = imagePath.substringAfterLast('.', "").lowercase()

    /**
     * If openInputStream returns null, the default dimensions fail the resolution rule. An
     * exception falls through to the unsupported-format result.
     */
    private fun checkResolution(context: Context, uri: Uri, extension: String): ValidationResult {
        try {
            val bitmapOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, bitmapOptions)
            }
            return validateResolution(bitmapOptions.outWidth, bitmapOptions.outHeight, extension)
        } catch (e: Exception) {
            // 读取失败时按格式不支持处理
        }
        return ValidationResult(false, getStr(R.string.format_not_support), extension)
    }

    /**
     * A content Uri takes the extension from its display name, a file Uri from its path, and any
     * other scheme from the whole Uri string. Without a dot, substringAfterLast returns the entire
     * input.
     */
    private fun getFileExtensionFromUri(context: Context, uri: Uri): String? {
        return when (uri.scheme) {
            "content" -> {
                val displayName = context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                    } else null
                }
                displayName?.substringAfterLast('.')?.lowercase()
            }
            "file" -> uri.path?.substringAfterLast('.')?.lowercase()
            else -> uri.toString().substringAfterLast('.').lowercase()
        }
    }

    /**
     * A descriptor that cannot be opened throws FileNotFoundException, and a null descriptor
     * yields 0f. statSize in bytes is divided into MB the same way as the file size check.
     */
    @Throws(FileNotFoundException::class)
    private fun getFileSizeMB(context: Context, uri: Uri): Float {
        return context.contentResolver.openFileDescriptor(uri, "r")?.use {
            it.statSize / (1024f * 1024f)
        } ?: 0f
    }
}
