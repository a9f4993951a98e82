/*
 * Decodes, downsamples, rotates, scales, captures and saves Android bitmaps. Three file decoders
 * follow one sequence. First a bounds-only decode with inJustDecodeBounds fills outWidth and
 * outHeight. Next a power-of-two inSampleSize is usually derived from those sizes. Last a real
 * decode runs through decodeFileAndRotate, which applies the EXIF rotation reported by
 * readPictureDegree. compressImage works differently: it decodes at full size, searches JPEG
 * quality and, if no quality fits, shrinks the image by a square-root factor to meet a byte
 * budget. saveBitmap recycles the bitmap it is given, so callers such as compressBitmapAndSave
 * must not reuse that bitmap afterwards.
 */
package com.ws.libs.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.VectorDrawable
import android.media.ExifInterface
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.math.sqrt

object BitmapUtils {

    private const val TAG = "BitmapUtils"

    /**
     * 根据屏幕大小、图片资源大小生成inSampleSize的值
     *
     * @param options   BitmapFactory.Options 可以通过inJustDecodeBounds提前获取图片大小值。
     * @param reqWidth  期望生成的图片宽
     * @param reqHeight 期望生成的图片高
     * @return the inSampleSize value
     */
    @JvmStatic
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // 图片实际大小
        val height = options.outHeight
        // On a failed bounds decode outWidth and outHeight are -1, so the check below is false and
        // the result is 1.
        val width = options.outWidth
        // 初始缩放系数
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            // 求出缩放系数
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Example: 4000x3000 with a request of 1000x1000 gives halves of 2000x1500. The loop
            // stops at 2, since 2000/2 is not above 1000, and the method returns 2.
            while ((halfHeight / inSampleSize) > reqHeight
                && (halfWidth / inSampleSize) > reqWidth
            ) {
                // 获取最终的缩放比例
                inSampleSize *= 2
            }
        }
        // The result is always 1 or a power of two. A doubling happens only while both halved
        // sides are still above the request, so the decoded sides stay at or about above reqWidth
        // and reqHeight.
        return inSampleSize
    }

    /**
     * Returns true only when a readable image at path is wider than limitWidth or taller than
     * limitHeight. Only the bounds are decoded, never the pixels. An empty or null path, an
     * exception, or an undecodable file whose sizes stay -1 all return false.
     */
    @JvmStatic
    fun checkBitmapExceedLimit(path: String?, limitWidth: Int, limitHeight: Int): Boolean {
        if (TextUtils.isEmpty(path)) {
            return false
        }

        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            options.inJustDecodeBounds = false
            if (options.outWidth <= limitWidth && options.outHeight <= limitHeight) {
                return false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        return true
    }

    /**
     * Writes a downsampled, EXIF-rotated PNG to savePath only when a side of resPath exceeds
     * limit. An image already within limit, or one that fails to decode, returns false and nothing
     * is written.
     */
    @JvmStatic
    fun compressBitmapAndSave(resPath: String?, savePath: String?, limit: Int): Boolean {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(resPath, options)
        options.inJustDecodeBounds = false

        if (options.outWidth > limit || options.outHeight > limit) {
            var ratio = 1
            // Doubles until both sides fit: a 5000x3000 image with limit 1200 goes through ratios
            // 1, 2, 4 and 8, and decodes at 625x375.
            while (options.outWidth / ratio > limit || options.outHeight / ratio > limit) {
                ratio *= 2
            }
            options.inSampleSize = ratio
            // RGB_565 uses two bytes per pixel and keeps no alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565//防止oom
            val bitmap = decodeFileAndRotate(resPath, options) ?: return false
            // saveBitmap recycles this bitmap after writing it.
            return saveBitmap(savePath, bitmap)
        }

        return false
    }

    /**
     * The EXIF orientation is read before decoding. A null decode or a zero degree returns the
     * decoded bitmap unchanged; otherwise rotateBitmap produces the result. The caller's options
     * carry inSampleSize and the config.
     */
    @JvmStatic
    fun decodeFileAndRotate(path: String?, options: BitmapFactory.Options?): Bitmap? {
        val degree = readPictureDegree(path)
        val bitmap = BitmapFactory.decodeFile(path, options)
        return if (bitmap == null || degree == 0) bitmap else rotateBitmap(bitmap, degree)
    }

    /**
     * The sample size is computed from the stored, unrotated dimensions. For a 90 or 270 degree
     * photo, reqWidth is therefore matched against the stored width before rotation swaps the
     * sides.
     */
    @JvmStatic
    fun decodeSampledBitmapFromRFile(filePath: String?, reqWidth: Int, reqHeight: Int): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, options)
        options.inJustDecodeBounds = false
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        return decodeFileAndRotate(filePath, options)
    }

    /**
     * Decodes the resource twice, first bounds and then pixels, in RGB_565 with no EXIF rotation.
     */
    @JvmStatic
    fun decodeSampledBitmapFromResource(
        resources: Resources?,
        resId: Int,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap? {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, resId, options)
        options.inJustDecodeBounds = false
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inPreferredConfig = Bitmap.Config.RGB_565
        return BitmapFactory.decodeResource(resources, resId, options)
    }

    /**
     * Rasterizes at the drawable's intrinsic size. Bitmap.createBitmap throws
     * IllegalArgumentException if either intrinsic dimension is not positive.
     */
    @JvmStatic
    private fun getBitmap(vectorDrawable: VectorDrawable): Bitmap {
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return bitmap
    }

    /**
     * Works for any Drawable the id resolves to, drawing it at its intrinsic size into an
     * ARGB_8888 bitmap. Null is returned when getDrawable gives null.
     */
    @JvmStatic
    @SuppressLint("UseCompatLoadingForDrawables")
    fun getBitmapFromVector(context: Context, vectorDrawableId: Int): Bitmap? {
        var bitMapBank: Bitmap? = null
        val vectorDrawable = context.getDrawable(vectorDrawableId)
        if (vectorDrawable != null) {
            bitMapBank = Bitmap.createBitmap(
                vectorDrawable.intrinsicWidth,
                vectorDrawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(bitMapBank)
            vectorDrawable.setBounds(0, 0, bitMapBank.width, bitMapBank.height)
            vectorDrawable.draw(canvas)
        }
        return bitMapBank
    }

    /**
     * Scales each axis independently, so the aspect ratio is not kept. For example, 200x100 to
     * 100x100 gives factors 0.5 and 1.0. The true flag asks for filtered scaling.
     */
    @JvmStatic
    fun getNewBitmap(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap? {
        //计算压缩的比率
        val width = bitmap.width
        val height = bitmap.height
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        //获取想要缩放的matrix
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }

    /**
     * 读取图片属性：旋转的角度
     */
    @JvmStatic
    fun readPictureDegree(path: String?): Int {
        // Any IOException leaves exifInterface null, and the method returns 0. A null path throws
        // NullPointerException at the !!, which the IOException catch does not handle. Flip and
        // transpose orientations also map to 0.
        var exifInterface: ExifInterface? = null
        try {
            exifInterface = ExifInterface(path!!)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (exifInterface == null) return 0
        val orientation =
            exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    /**
     * 旋转图片
     */
    @JvmStatic
    fun rotateBitmap(bitmap: Bitmap, angle: Int): Bitmap? {
        // createBitmap sizes the result to the rotated bounds, so angles of 90 and 270 swap width
        // and height.
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Same as rotateBitmap but takes a float angle and declares a non-null return; compressImage
     * uses it.
     */
    private fun rotateImage(bitmap: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Writes PNG, where quality 100 has no effect because PNG is lossless. The finally block
     * closes the stream and recycles bitmap on both success and failure. A null bitmap still
     * creates or truncates the file and returns true. A path that cannot be opened returns false.
     */
    @JvmStatic
    fun saveBitmap(savePath: String?, bitmap: Bitmap?): Boolean {
        var out: OutputStream? = null
        try {
            out = FileOutputStream(savePath)
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            CloseableUtils.close(out)
            bitmap?.recycle()
        }
        return true
    }

    /**
     * @param activity             activity
     * @param isDeleteStatusBar    是否删除状态栏
     * @return Bitmap
     */
    @JvmStatic
    fun screenShot(activity: Activity, isDeleteStatusBar: Boolean): Bitmap {
        val view = activity.window.decorView
        val bitmap = view2Bitmap(view)
        // The crop size comes from the display metrics, not the view. Bitmap.createBitmap throws
        // IllegalArgumentException if that area, shifted down by the status bar height, falls
        // outside the captured bitmap.
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        return if (isDeleteStatusBar) {
            // Example: heightPixels 2000 and a status bar of 60 crop rows 60 to 1999, giving an
            // image 1940 pixels tall.
            val statusBarHeight = DeviceUtils.getStatusBarHeight(activity.applicationContext)
            Bitmap.createBitmap(bitmap, 0, statusBarHeight, dm.widthPixels, dm.heightPixels - statusBarHeight)
        } else {
            Bitmap.createBitmap(bitmap, 0, 0, dm.widthPixels, dm.heightPixels)
        }
    }

    /**
     * @param view  需要转换成Bitmap的View
     * @return 转换后的Bitmap
     */
     @JvmStatic
     fun view2Bitmap(view: View) : Bitmap {
        // The view's drawing-cache flags are saved here and restored after the capture, so its
        // cache settings end as they began.
        val isDrawingCacheEnable = view.isDrawingCacheEnabled
        val viewWillNotDraw = view.willNotCacheDrawing()
        view.isDrawingCacheEnabled = true
        view.setWillNotCacheDrawing(false)
        val drawingCache = view.drawingCache
        val bitmap = if (drawingCache == null || drawingCache.isRecycled) {
            // With no usable cache, the view is measured with UNSPECIFIED specs so it picks its
            // own size, then laid out at the origin before the cache is built. This changes the
            // view's current layout.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            view.buildDrawingCache()
            val bm = view.drawingCache
            if (bm == null || bm.isRecycled) {
                // If the cache still cannot be built, the view draws directly into an RGB_565
                // bitmap of its measured size, which drops alpha.
                val newBitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.RGB_565)
                val canvas = Canvas(newBitmap)
                view.draw(canvas)
                newBitmap
            } else {
                Bitmap.createBitmap(bm)
            }
        } else {
            Bitmap.createBitmap(drawingCache)
        }

        view.setWillNotCacheDrawing(viewWillNotDraw)
        view.isDrawingCacheEnabled = isDrawingCacheEnable
        return bitmap
    }

    /**
     * 压缩图片，使其大小不超过指定值
     *
     * @param inputPath 输入图片绝对路径
     * @param maxSizeBytes 最大字节数，例如 300 * 1024
     * @param outputDir 输出目录
     * @return 压缩后图片绝对路径，如果失败则返回 null
     *
     */
    @Throws(IOException::class)
    fun compressImage(
        inputPath: String,
        maxSizeBytes: Long,
        outputDir: String
    ): String? {
        // Decodes the full image with no sampling, so memory use follows the source resolution.
        // The output is the input name without extension plus _compressed.jpg inside outputDir,
        // replacing any earlier file. ExifInterface and the file writes can throw IOException.
        val inputFile = File(inputPath)
        if (!inputFile.exists()) return null

        // 1. 解码原图
        val rawBitmap = BitmapFactory.decodeFile(inputPath) ?: return null

        // 2. 读取旋转角度并矫正
        val exif = ExifInterface(inputPath)
        val orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
        val angle = exifOrientationToDegrees(orientation)
        val bitmap = if (angle != 0) rotateImage(rawBitmap, angle.toFloat()) else rawBitmap

        // 3. 先看原图是否已经满足条件
        val outputDirFile = File(outputDir).apply { mkdirs() }
        val outputFile = File(outputDirFile, inputFile.nameWithoutExtension + "_compressed.jpg")
        var baos = ByteArrayOutputStream()
        var quality = 85  // 初始质量（高质量但尽量小）

        // 测试一次，如果原始就小于最大限制，直接保存
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        // When quality 85 already fits, the bitmap is compressed a second time, straight into the
        // file, instead of reusing baos.
        if (baos.size() <= maxSizeBytes) {
            FileOutputStream(outputFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
            }
            bitmap.recycle()
            return outputFile.absolutePath
        }

        // 4. 否则按照指定策略压缩
        var left = 0
        var right = quality
        var bestStream: ByteArray? = null

        // 首先尝试调整质量参数压缩（保持尺寸不变）
        while (left <= right) {
            val mid = left + (right - left) / 2
            baos.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, mid, baos)
            val size = baos.size()
            if (size <= maxSizeBytes) {
                bestStream = baos.toByteArray()  // 找到满足条件的最高质量，立即更新
                left = mid + 1   // 尝试更高质量
            } else {
                right = mid - 1  // 质量太高，降低质量
            }
        }

        // 5. 如果调整质量仍然过大，则缩放尺寸并再次尝试质量调整
        if (bestStream != null) {
            val result = bestStream
            FileOutputStream(outputFile).use { fos ->
                fos.write(result)
            }
            bitmap.recycle()
            return outputFile.absolutePath
        } else {
            // 质量调整已无效，需要降低分辨率
            // 根据当前大小与目标大小比例计算缩放因子（缩放尺寸通常是 sqrt 比例）
            baos.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos) // 设定一个初始质量用于计算比例
            val currentSize = baos.size()
            // Byte size roughly follows pixel count, which follows the square of the side scale.
            // For example, 1,200,000 bytes at quality 75 with a 300,000 limit gives sqrt(0.25) =
            // 0.5, so 4000x3000 becomes 2000x1500.
            val scaleFactor = sqrt(maxSizeBytes.toDouble() / currentSize)
            // This case is reached when the quality-75 output is already within maxSizeBytes; the
            // method returns null rather than scaling up.
            if (scaleFactor >= 1.0) {
                // 缩放因子不小于 1，无法通过缩小尺寸继续压缩
                bitmap.recycle()
                return null
            }
            val newWidth = (bitmap.width * scaleFactor).toInt()
            val newHeight = (bitmap.height * scaleFactor).toInt()
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
            bitmap.recycle()

            // 对缩放后的图片再次查找满足大小的最高质量
            left = 0
            // The second search covers the full 0..100 range on the scaled bitmap. If even quality
            // 0 is too large, null is returned and no file is written.
            right = 100
            bestStream = null
            while (left <= right) {
                val mid = left + (right - left) / 2
                baos.reset()
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, mid, baos)
                val size = baos.size()
                if (size <= maxSizeBytes) {
                    bestStream = baos.toByteArray()
                    left = mid + 1
                } else {
                    right = mid - 1
                }
            }

            scaledBitmap.recycle()

            return if (bestStream != null) {
                val result = bestStream!!
                FileOutputStream(outputFile).use { fos -> fos.write(result) }
                outputFile.absolutePath
            } else {
                // 连最低质量都无法满足大小
                null
            }
        }
    }

    /**
     * 获取图片尺寸信息
     *
     * @param path 图片路径
     * @return options
     */
    fun getBitmapOption(path: String): BitmapFactory.Options? {
        // Only the bounds fields are filled. An undecodable file still returns options, with
        // outWidth and outHeight of -1; null comes only from an exception.
        return try {
            val op = BitmapFactory.Options()
            op.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, op)
            op
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取图片后缀名
     *
     * @param path 图片路径
     * @return suffix 图片格式
     */
    fun getSuffix(path: String) : String? {
        // Returns the decoder's MIME type, such as image/jpeg, rather than a file extension. It is
        // null when the type cannot be determined or an exception occurs.
        return try {
            val op = BitmapFactory.Options()
            op.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, op)
            op.outMimeType
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 根据 MaxSize 处理缩略图
     * @param maxSize 缩略图最大边默认大小为 100px
     * @param quality 压缩质量 0-100
     * @return 缩略图
     */
    fun resizeBitmapToMaxSize(bitmap: Bitmap, maxSize: Int = 100, quality: Int = 100) : ByteArray {
        // The longest side is brought to maxSize and the other side kept in proportion. For
        // example, 400x200 with maxSize 100 gives ratio 4 and a 100x50 result. A 50x20 source
        // gives ratio 0.5 and is enlarged to 100x40. A short side that scales below 1 truncates to
        // 0, and createScaledBitmap then throws. PNG output ignores quality.
        val originalWidth = bitmap.width.toFloat()
        val originalHeight = bitmap.height.toFloat()

        // 计算缩放比例
        val ratio = max(originalWidth, originalHeight) / maxSize // 以最长边为基准缩放
        var width = originalWidth / ratio
        var height = originalHeight / ratio

        val baos = ByteArrayOutputStream()
        // 创建缩放后的 Bitmap
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width.toInt(), height.toInt(), true)
        // 将缩放后的图片转换成字节数组
        scaledBitmap.compress(Bitmap.CompressFormat.PNG, quality, baos)
        return baos.toByteArray()
    }

    /**
     * 根据屏幕大小、图片资源大小生成inSampleSize的值
     *
     * @param limit Bitmap最大边的尺寸
     * @return the inSampleSize value
     */
    @JvmStatic
    fun decodeSampledBitmapFromRFile(resPath: String?, limit: Int): Bitmap? {
        // The loop tests each side after one more halving, so ratio stops while dimension/ratio is
        // still above limit. For example, 5000x3000 with limit 1200 gives ratio 4 and decodes
        // about 1250x750, where compressBitmapAndSave would pick 8.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(resPath, options)
        options.inJustDecodeBounds = false
        return if (options.outWidth > limit || options.outHeight > limit) {
            var ratio = 1
            while (options.outWidth / ratio / 2 > limit || options.outHeight / ratio / 2 > limit) {
                ratio *= 2
            }
            options.inSampleSize = ratio
            options.inPreferredConfig = Bitmap.Config.RGB_565
            decodeFileAndRotate(resPath, options)
        } else {
            // When the image is within limit or the bounds decode failed, the file is decoded at
            // full size with the default ARGB_8888 config.
            decodeFileAndRotate(resPath, options)
        }
    }

    /**
     * Same mapping as readPictureDegree, but it takes an orientation value that has already been
     * read.
     */
    private fun exifOrientationToDegrees(orientation: Int): Int {
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90  -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }
}
