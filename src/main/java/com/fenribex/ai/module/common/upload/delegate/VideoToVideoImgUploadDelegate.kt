/*
 * Decides whether an image picked in the media selector may go on to upload, and records the
 * outcome. onInterceptMediaClick picks which path to check and calls validate. It then tracks
 * success or failure through the event tracker and shows any error as a toast. validateByPath runs
 * its checks in a fixed order and returns the first failure. The file must exist, its type must be
 * allowed, its size must not exceed maxSizeMB, and its bounds must meet the minimum side and the
 * aspect ratio. Each check yields a ValidationResult with validity, an optional message and the
 * format reported to tracking.
 */
package com.fenribex.ai.module.common.upload.delegate

import android.content.ContentResolver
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

/**
 * maxSizeMB is compared against the file length in mebibytes (bytes divided by 1024*1024). It is
 * also passed into the size error text, and it defaults to 200.
 */
class VideoToVideoImgUploadDelegate(private val maxSizeMB: Int = MAX_SIZE_MB) : PhotoUploadDelegate() {

    /**
     * The aspect limits apply to width divided by height, so 2.5 allows landscape up to 5:2 and
     * 0.4 allows portrait down to 2:5.
     */
    companion object {
        private const val MIN_RESOLUTION = 300
        private const val MAX_ASPECT_RATIO = 2.5f
        private const val MIN_ASPECT_RATIO = 0.4f
        private const val MAX_SIZE_MB = 200
    }

    /**
     * uploadFormat is reported to tracking even on failure. When the format check fails it holds
     * the MIME-derived type, and a non-String input gives "unknown". Every other result from a
     * path holds the lowercased path extension.
     */
    data class ValidationResult(
        val isValid: Boolean,
        val errorMessage: String? = null,
        val uploadFormat: String? = null
    )
    /**
     * 校验主入口
     * @param context 上下文
     * @param imageInput 仅支持 String (本地路径)，其他类型视为不支持
     * @param config 图片选择器配置项
     * @return ValidationResult 校验结果
     */
    fun validate(
        context: Context,
        imageInput: Any,
        config: PictureSelectOptions
    ): ValidationResult {
        /**
         * Anything other than a String path fails at once with format "unknown", without touching
         * the file system.
         */
        return when (imageInput) {
            is String -> validateByPath(context, imageInput, config)
            else -> ValidationResult(false, getStr(R.string.format_not_support),  "unknown")
        }
    }

    /**
     * 基于文件路径校验
     */
    private fun validateByPath(
        context: Context,
        filePath: String,
        config: PictureSelectOptions
    ): ValidationResult {
        val file = File(filePath)
        val extension = getFileExtension(filePath)

        // Existence is checked first, so a missing file reports file_not_exist rather than a
        // failure from the later format or bounds checks.
        if (!file.exists()) {
            return ValidationResult(false, getStr(R.string.file_not_exist), uploadFormat = extension)
        }

        val result = checkImageFormat(filePath, extension, config)
        if (!result.isValid) {
            return result
        }
        // Float division gives mebibytes. For example, 210,000,000 bytes is about 200.27, which
        // exceeds the default 200 and fails in checkFileSize.
        val fileSizeMB = file.length() / (1024f * 1024)
        val sizeResult = checkFileSize(fileSizeMB, extension)
        if (!sizeResult.isValid) {
            return sizeResult
        }
        return checkResolution(context, filePath, extension)
    }


