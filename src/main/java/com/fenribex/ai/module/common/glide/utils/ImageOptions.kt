/*
 * Holds the mutable settings of one image load. Every field starts at a default, so a caller sets
 * only what differs and GlideImageLoader reads the rest. The nested types carry placeholders, the
 * disk cache and priority choices, a fixed size and a corner style.
 */
package com.fenribex.ai.module.common.glide.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * 图片加载的参数，由 ImageLoadUtil.loadImageOptions 填写，交给 GlideImageLoader.loadImage
 */
class ImageOptions {
    var res: Any? = null
    var imageView: ImageView? = null
    var context: Context? = null
    /**
     * A resource id of 0 means unset, and buildOptions then uses the matching drawable.
     */
    var placeHolderResId: Int = DrawableOptions.DEFAULT.placeHolderResId
    var placeHolderDrawable: Drawable? = DrawableOptions.DEFAULT.placeHolderDrawable
    var errorResId: Int = DrawableOptions.DEFAULT.errorResId
    var errorDrawable: Drawable? = DrawableOptions.DEFAULT.errorDrawable
    var fallbackResId: Int = DrawableOptions.DEFAULT.fallbackResId
    var fallbackDrawable: Drawable? = DrawableOptions.DEFAULT.fallbackDrawable
    var crossFade = false
    var skipMemoryCache = false
    var anim = true
    var gif = false
    var diskCacheStrategy = DiskCache.AUTOMATIC
    var priority = LoadPriority.NORMAL
    /**
     * Only used when strictly between 0 and 1 and thumbnailUrl is null.
     */
    var thumbnail = 0f
    var thumbnailUrl: Any? = null
    var size: OverrideSize? = null
    var circle = false
    var gray = false
    var centerCrop = false
    var fitCenter = false
    var format: Bitmap.Config? = null
    /**
     * With 0 and no circle, no border is drawn.
     */
    var borderWidth = 0
    var borderColor = 0
    var blur = false
    /**
     * Passed with blurSampling to BlurTransformation, but only when blur is true.
     */
    var blurRadius = 25
    var blurSampling = 4
    var roundedCorners = false
    /**
     * Used both for rounded corners and as the corner radius of the border stroke.
     */
    var roundRadius = 0
    /**
     * Only read to decide whether a border accompanies rounded corners.
     */
    var cornerType = CornerType.ALL
    /**
     * Appended after every built-in transformation.
     */
    var transformation: Array<out Transformation<Bitmap>> = emptyArray()
    var showOriginal = false
    /**
     * Cast in loadImage to a RequestListener of GifDrawable or of Drawable, depending on gif.
     */
    var imageListener: GlideRequestListener? = null

    /** 占位图、错误图、null 资源图 */
    class DrawableOptions(
        val placeHolderResId: Int = 0,
        val placeHolderDrawable: Drawable? = null,
        val errorResId: Int = 0,
        val errorDrawable: Drawable? = null,
        val fallbackResId: Int = 0,
        val fallbackDrawable: Drawable? = null
    ) {
        companion object {
            /**
             * All ids are 0 and all drawables null, so by default no placeholder, error or
             * fallback image is set.
             */
            val DEFAULT = DrawableOptions()
        }
    }

    /** 磁盘缓存 */
    enum class DiskCache(val strategy: DiskCacheStrategy) {
        AUTOMATIC(DiskCacheStrategy.AUTOMATIC),
        ALL(DiskCacheStrategy.ALL)
    }

    /** 加载优先级 */
    enum class LoadPriority(val priority: Priority) {
        NORMAL(Priority.NORMAL)
    }

    /** 指定加载大小 */
    class OverrideSize(val width: Int, val height: Int)

    /** 圆角样式：四角；四角并描边 */
    enum class CornerType {
        ALL,
        ALL_BORDER
    }
}
