/*
 * Screens an image the user taps in the picker before it is accepted. It reads the image's mime
 * type and pixel size through BitmapUtils.getBitmapOption, then checks format, file size, minimum
 * resolution and maximum resolution, in that order. The first failed check logs a "fail" event
 * through the optional eventTracker, shows a toast and returns true to block the click. An image
 * that passes every check logs "success" and returns false. ActVideoUploadDelegate also hands its
 * non-video media to this class.
 */
package com.fenribex.ai.module.h5.util

import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.upload.UploadEventTracker
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.common.upload.delegate.PhotoUploadDelegate
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.BitmapUtils
import com.ws.libs.utils.FileUtils

/**
 * 图片上传策略
 */
internal class ActPhotoUploadDelegate : PhotoUploadDelegate() {
    /**
     * Limits shared by every instance; the format names are compared with the subtype of the
     * image's mime type, not with the file extension.
     */
    companion object {
        // JPEG/PNG/WebP
        private val SUPPORTED_FORMATS = setOf("jpg", "jpeg", "png", "webp")
        private const val MIN_PX = 540  //  照片的分辨率应不小于540*540
        private const val MAX_PX = 8000 //  照片的分辨率应不大于8000*8000
        private const val MAX_SIZE_MB = 5 // 照片大小不能超过5M
    }

    override fun onInterceptMediaClick(
        activity: FragmentActivity,
        media: LocalMedia,
        config: PictureSelectOptions,
        trackData: UploadTrackData?,
        startUploadTime: Long,
        eventTracker: UploadEventTracker?,
    ): Boolean {
        // runCatching is inline, so each return inside leaves this function directly; an exception
        // thrown instead is reported as an unsupported format and stops the click.
        runCatching {
            with(media) {
                // Every check below reads this one result; a null result fails at the !! on the
                // next line and is caught by onFailure.
                val bitmap = BitmapUtils.getBitmapOption(realPath)
                // Keeps only the subtype, so "image/png" gives "png"; a value without "image/"
                // stays whole and then fails the format check.
                val format = bitmap!!.outMimeType.substringAfter("image/")
                // The comparison ignores case, so "JPEG" and "jpeg" both pass.
                if (SUPPORTED_FORMATS.any { it.equals(format, true) }) {
                    val fileLength = FileUtils.getFileByPath(realPath)?.length()
                    // The limit is 5 * 1024 * 1024 = 5,242,880 bytes, so a 5,242,881-byte file is
                    // rejected; when the path yields no file, the length is null and the size
                    // check is skipped.
                    if (fileLength == null || fileLength <= MAX_SIZE_MB * 1024 * 1024) {
                        // Either side counts: 1080*500 is rejected because its height is under
                        // 540.
                        if (bitmap.outWidth < MIN_PX || bitmap.outHeight < MIN_PX) {
                            // The reported size is the picker's size in whole KB, not the file
                            // length checked above.
                            eventTracker?.trackFileApply(
                                trackData,
                                "fail",
                                failReason = "图片分辨率${bitmap.outWidth}*${bitmap.outHeight}太小",
                                "image",
                                format,
                                uploadSize = size / 1024,
                                pixelWidth = bitmap.outWidth,
                                pixelHeight = bitmap.outHeight
                            )
                            showToast(getStr(R.string.resolution_too_low, "$MIN_PX"))
                            return true
                        } else if (bitmap.outWidth > MAX_PX || bitmap.outHeight > MAX_PX) {
                            eventTracker?.trackFileApply(
                                trackData,
                                "fail",
                                failReason = "图片分辨率${bitmap.outWidth}*${bitmap.outHeight}太大",
                                "image",
                                format,
                                uploadSize = size / 1024,
                                pixelWidth = bitmap.outWidth,
                                pixelHeight = bitmap.outHeight
                            )
                            showToast(getStr(R.string.resolution_too_high, "$MAX_PX"))
                            return true
                        } else {
                            // Only an image that passes every check is logged as success, with its
                            // format and its size in KB.
                            eventTracker?.trackFileApply(
                                trackData,
                                "success",
                                uploadSize = size / 1024,
                                pixelWidth = bitmap.outWidth,
                                pixelHeight = bitmap.outHeight,
                                uploadType = "image",
                                uploadFormat = format
                            )

                            return false
                        }
                    } else {
                        // The reason carries the raw byte count from the file, not a value in MB.
                        eventTracker?.trackFileApply(
                            trackData,
                            "fail",
                            failReason = "图片大小${fileLength}不支持",
                            "image",
                            format,
                            uploadSize = size / 1024,
                            pixelWidth = bitmap.outWidth,
                            pixelHeight = bitmap.outHeight
                        )
                        showToast(getStr(R.string.image_too_large))
                        return true
                    }
                } else {
                    eventTracker?.trackFileApply(
                        trackData,
                        "fail",
                        failReason = "图片类型${format}不支持",
                        "image",
                        format,
                        uploadSize = size / 1024,
                        pixelWidth = bitmap.outWidth,
                        pixelHeight = bitmap.outHeight
                    )
                    showToast(getStr(R.string.intangible_imageformaterr))
                    return true
                }
            }
        }.onFailure {
            // An exception gets the same message as an unsupported format, and no tracking event
            // is logged for it.
            showToast(getStr(R.string.intangible_imageformaterr))
            return true
        }

        return false
    }

}
