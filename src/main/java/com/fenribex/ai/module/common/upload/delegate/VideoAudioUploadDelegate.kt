/*
 * Checks a picked video before upload and blocks the selection when it breaks the rules.
 * onInterceptMediaClick skips media already compressed; otherwise it passes the real path to
 * validate, which sends a String to the path checks and a Uri to the Uri checks. Both routes read
 * the duration first, then check the extension and file size, then open the media with
 * MediaMetadataRetriever to check pixel count and duration, stopping at the first failure. Each
 * step returns a ValidationResult that carries the extension and duration, so the click handler
 * can log them with a success or fail event and toast the error message.
 */
package com.fenribex.ai.module.common.upload.delegate

import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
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
import java.io.File

/**
 * video audio upload delegate
 */
class VideoAudioUploadDelegate : VideoUploadDelegate() {

    /**
     * Limits used by the checks: the extension must be in the set in lowercase, size at most 120
     * MB of 1024*1024 bytes, and duration 3 to 95 seconds inclusive. MIN_HEIGHT feeds the lower
     * pixel-count bound, while MAX_HEIGHT is used only in the error text.
     */
    companion object {
        private val SUPPORTED_FORMATS = setOf(
            "mp4", "mov", "avi", "m4v", "mkv", 
            "ts", "3gp", "flv", "mpg", "mpeg-2",
            "webm", "wmv", "m1v", "hevc"
        )
        private const val MIN_HEIGHT = 360
        private const val MAX_HEIGHT = 1080
        private const val MIN_DURATION_MS = 3 * 1000
        private const val MAX_DURATION_MS = 95 * 1000
        private const val MAX_SIZE_MB = 120
    }

    /**
     * Returns true only when validation fails, after tracking the failure and showing a toast;
     * returns false for compressed media and for media that pass.
     */
    override fun onInterceptMediaClick(
        activity: FragmentActivity,
        media: LocalMedia,
        config: PictureSelectOptions,
        trackData: UploadTrackData?,
        startUploadTime: Long,
        eventTracker: UploadEventTracker?
    ): Boolean {
        // Size, width and height come from the picked media and are used only for tracking, since
        // validation reads the file itself; uploadSize is sent in units of 1024 bytes.
        val size = media.size 
        val width = media.width
        val height = media.height
        val isCompressed = media.isCompressed
        if (isCompressed){
            // 已经压缩过的不再校验
            return false
        }
        // realPath is passed as a file path; a null value is neither String nor Uri, so it falls
        // to validate's else branch and is reported as an unsupported format.
        val path = media.realPath
        val validationResult = validate(activity, path)
        
        if (validationResult.isValid) {
            eventTracker?.trackFileApply(
                trackData, 
                "success",
                uploadType = "video", 
                uploadFormat = validationResult.uploadFormat ?: "unknown",
                uploadSize = size / 1024,
                pixelWidth = width,
                pixelHeight = height,
                duration = validationResult.duration ?: 0L
            )
            return false
        } else {
            eventTracker?.trackFileApply(
                trackData, 
                "fail",
                failReason = validationResult.errorMessage,
                uploadType = "video", 
                uploadFormat = validationResult.uploadFormat ?: "unknown",
                uploadSize = size / 1024,
                pixelWidth = width,
                pixelHeight = height,
                duration = validationResult.duration ?: 0L
            )
            validationResult.errorMessage?.let {
                showToast(it)
            }
            // Every failing result built in this class sets an errorMessage, so the toast is shown
            // for each failure that reaches here.
            return true
        }
    }
    
    /**
     * spec validate video 
     * @param context context
     * @param videoInput input video, file path or Uri
     * @return ValidationResult type
     */
    fun validate(context: Context, videoInput: Any): ValidationResult {
        // Any other type, including null, fails as an unsupported format with extension unknown
        // and duration 0.
        return when (videoInput) {
            is String -> validateByPath(context, videoInput)
            is Uri -> validateByUri(context, videoInput)
            else -> ValidationResult(false, getStr(R.string.format_not_support), "unknown", 0)
        }
    }

