/*
 * A Glide bitmap transformation that blurs the source with RenderScript's intrinsic blur and then
 * clips the result to a rounded rectangle. transform takes a pooled bitmap the size of the source
 * and gets a blurred copy from applyBlur. It draws that copy through a rounded-rect clip into the
 * pooled bitmap, then recycles the copy. The output keeps the source size; outWidth and outHeight
 * are not used. The cache key, equals and hashCode all derive from blurRadius and cornerRadius, so
 * two instances with the same values count as the same transformation.
 */
package com.fenribex.ai.module.common.widget

import jp.wasabeef.glide.transformations.BitmapTransformation
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.fenribex.ai.module.common.extensions.getApp
import java.security.MessageDigest

/**
 * 自定义Glide变换：毛玻璃 + 圆角
 *
 * @param context 上下文
 * @param blurRadius 毛玻璃模糊半径（0-25，值越大越模糊）
 * @param cornerRadius 图片圆角半径（单位：px）
 */
class RenderScriptBlurTransformation(
    context: Context,
    private val blurRadius: Int = 25,
    private val cornerRadius: Float = 16f
) : BitmapTransformation() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    // 初始化RenderScript（用于毛玻璃效果）
    private val renderScript by lazy {
        // Created once per instance, on the first blur, from the application context returned by
        // getApp rather than from the constructor's context.
        RenderScript.create(getApp())
    }

    /**
     * 变换逻辑：先应用毛玻璃，再添加圆角
     */
    override fun transform(
        context: Context,
        pool: BitmapPool,
        source: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // 1. 从Bitmap池获取或创建目标Bitmap
        val toTransform = pool.get(
            source.width,
            source.height,
            source.config ?: Bitmap.Config.RGB_565
        )
        // 2. 应用毛玻璃效果
        val blurredBitmap = applyBlur(source, blurRadius)
        // 3. 用圆角路径裁剪毛玻璃后的图片
        val canvas = Canvas(toTransform)
        // 先清空背景（避免残留）
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // 定义圆角路径
        val path = Path().apply {
            addRoundRect(
                RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()),
                cornerRadius,
                cornerRadius,
                Path.Direction.CCW
            )
        }
        // 设置裁剪路径，绘制毛玻璃后的图片
        canvas.clipPath(path)
        // The blurred bitmap has the source's size, so drawing it at the origin fills the clipped
        // area exactly.
        canvas.drawBitmap(blurredBitmap, 0f, 0f, paint)
        // 释放模糊Bitmap（避免内存泄漏）
        blurredBitmap.recycle()

        return toTransform
    }

    /**
     * 应用毛玻璃效果（基于RenderScript）
     */
    private fun applyBlur(source: Bitmap, radius: Int): Bitmap {
        // 创建RenderScript输入/输出分配
        val input = Allocation.createFromBitmap(renderScript, source)
        val output = Allocation.createTyped(renderScript, input.type)

        // 配置毛玻璃脚本（限制半径最大为25，RenderScript限制）
        val script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript)).apply {
            // Only the upper bound is clamped: a radius of 40 becomes 25.
            setRadius(radius.coerceAtMost(25).toFloat())
            setInput(input)
            forEach(output)
        }
        // 输出到目标Bitmap
        val result = Bitmap.createBitmap(source.width, source.height, source.config!!)
        output.copyTo(result)
        // 释放资源
        input.destroy()
        output.destroy()
        script.destroy()

        return result
    }

    /**
     * 更新缓存Key：基于模糊半径和圆角，确保相同参数不重复处理
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // With blurRadius 25 and cornerRadius 16f the key is "custom_blur_rounded_25_16.0".
        // hashCode hashes the same string, so it agrees with equals.
        val data = "custom_blur_rounded_${blurRadius}_$cornerRadius".toByteArray(Charsets.UTF_8)
        messageDigest.update(data)
    }

    /**
     * 重写equals和hashCode，确保缓存唯一性
     */
    override fun equals(other: Any?): Boolean {
        return if (other is RenderScriptBlurTransformation) {
            other.blurRadius == blurRadius && other.cornerRadius == cornerRadius
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return "custom_blur_rounded_${blurRadius}_$cornerRadius".hashCode()
    }
}
