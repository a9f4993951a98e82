/*
 * Resizes a bitmap so its height becomes targetHeightPx while keeping its aspect ratio, then
 * paints it into a pooled bitmap clipped to a rounded rectangle. Glide's outWidth and outHeight
 * are ignored, so the output size depends only on the source ratio and the target height. equals,
 * hashCode and updateDiskCacheKey all use the same two parameters. Two instances with equal values
 * therefore share memory and disk cache entries.
 */
package com.fenribex.ai.module.common.glide

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlin.math.roundToInt

/**
 * 一個自訂的 Bitmap 轉換器：
 * 1. 依據目標高度 (targetHeightPx)，等比例調整圖片寬度
 * 2. 會讓圖片原圖畫面等比例縮放，並填滿目標區域
 * 3. 對輸出的區域套用圓角
 *
 * 適合在 Glide 的 Bitmap Pool 環境中使用，並可將相同參數的圖也做硬碟快取 (Disk Cache)。
 */
class AspectRatioResizeWithCornersTransformation(
    private val targetHeightPx: Int,
    private val roundingRadiusPx: Int
) : BitmapTransformation() {
    /**
     * Encoded once in init and fed first into every disk cache key.
     */
    private val idBytes: ByteArray
    /**
     * Part of both hashCode and the disk cache key, so changing this string makes earlier
     * disk-cached results stop matching.
     */
    private val id = "com.example.glide.transform.AspectRatioResizeWithCornersTransformation.v2"

    init {
        // 編碼轉變識別號碼 (ID)，用於在硬碟快取 key 中區分此轉換器及其版本
        idBytes = id.toByteArray(Key.CHARSET)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as AspectRatioResizeWithCornersTransformation
        return targetHeightPx == that.targetHeightPx && roundingRadiusPx == that.roundingRadiusPx
    }

    /**
     * Mixes the id hash with both parameters, consistent with equals, which compares only those
     * two parameters.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + targetHeightPx
        result = 31 * result + roundingRadiusPx
        return result
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // 計算在目標高度下，該張圖片等比例縮放後應該的寬度
        val originalWidth = toTransform.width
        val originalHeight = toTransform.height

        // 等比例運算: (原始寬 / 原始高) * 目標高
        val calculatedWidth = (targetHeightPx * (originalWidth.toFloat() / originalHeight)).roundToInt()

        // 安全性檢查：如果算出來的寬或高是 0 或者不合理，就直接回傳原圖或直接略過
        if (calculatedWidth <= 0 || targetHeightPx <= 0) {
            // The source is returned untouched, neither scaled nor rounded.
            return toTransform
        }

        // Glide 會透過 BitmapPool 盡量重用 bitmap 記憶體，可避免 OOM
        val rounded = pool.get(calculatedWidth, targetHeightPx, toTransform.config ?: Bitmap.Config.ARGB_8888)
        // Corners outside the rounded rectangle are never painted, so the alpha flag is what lets
        // them show as transparent.
        rounded.setHasAlpha(true)

        // 準備繪製程序
        val shader = android.graphics.BitmapShader(
            toTransform, 
            android.graphics.Shader.TileMode.CLAMP, 
            android.graphics.Shader.TileMode.CLAMP
        )

        // 計算從原圖縮放到目標寬高的比例矩陣 Matrix
        val matrix = android.graphics.Matrix()
        // Each axis gets its own scale because calculatedWidth was rounded; for 400x200 to 200x100
        // both come out as 0.5.
        val scaleX = calculatedWidth.toFloat() / originalWidth
        val scaleY = targetHeightPx.toFloat() / originalHeight
        matrix.setScale(scaleX, scaleY)
        // The local matrix maps source pixels onto the output size, so the rounded rect below
        // samples the whole scaled image.
        shader.setLocalMatrix(matrix)

        val paint = android.graphics.Paint()
        paint.shader = shader
        // 開啟抗鋸齒，讓繪製出的圓角邊緣更平滑
        paint.isAntiAlias = true

        // 利用 Canvas 將調整好大小並處理圓角的圖片寫入新的 bitmap
        val canvas = android.graphics.Canvas(rounded)
        val rect = android.graphics.RectF(0f, 0f, calculatedWidth.toFloat(), targetHeightPx.toFloat())

        // 繪製圓角矩形 (畫出 Shader 本身)
        canvas.drawRoundRect(rect, roundingRadiusPx.toFloat(), roundingRadiusPx.toFloat(), paint)

        return rounded
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // 更新硬碟快取的 key，確保快取 key 能識別出這個轉換參數
        messageDigest.update(idBytes)
        // Two big-endian ints make 8 bytes, height first and then radius.
        messageDigest.update(
            ByteBuffer.allocate(8).putInt(targetHeightPx).putInt(roundingRadiusPx).array()
        )
    }
}