    /**
     * validate by file path
     */
    private fun validateByPath(context: Context, filePath: String): ValidationResult {
        // The extension is taken before the existence check so a missing file still reports it; a
        // path with no dot yields an empty extension, which matches no supported format.
        val file = File(filePath)
        val extension = getFileExtension(filePath)
        if (!file.exists()) {
            return ValidationResult(false, getStr(R.string.file_not_exist), extension, 0)
        }
        // The duration is in whole seconds, truncated; it is 0 when the retriever cannot open the
        // file or reports no duration, and 0 later fails the minimum duration check.
        val duration = getDurationFromPath(context, filePath).duration
        val durationSeconds = duration ?: 0L
        val formatResult = checkVideoFormat(extension, durationSeconds)
        if (!formatResult.isValid) return formatResult
        // Bytes are divided by 1024*1024, so 125829121 bytes is just over 120 and fails, while
        // 125829120 passes.
        val sizeResult = checkFileSize(file.length() / (1024f * 1024), extension, durationSeconds)
        if (!sizeResult.isValid) return sizeResult
        // The file is turned into a file Uri so the metadata step is shared with the Uri branch.
        return validateMetadata(context, Uri.fromFile(file), extension, durationSeconds)
    }

    /**
     * validate by Uri
     */
    private fun validateByUri(context: Context, uri: Uri): ValidationResult {
        // A null extension (empty cursor or no path) becomes unknown, which fails the format
        // check.
        val extension = getFileExtensionFromUri(context, uri) ?: "unknown"
        val duration = getDurationFromUri(context, uri).duration
        val durationSeconds = duration ?: 0L
        val formatResult = checkVideoFormat(extension, durationSeconds)
        if (!formatResult.isValid) return formatResult
        // Size is 0 when no descriptor is returned, and that value passes the size check.
        val sizeMB = getFileSizeMB(context, uri)
        val sizeResult = checkFileSize(sizeMB, extension, durationSeconds)
        if (!sizeResult.isValid) return sizeResult
        return validateMetadata(context, uri, extension, durationSeconds)
    }

