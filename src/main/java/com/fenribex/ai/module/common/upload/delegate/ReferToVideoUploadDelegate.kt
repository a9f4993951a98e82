/*
 * Decides whether a media item tapped in the picker may be used, by checking the file at its real
 * path. Unless the item carries custom data or is already compressed, the path runs through a
 * chain of checks: existence, format, size of at most 200 MB, a minimum side of 300 px, and an
 * aspect ratio between 1/3 and 3. Each check returns a ValidationResult, and the first failure
 * ends the chain. The outcome is reported to the event tracker as success or fail. A failure shows
 * a toast and consumes the click, while a pass lets the picker carry on.
 */
package com.fenribex.ai.module.common.upload.delegate

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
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

/**
 * ReferTo视频 上传代理器
 */
class ReferToVideoUploadDelegate : PhotoUploadDelegate() {

    /**
     * MAX_SIZE_MB is compared against sizes divided by 1024 × 1024. The ratio limits are inclusive
     * bounds on width divided by height.
     */
    companion object {
        private const val MAX_SIZE_MB = 200
        private const val MIN_RESOLUTION = 300 // 最小分辨率
        private const val MIN_ASPECT_RATIO = 1f / 3f // 最小长宽比
        private const val MAX_ASPECT_RATIO = 3f // 最大长宽比
    }

    /**
     * 验证结果
     */
    data class ValidationResult(
        val isValid: Boolean,
        val errorMessage: String? = null,
        val uploadFormat: String? = null
    )

    /**
     * Returning true blocks the picker's default handling of the click; returning false lets it
     * proceed.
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
         * cameraPath holds media.size. Dividing it by 1024 below gives the value reported as KB,
         * e.g. 2,048,000 becomes 2000.
         */
        val cameraPath = media.size
        val width = media.width
        val height = media.height
        val srcPath = media.customData

        /**
         * Items with custom data or a compressed flag skip validation and tracking entirely and go
         * through unchanged.
         */
        if (srcPath != null) return false
        if (media.isCompressed) return false

        //媒体存在时，走自定义逻辑
        val path = media.realPath
        /**
         * The path from getRealPath() goes through validate. Anything that is not a String there
         * fails as an unsupported format.
         */
        val validation = validate(activity, path, config)

        /**
         * On success the format reported is the one carried in the result. After a full pass, that
         * is the lowercased path extension rather than the detected MIME subtype.
         */
        if (validation.isValid) {
            eventTracker?.trackFileApply(
                trackData = trackData,
                applyStatus = "success",
                uploadType = "image",
                uploadFormat = validation.uploadFormat ?: "unknown",
                uploadSize = (cameraPath / 1024).toLong(), // convert to KB
                pixelWidth = width,
                pixelHeight = height,
            )
            return false
        }else{
            // 埋点：文件申请失败
            eventTracker?.trackFileApply(
                trackData = trackData,
                applyStatus = "fail",
                failReason = validation.errorMessage,
                uploadType = "image",
                uploadFormat = validation.uploadFormat ?: "unknown",
                uploadSize = (cameraPath / 1024).toLong(), // convert to KB
                pixelWidth = width,
                pixelHeight = height,
            )
        }

        // 显示错误信息
        validation.errorMessage?.let {
            // Every failing result built in this class carries a message, so a rejection normally
            // shows a toast.
            showToast(it)
        }

