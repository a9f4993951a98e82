/*
 * Screens a video the user taps in the picker before it is accepted. Media whose mime type does
 * not start with "video" is passed to a lazily built ActPhotoUploadDelegate, and its answer is
 * returned unchanged. A video must have a listed mime type, then last at least 5 seconds, be at
 * most 200 MB, and have a width of at most 4000 and a height of at least 540, checked in that
 * order. The first failure logs a "fail" event, shows a toast and returns true to block the click.
 * A video that passes logs "success" and returns false.
 */
package com.fenribex.ai.module.h5.util

import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.upload.UploadEventTracker
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.common.upload.delegate.VideoUploadDelegate
import com.fenribex.ai.module.res.R
import java.util.Locale

/**
 * 视频上传策略
 */
internal class ActVideoUploadDelegate : VideoUploadDelegate() {
    /**
     * Created on the first non-video click and reused for later ones.
     */
    val photoUploadDelegate by lazy {
        ActPhotoUploadDelegate()
    }

    companion object {
        // MP4/MOV
        private val SUPPORTED_FORMATS = setOf("video/mp4", "video/mov", "video/quicktime")
        private const val MAX_WIDTH = 4000  //  视频宽度不应大于4000
        private const val MIN_HEIGHT = 540  //  视频高度不应小于540
        private const val MAX_SIZE_MB = 200 // 视频大小不能超过200M
        private const val MIN_DURATION_SECOND = 5 //视频的时长不能少于5秒
    }

    override fun onInterceptMediaClick(
        activity: FragmentActivity,
        media: LocalMedia,
        config: PictureSelectOptions,
        trackData: UploadTrackData?,
        startUploadTime: Long,
        eventTracker: UploadEventTracker?,
    ): Boolean {
        // Returns inside the inline runCatching exit this function; any exception, including a
        // null from getMimeType() reaching !!, falls through to the final false.
        runCatching {
            // Milliseconds become whole seconds by truncation: 4,999 ms gives 4 and is rejected,
            // while 5,000 ms gives 5 and passes.
            val duration = media.duration / 1000
            val width = media.width
            val height = media.height
            val mimeType = media.mimeType!!
            // The prefix test ignores case, so "VIDEO/mp4" also counts as video.
            if (mimeType.startsWith("video", true)) {
                // The extension is used only in tracking: "clip.MOV" gives "mov", and a name
                // without a dot gives an empty string. Acceptance goes by mime type on the next
                // line.
                val format = media.fileName.substringAfterLast('.',"").lowercase(Locale.ROOT)
                if (SUPPORTED_FORMATS.any { it.equals(media.mimeType, true) }) {
                    if (duration < MIN_DURATION_SECOND) {
                        eventTracker?.trackFileApply(
                            trackData,
                            "fail",
                            failReason = "视频时长${duration}不符合要求",
                            "video",
                            format,
                            media.size / 1024,
                            width,
                            height,
                            duration.toLong()
                        )
                        showToast(getStr(R.string.upload_video_time))
                        return true
                    } else if (media.size > MAX_SIZE_MB * 1024 * 1024) {
                        eventTracker?.trackFileApply(
                            trackData,
                            "fail",
                            failReason = "视频大小超过${MAX_SIZE_MB}MB",
                            "video",
                            format,
                            media.size / 1024,
                            width,
                            height,
                            duration.toLong()
                        )
                        showToast(getStr(R.string.video_max_120mb, MAX_SIZE_MB))
                        return true
                    } else if (width > MAX_WIDTH || height < MIN_HEIGHT) {
                        eventTracker?.trackFileApply(
                            trackData,
                            "fail",
                            failReason = "视频分辨率${width}*${height}不符合要求",
                            "video",
                            format,
                            media.size / 1024,
                            width,
                            height,
                            duration.toLong()
                        )
                        // When both rules fail, the width message wins.
                        if (width > MAX_WIDTH) {
                            // 4000 * 2160 / 4000 = 2160, which is passed as text to the message.
                            showToast(getStr(R.string.video_max_1080p, "${MAX_WIDTH * 2160 / 4000}"))
                        } else {
                            showToast(getStr(R.string.video_min_360p, "$MIN_HEIGHT"))
                        }
                        return true
                    } else {
                        // The success event also carries the duration in whole seconds.
                        eventTracker?.trackFileApply(
                            trackData,
                            "success",
                            uploadSize = media.size / 1024,
                            pixelWidth = width,
                            pixelHeight = height,
                            uploadType = "video",
                            uploadFormat = format,
                            duration = duration.toLong()
                        )
                        return false
                    }
                } else {
                    // Reached for any video mime type outside the set, for example video/webm.
                    eventTracker?.trackFileApply(
                        trackData,
                        "fail",
                        failReason = "不支持的视频格式：${format}",
                        "video",
                        format,
                        media.size / 1024,
                        width,
                        height,
                        duration.toLong()
                    )
                    showToast(getStr(R.string.format_not_support))
                    return true
                }
            } else {
                return photoUploadDelegate.onInterceptMediaClick(
                    activity,
                    media,
                    config,
                    trackData,
                    startUploadTime,
                    eventTracker
                )
            }
        }
        // Unlike the photo check, a caught exception here shows no toast and logs no event, so the
        // click goes through.
        return false
    }
}
