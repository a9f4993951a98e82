/*
 * Checks a picked image against the limits in PictureSelectOptions before a photo-to-photo upload,
 * and returns true to reject it. Each rejection logs a fail event through the optional tracker and
 * shows a toast. Compressed media are judged by the picker's own mimeType and size fields. Other
 * media are judged by bounds decoded from realPath and the file length, which adds checks on
 * maximum file size and maximum resolution.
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
import com.ws.libs.utils.BitmapUtils
import com.ws.libs.utils.FileUtils

/**
 * Photo To Photo 处理 Delegate
 */
class Photo2PhotoUploadDelegate : PhotoUploadDelegate() {

  /**
   * Custom text for format-rejection toasts; when null, the compressed and uncompressed paths fall
   * back to different string resources.
   */
  var formatTip: String? = null

  override fun onInterceptMediaClick(activity: FragmentActivity, media: LocalMedia, config: PictureSelectOptions, trackData: UploadTrackData?, startUploadTime: Long, eventTracker: UploadEventTracker?): Boolean {
    if (media.isCompressed) {
      val mimeType = media.mimeType
      // Stripping image/ leaves the subtype, e.g. image/png gives png, which is then compared
      // case-insensitively with supportMimeTypes.
      val format = mimeType.substringAfter("image/")
      // 判断是否在支持的类型范围内
      if (!config.supportMimeTypes.isNullOrEmpty() && config.supportMimeTypes!!.none { it.equals(format, true) }) {
        // media.size / 1024 reports kilobytes, e.g. 2,097,152 bytes becomes 2048.
        eventTracker?.trackFileApply(
          trackData,
          "fail",
          "图片类型${format}不支持",
          "image",
          format,
          media.size / 1024,
          media.width,
          media.height
        )
        // 不支持的格式
        showToast(formatTip ?: getStr(R.string.valid_img_formats))
        return true
      }
      // 判断是否在支持的分辨率范围内
      if (media.width < config.minWidthPixels || media.height < config.minHeightPixels) {
        eventTracker?.trackFileApply(
          trackData,
          "fail",
          "图片分辨率${media.width}*${media.height}太小",
          "image",
          format,
          media.size / 1024,
          media.width,
          media.height
        )
        // The toast quotes the larger minimum, e.g. 768 when the minimums are 512 and 768.
        showToast(
          getStr(
            R.string.resolution_too_low,
            config.minWidthPixels.coerceAtLeast(config.minHeightPixels)
          )
        )
        return true
      }
      return false
    }
    // Any exception here, including the !! on unreadable bounds, rejects the pick.
    // The returns inside leave the method because runCatching is inline.
    runCatching {
      val bitmapOption = BitmapUtils.getBitmapOption(media.realPath)!!
      // The second argument keeps the whole type string when it has no image/ prefix.
      val format = bitmapOption.outMimeType.substringAfter("image/", bitmapOption.outMimeType)
      // 判断是否在支持的类型范围内
      if (!config.supportMimeTypes.isNullOrEmpty() && config.supportMimeTypes!!.none { it.equals(format, true) }) {
        eventTracker?.trackFileApply(
          trackData,
          "fail",
          "图片类型${format}不支持",
          "image",
          format,
          media.size / 1024,
          bitmapOption.outWidth,
          bitmapOption.outHeight
        )
        // 不支持的格式
        showToast(formatTip ?: getStr(R.string.invalid_image_format))
        return true
      }
      // 判断是否满足尺寸大小
      val size = FileUtils.getFileByPath(media.realPath)?.length()
      // A null length skips this check; the limit is compared in bytes and only a strictly larger
      // file fails.
      if (size != null && size > config.maxSize) {
        eventTracker?.trackFileApply(
          trackData,
          "fail",
          "图片大小${size}不支持",
          "image",
          format,
          media.size / 1024,
          bitmapOption.outWidth,
          bitmapOption.outHeight
        )
        showToast(getStr(R.string.image_too_large))
        return true
      }
      // 判断是否在支持的范围内
      if (bitmapOption.outWidth < config.minWidthPixels || bitmapOption.outHeight < config.minHeightPixels) {
        eventTracker?.trackFileApply(
          trackData,
          "fail",
          "图片分辨率${bitmapOption.outWidth}*${bitmapOption.outHeight}太小",
          "image",
          format,
          media.size / 1024,
          bitmapOption.outWidth,
          bitmapOption.outHeight
        )
        showToast(
          getStr(
            R.string.resolution_too_low,
            config.minWidthPixels.coerceAtLeast(config.minHeightPixels)
          )
        )
        return true
      }
      if (bitmapOption.outWidth > config.maxWidthPixels || bitmapOption.outHeight > config.maxHeightPixels) {
        eventTracker?.trackFileApply(
          trackData,
          "fail",
          "图片分辨率${bitmapOption.outWidth}*${bitmapOption.outHeight}太大",
          "image",
          format,
          media.size / 1024,
          bitmapOption.outWidth,
          bitmapOption.outHeight
        )
        // coerceAtMost quotes the smaller maximum, e.g. 4096 for maxima of 4096 and 8192.
        showToast(
          getStr(
            R.string.resolution_too_high,
            config.maxWidthPixels.coerceAtMost(config.maxHeightPixels)
          )
        )
        return true
      }
      // Success is tracked only here, after every uncompressed check passes; the compressed branch
      // returns false without any event.
      eventTracker?.trackFileApply(
        trackData,
        "success",
        null,
        "image",
        format,
        media.size / 1024,
        bitmapOption.outWidth,
        bitmapOption.outHeight
      )
    }.onFailure {
      // Any exception rejects the pick with the format toast and logs no tracking event.
      showToast(formatTip ?: getStr(R.string.invalid_image_format))
      return true
    }
    return false
  }

}