    /**
     * validate metadata
     */
    private fun validateMetadata(context: Context, uri: Uri, extension: String, durationSeconds: Long): ValidationResult {
        // The retriever is released on every exit path: open failure, resolution failure, and
        // after the duration check.
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, uri)
        } catch (e: Exception) {
            retriever.release()
            return ValidationResult(false, getStr(R.string.format_not_support), extension, durationSeconds)
        }
        val resolutionResult = checkResolution(retriever, extension, durationSeconds)
        if (!resolutionResult.isValid) {
            retriever.release()
            return resolutionResult
        }
        // Seconds are converted back to milliseconds, so fractions are lost: 2.9 s becomes 2000 ms
        // and fails, while 95.9 s becomes 95000 ms and passes.
        val durationResult = checkDuration(durationSeconds * 1000, extension)
        retriever.release()
        return durationResult
    }

    /**
     * check video format
     */
    private fun checkVideoFormat(extension: String, durationSeconds: Long): ValidationResult {
        // Matching is exact on the lowercased extension.
        return if (extension in SUPPORTED_FORMATS) {
            ValidationResult(true, uploadFormat = extension, duration = durationSeconds)
        } else {
            ValidationResult(false, getStr(R.string.format_not_support), extension, durationSeconds)
        }
    }

    /**
     * check file size
     */
    private fun checkFileSize(sizeMB: Float, extension: String, durationSeconds: Long): ValidationResult {
        return if (sizeMB > MAX_SIZE_MB) {
            ValidationResult(false, String.format(getStr(R.string.video_max_120mb), MAX_SIZE_MB), extension, durationSeconds)
        } else {
            ValidationResult(true, uploadFormat = extension, duration = durationSeconds)
        }
    }

    /**
     * check resolution (by pixel count)
     */
    private fun checkResolution(
        retriever: MediaMetadataRetriever,
        extension: String,
        durationSeconds: Long
    ): ValidationResult {
        // Missing or non-numeric metadata becomes 0, and a 0 side fails as an unsupported format.
        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            ?.toIntOrNull() ?: 0
        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            ?.toIntOrNull() ?: 0
        
        if (height == 0 || width == 0) {
            return ValidationResult(false, getStr(R.string.format_not_support), extension, durationSeconds)
        }
        
        // The bounds apply to width times height, so orientation does not matter. 640x360 or
        // 360x640 gives 230400, exactly the minimum, and passes; 1920x1080 gives 2073600, which is
        // under 2160576, and passes.
        val resolution = width * height
        return when {
            resolution < MIN_HEIGHT * 640 -> {
                ValidationResult(false, String.format(getStr(R.string.video_min_360p), MIN_HEIGHT), extension, durationSeconds)
            }
            resolution > 2160576 -> {
                ValidationResult(false, String.format(getStr(R.string.video_max_1080p), MAX_HEIGHT), extension, durationSeconds)
            }
            else -> {
                ValidationResult(true, uploadFormat = extension, duration = durationSeconds)
            }
        }
    }

    /**
     * check video duration（against 3-95s）
     */
    private fun checkDuration(durationMs: Long, extension: String): ValidationResult {
        // The returned duration is in whole seconds, while both bounds are compared in
        // milliseconds and are inclusive.
        val durationSec = durationMs / 1000
        return when {
            durationMs < MIN_DURATION_MS -> {
                ValidationResult(false, getStr(R.string.video_duration_too_short), extension, durationSec)
            }
            durationMs > MAX_DURATION_MS -> {
                ValidationResult(false, String.format(getStr(R.string.video_duration_too_long), MAX_DURATION_MS / 1000), extension, durationSec)
            }
            else -> ValidationResult(true, uploadFormat = extension, duration = durationSec)
        }
    }

    /**
     * get video duration in seconds ( file path)
     */
    private fun getDurationFromPath(context: Context, filePath: String): ValidationResult {
        // Any exception yields duration 0 instead of a failure; isValid keeps its default true,
        // and callers read only the duration.
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(filePath)
            val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull() ?: 0L
            retriever.release()
            ValidationResult(duration = durationMs / 1000)
        } catch (e: Exception) {
            retriever.release()
            ValidationResult(duration = 0)
        }
    }

    /**
     * get video duration in seconds (Uri)
     */
    private fun getDurationFromUri(context: Context, uri: Uri): ValidationResult {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, uri)
            val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull() ?: 0L
            retriever.release()
            ValidationResult(duration = durationMs / 1000)
        } catch (e: Exception) {
            retriever.release()
            ValidationResult(duration = 0)
        }
    }

    /**
     * get file extension ( filepath)
     */
    private fun getFileExtension(filePath: String): String {
        // No dot gives an empty string; for example, clip.MP4 gives mp4.
        return filePath.substringAfterLast('.', "").lowercase()
    }

    /**
     * get file extension (Uri)
     */
    private fun getFileExtensionFromUri(context: Context, uri: Uri): String? {
        // Content Uris use the display name column, file Uris use their path, and other schemes
        // use the whole Uri text; because no default is given, a name without a dot returns the
        // whole string.
        return when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                val cursor = context.contentResolver.query(uri, null, null, null, null)
                cursor?.use {
                    if (it.moveToFirst()) {
                        val displayName = it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                        displayName?.substringAfterLast('.')?.lowercase()
                    } else null
                }
            }
            ContentResolver.SCHEME_FILE -> {
                uri.path?.substringAfterLast('.')?.lowercase()
            }
            else -> uri.toString().substringAfterLast('.').lowercase()
        }
    }

    /**
     * get file size (MB)
     */
    private fun getFileSizeMB(context: Context, uri: Uri): Float {
        // The descriptor is closed by use, and its statSize in bytes is divided by 1048576.
        val descriptor = context.contentResolver.openFileDescriptor(uri, "r")
        return descriptor?.use {
            val sizeBytes = it.statSize
            sizeBytes.toFloat() / (1024 * 1024)
        } ?: 0f
    }

    /**
     * The defaults make a bare instance valid, which the duration readers rely on; uploadFormat
     * and duration are also set on failures so tracking can report them.
     */
    data class ValidationResult(
        val isValid: Boolean = true,
        val errorMessage: String? = null,
        val uploadFormat: String? = null,
        val duration: Long? = null
    )
}
