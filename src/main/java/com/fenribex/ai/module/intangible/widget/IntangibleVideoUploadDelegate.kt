/*
 * Screens one picked item before upload. Video mime types are checked for format, duration, file
 * size and pixel size, while anything else goes to a lazily created IntangiblePhotoUploadDelegate.
 * A true result means the pick was rejected with a toast.
 */
package com.fenribex.ai.module.intangible.widget

import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.upload.UploadEventTracker
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.common.upload.delegate.VideoUploadDelegate
import com.fenribex.ai.module.res.R

class IntangibleVideoUploadDelegate : VideoUploadDelegate() {
    val intangiblePhotoUploadDelegate by lazy { IntangiblePhotoUploadDelegate() }

    companion object {
        private const val MIN_DURATION_SECOND = 15                  //视频最小时长 秒

        private const val MAX_DURATION_SECOND = 300                  //视频最大时长 秒
        private const val MAX_SIZE_MB = 1024                          //视频最大大小 M

        private const val MIN_HEIGHT = 540                          //视频最小像素限制

        private const val MAX_WIDTH = 4000                          //视频最大像素限制

        private val SUPPORTED_FORMATS = setOf("video/mp4", "video/mov", "video/quicktime")
    }

    override fun onInterceptMediaClick(
        activity: FragmentActivity,
        media: LocalMedia,
        config: PictureSelectOptions,
        uploadOption: UploadTrackData?,
        startUploadTime: Long,
        eventBlock: UploadEventTracker?
    ): Boolean {
        try {
            // Integer division of the millisecond duration: 14,999 ms becomes 14 and is rejected,
            // while 300,999 ms becomes 300 and passes.
            val duration = media.duration / 1000
            val width = media.width
            val height = media.height
            // A null mime type throws here; the empty catch then falls through to return false, so
            // the item is not rejected.
            val mimeType = media.mimeType!!

            if (mimeType.startsWith("video", true)) {
                // Only an exact, case-insensitive match on the full mime type passes, so
                // "video/webm" gets the unsupported-format toast.
                if (SUPPORTED_FORMATS?.any { it.equals(media.mimeType, true) } != false) {
                    // The when stops at the first failing rule, so a clip that is both too long
                    // and too large reports only the duration.
                    when {
                        duration < MIN_DURATION_SECOND || duration > MAX_DURATION_SECOND -> {
                            showToast(getStr(R.string.intangible_videotip))
                            return true
                        }

                        // 1024 × 1024 × 1024 = 1,073,741,824 bytes.
                        media.size > MAX_SIZE_MB * 1024 * 1024 -> {
                            showToast(getStr(R.string.video_max_120mb, MAX_SIZE_MB))
                            return true
                        }

                        // Width is checked before height, so a clip failing both shows only the
                        // width toast.
                        width > MAX_WIDTH || height < MIN_HEIGHT -> {  // 检查视频宽高是否符合要求
                            if (width > MAX_WIDTH) {
                                showToast(getStr(R.string.video_max_1080p, "2160"))
                            } else {
                                showToast(getStr(R.string.video_min_360p, "540"))
                            }
                            return true
                        }
                    }

                    return false
                }else{
                    showToast(getStr(R.string.format_not_support))
                    return true
                }
            }else{
                return intangiblePhotoUploadDelegate.onInterceptMediaClick(activity, media, config, uploadOption, startUploadTime, eventBlock)
            }
        }catch (err:Throwable){}

        return false
    }
}
