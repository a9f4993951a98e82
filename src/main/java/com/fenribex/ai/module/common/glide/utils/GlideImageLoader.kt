/*
 * Turns an ImageOptions into a Glide request. loadImage chooses between the GIF and the drawable
 * paths and adds the listener, crossfade and thumbnail. buildOptions maps the cache, priority,
 * placeholder, size and decode settings onto RequestOptions, then gathers the bitmap
 * transformations into one ordered list. BorderTransformation strokes a border just inside the
 * bitmap's edges; its equals, hashCode and disk-cache key all cover width, colour and radius, so
 * Glide caches different borders apart.
 */
package com.fenribex.ai.module.common.glide.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.CropCircleWithBorderTransformation
import jp.wasabeef.glide.transformations.GrayscaleTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import java.security.MessageDigest

/**
 * Glide 加载实现：把 ImageOptions 转成 Glide 的请求
 */
object GlideImageLoader {

    fun cleanImg(context: Context, imageView: ImageView) {
        Glide.with(context).clear(imageView)
    }

    fun preloadImage(context: Context, url: Any?) {
        Glide.with(context).load(url).preload()
    }

    @Suppress("UNCHECKED_CAST")
    fun loadImage(options: ImageOptions) {
        // Without a target view, nothing is loaded.
        val imageView = options.imageView ?: return
        // An explicit context takes precedence over the view's own.
        val manager = Glide.with(options.context ?: imageView.context)
        val requestOptions = buildOptions(options)
        // The GIF path returns early, so crossFade and the thumbnail settings never apply to GIFs.
        if (options.gif) {
            manager.asGif().load(options.res).apply(requestOptions)
                .listener(options.imageListener as RequestListener<com.bumptech.glide.load.resource.gif.GifDrawable>?)
                .into(imageView)
            return
        }
        var request = manager.load(options.res).apply(requestOptions)
            .listener(options.imageListener as RequestListener<android.graphics.drawable.Drawable>?)
        if (options.crossFade) request = request.transition(DrawableTransitionOptions.withCrossFade())
        // thumbnailUrl takes precedence. A fraction is used only when strictly between 0 and 1;
        // for example, 0.25 first shows the image decoded at a quarter of its size.
        if (options.thumbnailUrl != null) {
            request = request.thumbnail(manager.load(options.thumbnailUrl).apply(requestOptions))
        } else if (options.thumbnail > 0f && options.thumbnail < 1f) {
            @Suppress("DEPRECATION")
            request = request.thumbnail(options.thumbnail)
        }
        request.into(imageView)
    }

    private fun buildOptions(options: ImageOptions): RequestOptions {
        var ro = RequestOptions()
            .skipMemoryCache(options.skipMemoryCache)
            .diskCacheStrategy(options.diskCacheStrategy.strategy)
            .priority(options.priority.priority)
        // A nonzero resource id takes precedence over the drawable, and the same rule holds for
        // error and fallback. The drawable may be null, which sets none.
        ro = if (options.placeHolderResId != 0) ro.placeholder(options.placeHolderResId) else ro.placeholder(options.placeHolderDrawable)
        ro = if (options.errorResId != 0) ro.error(options.errorResId) else ro.error(options.errorDrawable)
        ro = if (options.fallbackResId != 0) ro.fallback(options.fallbackResId) else ro.fallback(options.fallbackDrawable)
        if (!options.anim) ro = ro.dontAnimate()
        options.size?.let { ro = ro.override(it.width, it.height) }
        // This comes after size, so showOriginal overrides any size the caller gave.
        if (options.showOriginal) ro = ro.override(Target.SIZE_ORIGINAL)
        options.format?.let {
            // Every config other than RGB_565 maps to ARGB_8888.
            ro = ro.format(if (it == Bitmap.Config.RGB_565) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888)
        }
        // Order matters, because the transformations run in list order: crop or fit, grayscale,
        // blur, then circle or corners and border, then the caller's own.
        val transforms = ArrayList<Transformation<Bitmap>>()
        if (options.centerCrop) transforms.add(CenterCrop())
        if (options.fitCenter) transforms.add(FitCenter())
        if (options.gray) transforms.add(GrayscaleTransformation())
        if (options.blur) transforms.add(BlurTransformation(options.blurRadius, options.blurSampling))
        // A circle takes its border from the circle transformation, so the rounded-corner and
        // border options are ignored.
        if (options.circle) {
            transforms.add(CropCircleWithBorderTransformation(options.borderWidth, options.borderColor))
        } else {
            if (options.roundedCorners) {
                transforms.add(RoundedCornersTransformation(options.roundRadius, 0, RoundedCornersTransformation.CornerType.ALL))
            }
            // A border is added only without rounded corners, or with them when the type is
            // ALL_BORDER. For example, roundedCorners with cornerType ALL and borderWidth 4 draws
            // no border.
            if (options.borderWidth > 0 && (!options.roundedCorners || options.cornerType == ImageOptions.CornerType.ALL_BORDER)) {
                transforms.add(BorderTransformation(options.borderWidth, options.borderColor, options.roundRadius))
            }
        }
        transforms.addAll(options.transformation)
        if (transforms.isNotEmpty()) ro = ro.transform(*transforms.toTypedArray())
        return ro
    }

    /** 描边（圆角时沿圆角描） */
    private class BorderTransformation(
        private val borderWidth: Int,
        private val borderColor: Int,
        private val radius: Int
    ) : BitmapTransformation() {

        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // The output is the same size as the input and is taken from Glide's pool; outWidth
            // and outHeight are not used.
            val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
            result.setHasAlpha(true)
            val canvas = Canvas(result)
            canvas.drawBitmap(toTransform, 0f, 0f, null)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                strokeWidth = borderWidth.toFloat()
                color = borderColor
            }
            // A stroke is centred on its path, so the rect is inset by half the width to keep the
            // whole stroke inside. Width 4 puts the path 2 px in, and the stroke covers 0 to 4.
            val half = borderWidth / 2f
            val rect = RectF(half, half, toTransform.width - half, toTransform.height - half)
            // A radius of 0 gives square corners.
            canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
            return result
        }

        override fun equals(other: Any?): Boolean =
            other is BorderTransformation && other.borderWidth == borderWidth && other.borderColor == borderColor && other.radius == radius

        override fun hashCode(): Int = (borderWidth * 31 + borderColor) * 31 + radius

        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
            messageDigest.update("GlideImageLoader.Border($borderWidth,$borderColor,$radius)".toByteArray(CHARSET))
        }
    }
}
