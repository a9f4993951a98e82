/*
 * Checks a picked video before upload and decides whether the picker click is intercepted. The
 * checks run in a fixed order: extension, duration, file size, then pixel count. The first check
 * that fails records a fail event through the optional tracker, shows a toast and returns true, so
 * the media is not accepted. A video that passes every check records success and returns false. An
 * exception during the checks also yields false, so an error never blocks selection.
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
import java.util.Locale

class Video2VideoUploadDelegate : VideoUploadDelegate() {

    companion object {
        /**
         * This set is compared against the lowercased extension, so every entry must stay
         * lowercase.
         */
        private val SUPPORTED_FORMATS = setOf("mp4", "avi", "mov", "flv")

        private const val MIN_DURATION_SECOND = 3 //单位秒

        private const val MAX_DURATION_SECOND = 5 * 60 // 单位秒

        private const val MAX_SIZE_MB = 200  // 单位MB
    }

    override fun onInterceptMediaClick(
        activity: FragmentActivity,
        media: LocalMedia,
        config: PictureSelectOptions,
        trackData: UploadTrackData?,
        // 开始上传时间戳
        startUploadTime: Long,
        eventTracker: UploadEventTracker?
    ): Boolean {
        val dispose: Boolean = runCatching {

            // Integer division truncates the milliseconds. A 3900 ms clip counts as 3 seconds and
            // passes the minimum, and a 300900 ms clip counts as 300 and passes the maximum.
            val seconds = media.duration / 1000
            val width = media.width
            val height = media.height
            // This is the total pixel count, and the resolution check uses only this product. As a
            // result 1280*720 and 720*1280 are treated the same.
            val long = width * height
            // A file name without a dot yields an empty extension, which then fails the format
            // check.
            val extension = media.fileName.substringAfterLast('.', "").lowercase()

            // 1. 格式校验
            if (!SUPPORTED_FORMATS.contains(extension)) {
                eventTracker?.trackFileApply(
                    trackData,
                    "fail",
                    "不支持的视频格式：$extension",
                    "video",
                    extension,
                    media.size / 1024,
                    width,
                    height,
                    seconds
                )
                showToast(getStr(R.string.format_not_support))
                return@runCatching true
            }

            // 2. 时长校验（单位：秒）
            if (seconds < MIN_DURATION_SECOND || seconds > MAX_DURATION_SECOND) {
                eventTracker?.trackFileApply(
                    trackData,
                    "fail",
                    "视频时长${seconds}不符合要求",
                    "video",
                    extension,
                    media.size / 1024,
                    width,
                    height,
                    seconds
                )
                showToast(getStr(R.string.invalid_video_duration))
                return@runCatching true
            }

            //3. 文件大小校验
            if (media.size > MAX_SIZE_MB * 1024 * 1024) {
                eventTracker?.trackFileApply(
                    trackData,
                    "fail",
                    "视频大小超过${MAX_SIZE_MB}MB",
                    "video",
                    extension,
                    media.size / 1024,
                    width,
                    height,
                    seconds
                )
                showToast(getStr(R.string.video_max_120mb, MAX_SIZE_MB))
                return@runCatching true
            }

            // 4. 宽高（分辨率）校验
            if (!(848640..960126).contains(long) && !(1909440..2160576).contains(long)) {
                eventTracker?.trackFileApply(
                    trackData,
                    "fail",
                    "视频分辨率${width}*${height}不符合要求",
                    "video",
                    extension,
                    media.size / 1024,
                    width,
                    height,
                    seconds
                )
                showToast(getStr(R.string.invalid_video_resolution))
                return@runCatching true
            }

            // 如果通过了所有校验
            eventTracker?.trackFileApply(
                trackData,
                "success",
                null,
                "video",
                extension,
                media.size / 1024,
                width,
                height,
                seconds
            )

            // Returning false lets the picker handle the click normally.
            false
        }
            // 出错时不拦截
            .getOrDefault(false)
        return dispose
    }

}