        /**
         * The click is consumed on any failed validation, whether or not a toast was shown.
         */
        return true
    }

    /**
     * 通用验证方法
     * @param context Context
     * @param imageInput 图片输入，仅支持String(文件路径)
     * @param config 图片选择配置
     * @return ValidationResult 验证结果
     */
    fun validate(context: Context, imageInput: Any, config: PictureSelectOptions): ValidationResult {
        // Only String input reaches the path checks.
        return when (imageInput) {
            is String -> validateByPath(context, imageInput, config)
            else -> ValidationResult(
                isValid = false,
                errorMessage = getStr(R.string.format_not_support),
                uploadFormat = "unknown"
            )
        }
    }

    /**
     * 通过文件路径验证
     */
    private fun validateByPath(context: Context, filePath: String, config: PictureSelectOptions): ValidationResult {
        // The checks run in a fixed order: existence, format, size, then resolution. Each later
        // check is reached only if the earlier ones passed.
        val file = File(filePath)
        val extension = getFileExtension(filePath)

        // 检查文件是否存在
        if (!file.exists()) {
            // A missing file is reported with the path-derived extension as its format.
            return ValidationResult(false, getStr(R.string.file_not_exist), extension)
        }

        // 检查文件格式
        val formatResult = checkImageFormat(filePath, extension, config)
        if (!formatResult.isValid) return formatResult

        // 检查文件大小
        val sizeResult = checkFileSize(file.length().toFloat() / (1024 * 1024), extension)
        if (!sizeResult.isValid) return sizeResult

        // 检查分辨率
        return checkResolution(context, filePath, extension)
    }

    /**
     * 检查文件大小
     */
    private fun checkFileSize(sizeMB: Float, extension: String): ValidationResult {
        // The comparison is strict, so a file of exactly 200.0 MB passes.
        return if (sizeMB > MAX_SIZE_MB) {
            // The limit is passed as a format argument, so the message shows the same number that
            // is checked.
            ValidationResult(false, getStr(R.string.img_max_200mb, MAX_SIZE_MB), extension)
        } else {
            ValidationResult(true, null, extension)
        }
    }

    /**
     * 检查图片分辨率
     */
    private fun checkResolution(context: Context, imagePath: String, extension: String): ValidationResult {
        try {
            val options = BitmapFactory.Options()
            // With inJustDecodeBounds, decodeFile reads only the header dimensions and allocates
            // no pixels. An undecodable file leaves the dimensions at -1, which falls into the
            // low-resolution branch.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imagePath, options)
            return validateResolution(options.outWidth, options.outHeight, extension)
        } catch (e: Exception) {
            return ValidationResult(false, getStr(R.string.format_not_support), extension)
        }
    }

    /**
     * 检查图片分辨率
     */
    private fun checkResolution(context: Context, uri: Uri, extension: String): ValidationResult {
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // Dimensions are read through the content resolver, and the stream is closed by use.
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                BitmapFactory.decodeStream(inputStream, null, options)
            }
            return validateResolution(options.outWidth, options.outHeight, extension)
        } catch (e: Exception) {
            return ValidationResult(false, getStr(R.string.format_not_support), extension)
        }
    }

    /**
     * 分辨率验证逻辑
     */
    private fun validateResolution(
        width: Int,
        height: Int,
        extension: String
    ): ValidationResult {
        // 检查最小分辨率
        if (width < MIN_RESOLUTION || height < MIN_RESOLUTION) {
            // Both sides must reach 300 px. For example, 299 × 1000 fails here before the ratio is
            // checked.
            val errorMessage = String.format(getStr(R.string.resolution_too_low), MIN_RESOLUTION)
            return ValidationResult(false, errorMessage, extension)
        }
        // 检查长宽比
        val aspectRatio = width.toFloat() / height.toFloat()
        if (aspectRatio < MIN_ASPECT_RATIO || aspectRatio > MAX_ASPECT_RATIO) {
            return ValidationResult(false, getStr(R.string.image_ratio_issue), extension)
        }
        return ValidationResult(true, null, extension)
    }

    /**
     * 检查图片格式
     */
    private fun checkImageFormat(filePath: String, extension: String, config: PictureSelectOptions): ValidationResult {
        try {
            // A MIME type such as "image/jpeg" becomes "jpeg". A type without the "image/" prefix
            // is kept whole, and a null type falls back to the path extension.
            val bitmapOption = BitmapUtils.getBitmapOption(filePath)
            val mimeType = bitmapOption?.outMimeType
            val realMimeType = mimeType?.substringAfter("image/", mimeType) ?: extension

            // 首先检查配置中支持的格式
            if (config.supportMimeTypes?.isNotEmpty() == true) {
                if (config.supportMimeTypes!!.none { it.equals(realMimeType, ignoreCase = true) }) {
                    return ValidationResult(false, getStr(R.string.unsupported_format_warning), realMimeType)
                }
            }

            // JPEG, JPG, PNG and WebP are accepted outright. Any other value passes only if the
            // list contains its lowercased form exactly.
            val isFormatSupport = realMimeType.equals("jpeg", ignoreCase = true)
                    || realMimeType.equals("jpg", ignoreCase = true)
                    || realMimeType.equals("png", ignoreCase = true)
                    || realMimeType.equals("webp", ignoreCase = true)
                    || config.supportMimeTypes?.contains(realMimeType.lowercase())
                    ?: false

            if (isFormatSupport) {
                return ValidationResult(true, null, realMimeType)
            } else {
                return ValidationResult(false, getStr(R.string.unsupported_format_warning), realMimeType)
            }
        } catch (e: Exception) {
            // Any exception while reading the header is reported as an unsupported format, using
            // the path extension.
            return ValidationResult(false, getStr(R.string.format_not_support), extension)
        }
    }

    /**
     * 获取文件扩展名
     */
    private fun getFileExtension(filePath: String): String {
        // Takes the text after the last dot and lowercases it, e.g. "photo.JPG" gives "jpg".
        return filePath.substringAfterLast('.', "").lowercase()
    }

    /**
     * 从URI获取文件扩展名
     */
    private fun getFileExtensionFromUri(context: Context, uri: Uri): String? {
        return when {
            // For content URIs, the DISPLAY_NAME of the first row is used. getColumnIndexOrThrow
            // throws if that column is absent.
            uri.scheme == "content" -> {
                val cursor = context.contentResolver.query(uri, null, null, null, null)
                cursor?.use {
                    if (it.moveToFirst()) {
                        val displayName = it.getString(it.getColumnIndexOrThrow(android.provider.MediaStore.MediaColumns.DISPLAY_NAME))
                        // A display name without a dot is returned whole, lowercased.
                        displayName?.substringAfterLast('.', displayName)?.lowercase()
                    } else null
                }
            }
            // File URIs use the path, and other schemes use the whole URI string, each taking the
            // text after the last dot.
            uri.scheme == "file" -> uri.path?.substringAfterLast('.', uri.path ?: "")?.lowercase()
            else -> uri.toString().substringAfterLast('.', uri.toString()).lowercase()
        }
    }

    /**
     * 获取文件大小（MB）
     */
    private fun getFileSizeMB(context: Context, uri: Uri): Float {
        // The size comes from statSize divided by 1024 × 1024. It is 0f when no descriptor is
        // returned.
        val fileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
        return fileDescriptor?.use {
            val sizeInBytes = it.statSize
            sizeInBytes / (1024f * 1024f)
        } ?: 0f
    }

}
