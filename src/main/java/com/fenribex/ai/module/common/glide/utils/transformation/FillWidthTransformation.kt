/*
 * Scales a bitmap to Glide's target width and keeps its aspect ratio. It has no settings, so all
 * instances are equal and share one cache key.
 */
package com.fenribex.ai.module.common.glide.utils.transformation

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.roundToInt

/**
 * 按目标宽度等比缩放，图片铺满宽度，高度随比例
 */
class FillWidthTransformation : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A width of 0 or below, such as Target.SIZE_ORIGINAL, or a width that already matches,
        // returns the input unchanged.
        if (outWidth <= 0 || toTransform.width == outWidth) return toTransform
        // For example, 1000x500 scaled to 300 wide gives 500 * 300 / 1000 = 150. Very wide images
        // are held to at least 1 px high.
        val height = (toTransform.height * outWidth.toFloat() / toTransform.width).roundToInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(toTransform, outWidth, height, true)
    }

    override fun equals(other: Any?): Boolean = other is FillWidthTransformation

    override fun hashCode(): Int = ID.hashCode()

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    private companion object {
        const val ID = "com.fenribex.ai.module.common.glide.utils.transformation.FillWidthTransformation"
    }
}
