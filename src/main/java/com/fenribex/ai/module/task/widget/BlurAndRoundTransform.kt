/*
 * A Glide BitmapTransformation that blurs the source and clips the result to a rounded rectangle
 * of the requested output size. It blurs a mutable ARGB_8888 copy with RenderScript and switches
 * to the Java blur when RenderScript throws RSRuntimeException. It then paints a rounded rect into
 * a pooled bitmap and draws the blurred copy onto it in SRC_IN mode. The disk cache key holds both
 * radii, so results with different settings are cached apart.
 */
package com.fenribex.ai.module.task.widget

import jp.wasabeef.glide.transformations.internal.FastBlur as JavaBlur
import jp.wasabeef.glide.transformations.internal.RSBlur as RenderScriptBlur
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.renderscript.RSRuntimeException
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.liulishuo.okdownload.OkDownloadProvider
import java.security.MessageDigest

class BlurAndRoundTransform(private val blurRadius: Int, private val cornerRadius: Int) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, src: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // 1. 模糊处理
        var blurredBitmap = src.copy(Bitmap.Config.ARGB_8888, true)

        // The copy leaves src unchanged and gives both blur paths a mutable ARGB_8888 bitmap.
        try {
            blurredBitmap = RenderScriptBlur.blur(OkDownloadProvider.context, blurredBitmap, blurRadius)

        } catch (e: RSRuntimeException) {
            // 回退到Java实现
            blurredBitmap = JavaBlur.blur(blurredBitmap, blurRadius, true)

        }

        // 2. 圆角处理
        val output = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val rect = RectF(0f, 0f, outWidth.toFloat(), outHeight.toFloat())

        // 绘制圆角裁剪
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)

        // 应用SRC_IN模式
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // A null source rect scales the whole blurred bitmap into rect. A 1000x500 source drawn
        // into 200x100 is scaled down, and a source with a different aspect ratio is stretched.
        canvas.drawBitmap(blurredBitmap, null, rect, paint)
        
        return output
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Any parameter that changes the output must be in the key. Radii 25 and 12 give
        // "BlurRound:25:12".
        messageDigest.update("BlurRound:${blurRadius}:${cornerRadius}".toByteArray())
    }
}
