/*
 * Checks a picked image when it is tapped in the picture selector, then shrinks it before upload.
 * onInterceptMediaClick checks the format and minimum resolution, either from the media record or
 * from the file's decoded header, and on rejection logs a failure event and shows a toast. When
 * the checks pass, it stores the size and byte limits in fields that compress later reads. So
 * compress depends on a click having passed first. compress first scales down images whose sides
 * exceed the limits, then recompresses files larger than the byte limit, and returns the resulting
 * path.
 */
package com.fenribex.ai.module.common.upload.delegate

import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.service.PictureSelectOptions
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.file.AppFileProvider
import com.fenribex.ai.module.common.file.FolderName
import com.fenribex.ai.module.common.upload.UploadEventTracker
import com.fenribex.ai.module.common.upload.UploadTrackData
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.BitmapUtils
import com.ws.libs.utils.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AIEffectUploadDelegate : PhotoUploadDelegate() {

    // 自定义提示文案，由外部设置
    var formatTip: String? = null

    // 压缩限制，选择图片时从配置中读取
    var maxWidthPixels: Int = 0
    /**
     * Each of these stays 0 until a click passes both checks, and compress compares against
     * whatever value is stored at the time.
     */
    var maxHeightPixels: Int = 0
    var maxfileSize: Long = 0

    /**
     * Set only when a non-compressed image passes both checks. The compressed branch leaves it
     * unchanged.
     */
    var realPath: String = ""

    /**
     * Returning true stops the tap after a toast has explained the rejection. Returning false lets
     * the image through.
     */
    override fun onInterceptMediaClick(
        activity: FragmentActivity,
        media: LocalMedia,
        config: PictureSelectOptions,
        trackData: UploadTrackData?,
        startUploadTime: Long,
        eventTracker: UploadEventTracker?
    ): Boolean {
        // 直接使用媒体记录中的类型与尺寸校验
        if (media.isCompressed) {
            val mimeType = media.mimeType
            // Turns "image/jpeg" into "jpeg". If the type has no "image/" prefix, the whole string
            // is kept.
            val format = mimeType.substringAfter("image/")

            // A null or empty supported list skips the format check. The match ignores case, so
            // "JPEG" matches "jpeg".
            config.supportMimeTypes?.takeIf { it.isNotEmpty() }?.let {
                if (it.any { item -> item.equals(format, ignoreCase = true) }.not()) {
                    eventTracker?.trackFileApply(
                        trackData,
                        "fail",
                        "图片类型${format}不支持",
                        "image",
                        format,
                        (media.size / 1024),
                        media.width,
                        media.height
                    )
                    showToast(formatTip ?: R.string.valid_img_formats.getStr())
                    return true
                }
            }

            // Failing either side rejects the image: 800x400 against a 500x500 minimum fails on
            // height.
            if (media.width < config.minWidthPixels || media.height < config.minHeightPixels) {
                eventTracker?.trackFileApply(
                    trackData,
                    "fail",
                    "图片分辨率${media.width}*${media.height}太小",
                    "image",
                    format,
                    (media.size / 1024),
                    media.width,
                    media.height
                )
                // The toast names the larger of the two minimums, so 512x768 shows 768.
                showToast(
                    getStr(
                        R.string.resolution_too_low,
                            config.minWidthPixels.coerceAtLeast(config.minHeightPixels),
                        )
                )
                return true
            }
            // With no aiEffectLimit, the limits default to 512x512 and an unlimited byte size, so
            // compress only ever scales. This branch logs no success event.
            maxWidthPixels = config.aiEffectLimit?.maxWidthPixels ?: 512
            maxHeightPixels = config.aiEffectLimit?.maxHeightPixels ?: 512
            maxfileSize = config.aiEffectLimit?.maxSize ?: Long.MAX_VALUE
        } else {
            // 读取文件实际的图片信息校验
            runCatching {
                val filePath = media.realPath
                // A null header result makes !! throw. runCatching catches that, and onFailure
                // rejects the image.
                val options = BitmapUtils.getBitmapOption(filePath)!!
                val format = options.outMimeType.substringAfter("image/", options.outMimeType)
                config.supportMimeTypes?.takeIf { it.isNotEmpty() }?.let {
                    if (it.any { item -> item.equals(format, ignoreCase = true) }.not()) {
                        eventTracker?.trackFileApply(
                            trackData,
                            "fail",
                            "图片类型${format}不支持",
                            "image",
                            format,
                            (media.size / 1024),
                            options.outWidth,
                            options.outHeight
                        )
                        showToast(formatTip ?: R.string.invalid_image_format.getStr())
                        // runCatching is inline, so this return leaves onInterceptMediaClick
                        // directly and onFailure does not run.
                        return true
                    }
                }

                if (options.outWidth < config.minWidthPixels || options.outHeight < config.minHeightPixels) {
                    eventTracker?.trackFileApply(
                        trackData,
                        "fail",
                        "图片分辨率${options.outWidth}*${options.outHeight}太小",
                        "image",
                        format,
                        (media.size / 1024),
                        options.outWidth,
                        options.outHeight
                    )
                    showToast(
                        getStr(
                            R.string.resolution_too_low,
                                config.minWidthPixels.coerceAtLeast(config.minHeightPixels)
                            )
                    )
                    return true
                }
                // The path is set only on this branch, and the compression limits only after
                // both checks pass. Otherwise they keep their earlier values.
                realPath = media.realPath

                maxWidthPixels = config.aiEffectLimit?.maxWidthPixels ?: 512
                maxHeightPixels = config.aiEffectLimit?.maxHeightPixels ?: 512
                maxfileSize = config.aiEffectLimit?.maxSize ?: Long.MAX_VALUE
                eventTracker?.trackFileApply(
                    trackData,
                    "success",
                    null,
                    "image",
                    format,
                    (media.size / 1024),
                    options.outWidth,
                    options.outHeight
                )
            }.onFailure {
                // Any exception while reading or checking the file lands here and is treated as an
                // invalid format.
                showToast(formatTip ?: R.string.invalid_image_format.getStr())
                return true
            }
        }
        return false
    }

    /**
     * Runs on the IO dispatcher. An unreadable header or any exception falls back to the parent's
     * compress.
     */
    override suspend fun compress(path: String): String? = withContext(Dispatchers.IO) {
        try {
            val options = BitmapUtils.getBitmapOption(path)
                ?: return@withContext super.compress(path)
            var newPath: String = path
            // Scaling happens only when a side is over its limit. Both limits collapse to the
            // larger one: with limits 512x300, an image of 1024x768 gets 512.
            options.takeIf { it.outWidth > maxWidthPixels || it.outHeight > maxHeightPixels }?.let {
                val maxSize = kotlin.math.max(maxWidthPixels, maxHeightPixels)
                // The output is a new .png in the temp cache, named by timestamp. newPath switches
                // to it before the save runs.
                File(
                    AppFileProvider.getCache(FolderName.Temp),
                    System.currentTimeMillis().toString() + ".png"
                ).path.also { compressPath ->
                    newPath = compressPath
                    BitmapUtils.compressBitmapAndSave(path, compressPath, maxSize)

                }
            }
            // A missing file counts as 0 bytes, which skips the size step.
            val length = FileUtils.getFileByPath(newPath)?.length() ?: 0L
            AppFileProvider.getFormatSize(length, 2)
            // With the default Long.MAX_VALUE limit, this is never true.
            if (length > maxfileSize) {
                File(
                    AppFileProvider.getCache(FolderName.Temp),
                    System.currentTimeMillis().toString() + ".png"
                ).apply {
                    // If compressImage returns null, the scaled or original path is kept.
                    newPath = BitmapUtils.compressImage(
                        newPath,
                        maxfileSize,
                        this.path
                    ) ?: newPath
                }.also {
                    val lengthAfter = FileUtils.getFileByPath(newPath)?.length() ?: 0L
                    AppFileProvider.getFormatSize(lengthAfter, 2)

                }

            }
            // If neither step ran, this is still the path that was passed in.
            newPath
        } catch (e: Exception) {
            e.printStackTrace()
            super.compress(path)
        }
    }

}