    /**
     * 校验图片格式
     */
    private fun checkImageFormat(
        filePath: String,
        extension: String,
        config: PictureSelectOptions
    ): ValidationResult {
        return try {
            val bitmapOptions = BitmapUtils.getBitmapOption(filePath)
            // The MIME type from the BitmapUtils options takes precedence over the name, and the
            // path extension is used only when it is null. substringAfter keeps the whole string
            // when there is no "image/" prefix.
            val actualMimeType = bitmapOptions?.outMimeType?.substringAfter("image/") ?: extension

            // 配置了支持的类型时，不在列表内的直接视为不支持
            val supportMimeTypes = config.supportMimeTypes
            // A non-empty supportMimeTypes list acts as an allowlist compared ignoring case. For
            // example, a type of heic with the list [jpeg, png] fails here.
            if (!supportMimeTypes.isNullOrEmpty() && supportMimeTypes.none { it.equals(actualMimeType, ignoreCase = true) }) {
                return ValidationResult(false, getStr(R.string.unsupported_format_warning), uploadFormat = actualMimeType)
            }

            // jpeg, jpg, png and webp pass without consulting the list. Any other type looks up
            // its lowercased name in the list, and a null list yields null, which the == true test
            // below treats as unsupported.
            val isSupported = when {
                actualMimeType.equals("jpeg", ignoreCase = true) || actualMimeType.equals("jpg", ignoreCase = true) -> true
                actualMimeType.equals("png", ignoreCase = true) -> true
                actualMimeType.equals("webp", ignoreCase = true) -> true
                else -> config.supportMimeTypes?.contains(actualMimeType.lowercase())
            }
            if (isSupported == true) {
                ValidationResult(true, uploadFormat = actualMimeType)
            } else {
                ValidationResult(false,  getStr(R.string.unsupported_format_warning), uploadFormat = actualMimeType)
            }
        } catch (e: Exception) {
            // Any exception while reading the options reports format_not_support with the path
            // extension instead of the MIME-derived type.
            ValidationResult(false, getStr(R.string.format_not_support), uploadFormat = extension)
        }
    }

    /**
     * 校验文件大小
     */
    private fun checkFileSize(sizeMB: Float, extension: String): ValidationResult {
        // The comparison is strictly greater, so a file whose size works out to exactly maxSizeMB
        // passes.
        return if (sizeMB > maxSizeMB) {
            ValidationResult(false,  getStr(R.string.img_max_200mb, maxSizeMB), uploadFormat = extension)
        } else {
            ValidationResult(true, uploadFormat = extension)
        }
    }

    /**
     * 校验分辨率和尺寸比例
     */
    private fun checkResolution(context: Context, uri: Uri, extension: String): ValidationResult {
        // This runs the same bounds check as the path overload but reads through the content
        // resolver. If openInputStream returns null, nothing is decoded and the dimensions left in
        // options go straight to validateResolution.
        return try {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(uri)?.use { input ->
                BitmapFactory.decodeStream(input, null, options)
            }
            validateResolution(options.outWidth, options.outHeight, extension)
        } catch (_: Exception) {
            // 无法读取分辨率，视为格式无法支持
            ValidationResult(false, getStr(R.string.format_not_support), uploadFormat = extension)
        }
    }

    private fun checkResolution(context: Context, filePath: String, extension: String): ValidationResult {
        return try {
            // 1. 创建 Options 对象，开启 inJustDecodeBounds
            val options = BitmapFactory.Options().apply {
                // A file that cannot be decoded leaves no usable width or height, which the
                // minimum-side check in validateResolution then rejects.
                inJustDecodeBounds = true
            }

            // 2. 解析文件获取宽高（不会真正加载图片到内存）
            BitmapFactory.decodeFile(filePath, options)

            // 3. 提取宽高并校验
            validateResolution(options.outWidth, options.outHeight, extension)
        } catch (_: Exception) {
            // 如果文件路径无效或文件损坏，视为无法支持
            ValidationResult(false, getStr(R.string.format_not_support), uploadFormat = extension)
        }
    }

