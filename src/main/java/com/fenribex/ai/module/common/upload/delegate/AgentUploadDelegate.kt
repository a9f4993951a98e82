/*
 * Checks picked images for an agent upload and shrinks large ones, overriding two hooks of
 * PhotoUploadDelegate. onInterceptMediaClick runs when an image is picked. It returns true to
 * reject the image, after logging a fail event and showing a toast. compress runs on the IO
 * dispatcher and swaps in a re-encoded copy when the file is too large. The public var fields are
 * limits a caller may change before either hook runs.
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

class AgentUploadDelegate : PhotoUploadDelegate() {

    /**
     * Custom text for the format-rejection toast; null falls back to the valid_img_formats string.
     */
    var formatTip: String? = null
    /**
     * Pixel floor that width and height must each reach, e.g. 512x1024 passes and 511x4000 is
     * rejected.
     */
    var minEdge = 512//最小边
    /**
     * Byte limits: larger files are rejected at pick time, and compress re-encodes files over
     * startPressSize toward pressToSize bytes.
     */
    var maxfileSize = 200 * 1024 * 1024
    var startPressSize = 10 * 1024 * 1024 //10M
    var pressToSize = 10 * 1024 * 1024L //10M
    var realPath = ""


    /**
     * 压缩文件
     * @param path 原文件路径
     * @return 原文件路径，超过压缩阈值时为压缩后的文件路径；无法读取图片信息或出错时返回父类的处理结果
     */
    override suspend fun compress(path: String): String? = withContext(Dispatchers.IO) {
        try {
            // Only the bounds result is used; a null result hands the decision to the parent's
            // compress.
            BitmapUtils.getBitmapOption(path) ?: return@withContext super.compress(path)
            val file = FileUtils.getFileByPath(path)
            // A file that can't be resolved counts as 0 bytes, so it is never compressed and its
            // path comes back unchanged.
            val size = file?.length() ?: 0L

            AppFileProvider.getFormatSize(size, 2)
            // The test is strictly greater, so a file of exactly 10,485,760 bytes is kept and one
            // of 10,485,761 bytes is re-encoded.
            if (size > startPressSize) {
                // The output folder is named from the current millisecond under the Temp cache
                // folder, so two calls in the same millisecond share a folder.
                val dstFile = File(
                    AppFileProvider.getCache(FolderName.Temp),
                    "${System.currentTimeMillis()}.png"
                )
                val compressPath = BitmapUtils.compressImage(path, pressToSize, dstFile.path)
                AppFileProvider.getFormatSize(FileUtils.getFileByPath(compressPath)?.length() ?: 0L, 2)
                // A null from compressImage falls back to the original path.
                return@withContext compressPath ?: path
            }
            return@withContext path
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext super.compress(path)
        }
    }

    /**
     * 拦截图片处理
     * @param activity activity
     * @param media 媒体
     * @param config 配置
     * @return 是否拦截 true->拦截
     */
    override fun onInterceptMediaClick(activity: FragmentActivity, media: LocalMedia, config: PictureSelectOptions, trackData: UploadTrackData?, startUploadTime: Long, eventTracker: UploadEventTracker?): Boolean {
        // Already-compressed media are judged from the picker's own mimeType and dimensions, with
        // no file read and no byte limit.
        if (media.isCompressed){
            val mimeType = media.mimeType

            // e.g. image/webp gives webp; a type without the image/ prefix is kept whole.
            val format = mimeType.substringAfter("image/")
            // 判断是否在支持的类型范围内
            if (!config.supportMimeTypes.isNullOrEmpty() && config.supportMimeTypes!!.none { it.equals(format, true) }) {
                eventTracker?.trackFileApply(trackData, "fail", "图片类型${format}不支持", "image", format, media.size/1024, media.width, media.height)
                // 不支持的格式
                showToast(formatTip ?: getStr(R.string.valid_img_formats))
                return true
            }
            // 判断是否在支持的分辨率范围内
            if (media.width < minEdge || media.height < minEdge) {
                eventTracker?.trackFileApply(trackData, "fail", "图片分辨率${media.width}*${media.height}太小", "image", format, media.size/1024, media.width, media.height)
                // The toast quotes the larger of the config's two minimums, e.g. 768 for 512 and
                // 768, while the check itself uses minEdge.
                showToast(getStr(R.string.resolution_too_low, config.minWidthPixels.coerceAtLeast(config.minHeightPixels)))
                return true
            }
            return false
        }
        // There is no onFailure, so any exception in this block, including the !! on unreadable
        // bounds, is swallowed. The method then falls through to return false and the pick is
        // accepted.
        runCatching {
            val bitmapOption = BitmapUtils.getBitmapOption(media.realPath)!!
            val format = bitmapOption.outMimeType.substringAfter("image/", bitmapOption.outMimeType)
            // 判断是否在支持的类型范围内
            if (!config.supportMimeTypes.isNullOrEmpty() && config.supportMimeTypes!!.none { it.equals(format, true) }) {
                eventTracker?.trackFileApply(trackData, "fail", "图片类型${format}不支持", "image", format, media.size/1024, bitmapOption.outWidth, bitmapOption.outHeight)
                // 不支持的格式
                showToast(formatTip ?: getStr(R.string.valid_img_formats))
                return true
            }
            // 判断是否满足尺寸大小
            val size = FileUtils.getFileByPath(media.realPath)?.length()
            // A null length skips the size limit; only a strictly larger file fails.
            if (size != null && size > maxfileSize) {
                eventTracker?.trackFileApply(trackData, "fail", "图片大小${size}不支持", "image", format, media.size/1024, bitmapOption.outWidth, bitmapOption.outHeight)
                showToast(getStr(R.string.image_too_large))
                return true
            }
            // 判断是否在支持的范围内
            if (bitmapOption.outWidth < minEdge || bitmapOption.outHeight < minEdge) {
                eventTracker?.trackFileApply(trackData, "fail", "图片分辨率${bitmapOption.outWidth}*${bitmapOption.outHeight}太小", "image", format, media.size/1024, bitmapOption.outWidth, bitmapOption.outHeight)
                showToast(getStr(R.string.resolution_too_low, config.minWidthPixels.coerceAtLeast(config.minHeightPixels)))
                return true
            }
        }
        return false
    }

}
