/*
 * Checks a picked video against extension, duration, size and resolution rules before upload. The
 * click handler tests the LocalMedia fields in a fixed order and stops at the first failure; it
 * then logs a fail event with its reason, shows a toast and returns true. If every check passes it
 * logs success and returns false. Media with a compress path skip all checks, and any exception
 * thrown inside the checks ends in false.
 */
package com.fenribex.ai.module.common.upload.delegate

import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.upload.UploadEventTracker
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.res.R

class VideoExtendUploadDelegate : VideoUploadDelegate() {

    /**
     * Extensions are matched in lowercase, duration is compared in seconds and is inclusive at
     * both ends, and the size limit is in MB of 1024*1024 bytes.
     */
    companion object {
        private val SUPPORTED_FORMATS = setOf("mp4", "avi", "mov", "flv")
        private const val MIN_DURATION_SECOND = 3
        private const val MAX_DURATION_SECOND = 300
        private const val MAX_SIZE_MB = 200
    }


    override fun onInterceptMediaClick(
        activity: FragmentActivity,
        media: LocalMedia,
        config: PictureSelectOptions,
        trackData: UploadTrackData?,
        startUploadTime: Long,
        eventTracker: UploadEventTracker?
    ): Boolean {
        // runCatching is inline, so the returns inside it leave the method directly; only a thrown
        // exception reaches the final false, which lets the media through unchecked.
        runCatching {
            // media.duration is treated as milliseconds: 2999 gives 2.999 and fails, while 300000
            // gives 300.0 and passes.
            val duration = media.duration.toFloat() / 1000
            val width = media.width
            val height = media.height
            val resolution = width * height
            val filePath = media.compressPath
            // When getCompressPath() is non-empty, all checks and tracking are skipped.
            if (!filePath.isNullOrEmpty()) {
                return false
            }
            val fileName = media.fileName
            // A file name without a dot yields an empty format, which fails.
            val format = fileName.substringAfterLast('.', "").lowercase()
            if (format !in SUPPORTED_FORMATS) {
                eventTracker?.trackFileApply(
                    trackData,
                    "fail",
                    failReason = "不支持的视频格式：$format",
                    uploadType = "video",
                    uploadFormat = format,
                    uploadSize = media.size / 1024,
                    pixelWidth = width,
                    pixelHeight = height,
                    duration = media.duration
                )
                showToast(getStr(R.string.format_not_support))
                return true
            } else if (duration < MIN_DURATION_SECOND || duration > MAX_DURATION_SECOND) {
                // Reached when the duration in seconds is below 3 or above 300; the event logs the
                // raw media.duration, not the converted seconds.
                eventTracker?.trackFileApply(
                    trackData,
                    "fail",
                    failReason = "视频时长${duration}不符合要求",
                    uploadType = "video",
                    uploadFormat = format,
                    uploadSize = media.size / 1024,
                    pixelWidth = width,
                    pixelHeight = height,
                    duration = media.duration
                )
                showToast(getStr(R.string.invalid_video_duration))
                return true
            }else if (media.size > MAX_SIZE_MB * 1024 * 1024){
                // The limit is 200*1024*1024 = 209715200 bytes, so a file of exactly that size
                // passes.
                eventTracker?.trackFileApply(
                    trackData,
                    "fail",
                    failReason = "视频大小超过200MB",
                    uploadType = "video",
                    uploadFormat = format,
                    uploadSize = media.size / 1024,
                    pixelWidth = width,
                    pixelHeight = height,
                    duration = media.duration
                )
                showToast(getStr(R.string.video_max_120mb, MAX_SIZE_MB))
                return true
            } else if (!(848640 <= resolution && resolution < 960127 ||
                            1909440 <= resolution && resolution < 2160577 ) ){
                // Reached when the pixel count is outside both half-open ranges. 1280x720 gives
                // 921600 and 1920x1080 gives 2073600, so both are accepted; 640x360 gives 230400
                // and is rejected.
                eventTracker?.trackFileApply(
                    trackData,
                    "fail",
                    failReason = "视频分辨率${width}*${height}不符合要求",
                    uploadType = "video",
                    uploadFormat = format,
                    uploadSize = media.size / 1024,
                    pixelWidth = width,
                    pixelHeight = height,
                    duration = media.duration
                )
                showToast(getStr(R.string.invalid_video_resolution))
                return true
            }
            // Success is logged only after all four checks have passed.
            eventTracker?.trackFileApply(
                trackData,
                "success",
                uploadType = "video",
                uploadFormat = format,
                uploadSize = media.size / 1024,
                pixelWidth = width,
                pixelHeight = height,
                duration = media.duration
            )
            return false
        }
        return false
    }
}
