/*
 * Screens one picked image before upload: returning true stops the pick after a toast, and false
 * lets it through. The checks run in a fixed order (format, then file size, then resolution), and
 * only the first failure is reported.
 */
package com.fenribex.ai.module.intangible.widget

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

class IntangiblePhotoUploadDelegate : PhotoUploadDelegate() {
    companion object {
        private const val MAX_SIZE_MB = 5
        private const val MIN_PX = 540
        private const val MAX_PX = 8000

        private val SUPPORTED_FORMATS = setOf("jpg", "jpeg", "png", "webp")
    }

    override fun onInterceptMediaClick(
        activity: FragmentActivity,
        media: LocalMedia,
        config: PictureSelectOptions,
        uploadOption: UploadTrackData?,
        startUploadTime: Long,
        eventBlock: UploadEventTracker?
    ): Boolean {
        // Returns true after a rejection toast, also when anything throws, such as an
        // undecodable file. Returns false when all checks pass.
        try {
            // The returned options supply outMimeType, outWidth and outHeight. A null options
            // object or a null mime type throws and lands in the catch below as a format error.
            BitmapUtils.getBitmapOption(media.realPath)!!.apply {
                // "image/png" becomes "png" and matches; a mime type without the "image/" prefix
                // is compared whole.
                if (SUPPORTED_FORMATS?.any { outMimeType.substringAfter("image/", outMimeType).equals(it, true) } != false) {
                    // The limit is 5 × 1024 × 1024 = 5,242,880 bytes; a file that cannot be found
                    // counts as 0 bytes and passes.
                    if ((FileUtils.getFileByPath(media.realPath)?.length()
                            ?: 0) > MAX_SIZE_MB * 1024 * 1024
                    ) {
                        showToast(getStr(R.string.image_too_large))
                        return true
                    }
                    // Both sides must lie in 540..8000 inclusive: 540×8000 passes, while 539×1000
                    // is too low.
                    if (outWidth < MIN_PX || outHeight < MIN_PX) {
                        showToast(getStr(R.string.resolution_too_low, MIN_PX.toString()))
                        return true
                    }
                    if (outWidth > MAX_PX || outHeight > MAX_PX) {
                        showToast(getStr(R.string.resolution_too_high, MAX_PX.toString()))
                        return true
                    }
                } else {
                    showToast(getStr(R.string.intangible_imageformaterr))
                    return true
                }
            }
        }catch (err:Throwable){
            showToast(getStr(R.string.intangible_imageformaterr))
            return true
        }

        return false
    }
}
