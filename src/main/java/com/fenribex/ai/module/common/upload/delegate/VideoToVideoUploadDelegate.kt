/*
 * Gatekeeps video selection in the picker: onInterceptMediaClick checks a picked clip and returns
 * true to block it or false to let it through. Checks run in a fixed order: duration, size,
 * resolution, extension, then frame rate. The first failure sends a fail event with its reason to
 * the tracker, shows a toast and blocks the clip. A clip passing all checks is tracked as success.
 * A non-empty compress path, or any throwable raised inside the checks, lets the clip through
 * without a success event.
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
import com.ws.libs.utils.MediaUtils

class VideoToVideoUploadDelegate : VideoUploadDelegate() {

    /**
     * MAX_SIZE_MB feeds only the size toast argument. The size branch compares against its own 200
     * * 1024 * 1024 literal instead.
     */
    companion object {
        private const val MIN_DURATION_SECOND = 3
        private const val MAX_DURATION_SECOND = 10
        private const val MIN_RESOLUTION = 720
        private const val MAX_RESOLUTION = 2160 // 分辨率上限
        private const val MAX_SIZE_MB = 200
        private const val MIN_FRAME_RATE = 24 // 最小帧率
        private const val MAX_FRAME_RATE = 60 // 最大帧率
        private val SUPPORTED_FORMATS = setOf("mp4", "mov")
    }

    override fun onInterceptMediaClick(
        activity: FragmentActivity,
        media: LocalMedia,
        config: PictureSelectOptions,
        trackData: UploadTrackData?,
        startUploadTime: Long,
        eventTracker: UploadEventTracker?
    ): Boolean {
        // Catching Throwable means any failure inside, such as one from reading the frame rate,
        // falls through to the final return false. The clip is then accepted with no toast and no
        // event.
        try {
            // getDuration() is divided by 1000 as a float. So 2,999 becomes 2.999 and fails, while
            // 10,000 becomes 10.0 and passes because the bounds are inclusive.
            val durationSecond = media.duration / 1000f
            val width = media.getWidth()
            val height = media.getHeight()
            val filePath = media.fileName
            // The extension comes from getFileName() and is lowercased, so "CLIP.MOV" becomes
            // "mov". A name without a dot gives an empty string, which later fails the format
            // check.
            val fileExt = filePath.substringAfterLast('.', "").lowercase()
            when {
                // The when stops at its first matching branch, so a clip failing both duration and
                // size reports only the duration.
                durationSecond < MIN_DURATION_SECOND || durationSecond > MAX_DURATION_SECOND -> {
                    // 上报埋点 - 失败（时长不符合）
                    eventTracker?.trackFileApply(
                        trackData = trackData,
                        applyStatus = "fail",
                        failReason = "视频时长${durationSecond}不符合要求",
                        uploadType = "video",
                        uploadFormat = fileExt,
                        uploadSize = media.size / 1024,
                        pixelWidth = width,
                        pixelHeight = height,
                        duration = media.duration
                    )
                    showToast(getStr(R.string.upload_3_10s_video))
                    return true
                }

                // The limit is 209,715,200, compared directly against getSize(). This value fits in
                // an Int.
                media.size > 200 * 1024 * 1024 -> {
                    // 上报埋点 - 失败（大小超限）
                    eventTracker?.trackFileApply(
                        trackData = trackData,
                        applyStatus = "fail",
                        failReason = "视频大小超过200MB",
                        uploadType = "video",
                        uploadFormat = fileExt,
                        uploadSize = media.size / 1024,
                        pixelWidth = width,
                        pixelHeight = height,
                        duration = media.duration
                    )
                    // MAX_SIZE_MB is passed as the format argument of the toast string.
                    showToast(getStr(R.string.video_max_120mb, MAX_SIZE_MB))
                    return true
                }

                // MIN_RESOLUTION..<MAX_RESOLUTION + 1 means 720 through 2160 inclusive for each
                // side, in either orientation. For example, 1280x720 and 720x1280 pass, 3840x2160
                // fails on width, and 640x480 fails on both.
                width !in MIN_RESOLUTION..<MAX_RESOLUTION + 1 || height !in MIN_RESOLUTION..<MAX_RESOLUTION + 1 -> {
                    eventTracker?.trackFileApply(
                        trackData = trackData,
                        applyStatus = "fail",
                        failReason = "视频分辨率${width}*${height}不符合要求",
                        uploadType = "video",
                        uploadFormat = fileExt,
                        uploadSize = media.size / 1024,
                        pixelWidth = width,
                        pixelHeight = height,
                        duration = media.duration
                    )
                    showToast(getStr(R.string.video_max_2k_kling))
                    return true
                }
                // A non-empty getCompressPath() skips the extension and frame-rate checks, and no
                // success event is tracked.
                !media.compressPath.isNullOrEmpty() -> {
                    return false
                }
                // Only clips without a compress path reach this branch. Anything but mp4 or mov is
                // rejected before the frame rate is read.
                fileExt !in SUPPORTED_FORMATS -> {
                    eventTracker?.trackFileApply(
                        trackData = trackData,
                        applyStatus = "fail",
                        failReason = "不支持的视频格式：$fileExt",
                        uploadType = "video",
                        uploadFormat = fileExt,
                        uploadSize = media.size / 1024,
                        pixelWidth = width,
                        pixelHeight = height,
                        duration = media.duration
                    )
                    showToast(getStr(R.string.format_not_support))
                    return true

                }

                else -> {
                    // The frame rate is read from getRealPath(), while the extension above comes
                    // from getFileName().
                    val videoPath = media.realPath
                    // 帧率校验放在最后
                    val rawFrameRate = MediaUtils.getVideoFrameRate(videoPath)
                    // A null frame rate becomes 0, so a clip whose rate cannot be read is rejected
                    // as out of range instead of passing.
                    val frameRate = rawFrameRate ?: 0

                    // Both bounds are inclusive: 24 and 60 pass, while 23 and 61 fail.
                    if (frameRate !in MIN_FRAME_RATE..MAX_FRAME_RATE) {
                        eventTracker?.trackFileApply(
                            trackData = trackData,
                            applyStatus = "fail",
                            failReason = "视频帧率${frameRate}fps不符合24-60fps要求",
                            uploadType = "video",
                            uploadFormat = fileExt,
                            uploadSize = media.size / 1024,
                            pixelWidth = width,
                            pixelHeight = height,
                            duration = media.duration
                        )
                        showToast(getStr(R.string.upload_frame_rate_limit))
                        return true
                    }

                    // Only a clip that passes every check reaches this success event. Control then
                    // leaves the when and returns false.
                    eventTracker?.trackFileApply(
                        trackData = trackData,
                        applyStatus = "success",
                        uploadType = "video",
                        uploadFormat = fileExt,
                        uploadSize = media.size / 1024,
                        pixelWidth = width,
                        pixelHeight = height,
                        duration = media.duration
                    )
                }
            }
        } catch (e: Throwable) {
            // ignore
        }
        // Reached both after a successful check and after any caught throwable, and both cases let
        // the selection proceed.
        return false
    }
}