    /**
     * 核心比例校验逻辑
     */
    private fun validateResolution(width: Int, height: Int, extension: String): ValidationResult {
        // Both sides must be at least 300, so 299x4000 fails here before any ratio is computed.
        // Passing this check also guarantees a non-zero height for the division below.
        if (width < MIN_RESOLUTION || height < MIN_RESOLUTION) {
            return ValidationResult(false, String.format(getStr(R.string.resolution_too_low), MIN_RESOLUTION), uploadFormat = extension)
        }

        // The ratio is a float and both bounds are inclusive. For example, 600x300 gives 2.0 and
        // passes, while 1000x300 gives about 3.33 and fails.
        val aspectRatio = width.toFloat() / height
        return if (aspectRatio > MAX_ASPECT_RATIO || aspectRatio < MIN_ASPECT_RATIO) {
            ValidationResult(false, getStr(R.string.model_duration_kling), uploadFormat = extension)
        } else {
            ValidationResult(true, uploadFormat = extension)
        }
    }
    /**
     * 获取文件后缀名（小写）
     */
    private fun getFileExtension(filePath: String): String {
        // Takes the text after the last dot anywhere in the path. For example, "/a/b.JPG" gives
        // "jpg", and a path without a dot gives an empty string.
        return filePath.substringAfterLast('.', "").lowercase()
    }

    /**
     * 从 Uri 获取文件后缀名
     */
    private fun getFileExtensionFromUri(context: Context, uri: Uri): String? {
        // content Uris use the display name from the resolver, file Uris their path, and other
        // schemes the whole string. Without a dot, substringAfterLast returns the whole input, and
        // a cursor lacking the display-name column throws.
        return when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val nameIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                        cursor.getString(nameIndex)
                    } else null
                }?.substringAfterLast('.')?.lowercase()
            }
            "file" -> uri.path?.substringAfterLast('.')?.lowercase()
            else -> uri.toString().substringAfterLast('.').lowercase()
        }
    }

    /**
     * 获取 Uri 文件大小 (MB)
     */
    @Throws(FileNotFoundException::class)
    private fun getFileSizeMB(context: Context, uri: Uri): Float {
        // Returns 0 when no descriptor is opened. Otherwise statSize is converted to mebibytes the
        // same way as the path size.
        return context.contentResolver.openFileDescriptor(uri, "r")?.use { it.statSize / (1024f * 1024) } ?: 0f
    }

    override fun onInterceptMediaClick(
        activity: FragmentActivity,
        media: LocalMedia,
        config: PictureSelectOptions,
        trackData: UploadTrackData?,
        startUploadTime: Long,
        eventTracker: UploadEventTracker?
    ): Boolean {
        // Returning false lets the click proceed; returning true blocks it. When getCustomData() is
        // non-null or isCompressed() is true, validation and tracking are skipped. When isCut() is
        // true, the path from getCutPath() is validated instead of getRealPath().
        val validationResult = when {
            media.customData != null || media.isCompressed -> return false
            /**
             * 裁剪过的图片校验裁剪路径
             */
            media.isCut -> validate(activity, media.cutPath, config)

            media.isCompressed -> {
               ValidationResult(true, "success", media.mimeType ?: "unknown")
            }

            else -> validate(activity, media.realPath, config)
        }
        val errorMsg = validationResult.errorMessage
        // On success uploadFormat comes from the resolution step, so it is the path extension
        // rather than the MIME-derived type. Size is sent in KB as media.size/1024, and the
        // dimensions come from the media entry rather than the decoded file.
        if (validationResult.isValid) {
            eventTracker?.trackFileApply(trackData,  "success", uploadType = "image",
                uploadFormat = validationResult.uploadFormat ?: "unknown", uploadSize = media.size / 1024, pixelWidth = media.getWidth(), pixelHeight = media.getHeight())
            return false
        } else {
            eventTracker?.trackFileApply(trackData, "fail",  errorMsg, uploadType = "image",
                uploadFormat = validationResult.uploadFormat ?: "unknown", uploadSize = media.size / 1024, pixelWidth = media.getWidth(), pixelHeight = media.getHeight())
            // Returning true after the toast keeps the picker from accepting the item. A failure
            // without a message would still block but show no toast.
            errorMsg?.let { showToast(it) }
            return true
        }
    }
}
