package com.fenribex.ai.module.common.glide.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenribex.ai.module.common.extensions.IOScope
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.ws.libs.app.base.BaseApplication
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

fun glideLoadImageAutoHeightMatchW(
    imageView: ImageView,
    res: Any?,
    radius: Int = 0,
    width: Int = 0,
    placeHolderDrawable: Drawable? = ImageOptions.DrawableOptions.DEFAULT.placeHolderDrawable,
    errorDrawable: Drawable? = ImageOptions.DrawableOptions.DEFAULT.errorDrawable,
    fallbackDrawable: Drawable? = ImageOptions.DrawableOptions.DEFAULT.fallbackDrawable,
    onFinshed: () -> Unit = {}
) {

    Glide.with(imageView.context).asBitmap()
        .transform(RoundedCornersTransformation(radius, 0))
        .placeholder(placeHolderDrawable)
        .error(errorDrawable)
        .fallback(fallbackDrawable)
        .load(res).into(ResizeWidthImageViewTarget(imageView, width, onFinshed))

}

suspend fun glideWithBitmap(
    url: Any,
): Bitmap {
    return suspendCancellableCoroutine {
        // Glide's blocking get() throws if called on the main thread, so the load is moved onto
        // IOScope before waiting on it.
        IOScope.launch {
            try {
                val bitmap = Glide.with(BaseApplication.instance)
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get() // 同步方式，已在IO线程中
                it.resume(bitmap)
            } catch (e: Exception) {
                // Any load failure still returns a non-null 1x1 bitmap rather than throwing, so
                // callers cannot tell a failed load from a tiny image.
                it.resume(Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565))
            }
        }
    }
}

suspend fun glideWithSizeBitmap(
    url: Any,
    width: Int = 150,
    height: Int = 150,
    quality: Int = 80, // JPEG压缩质量控制（0-100）
): Bitmap {
    return suspendCoroutine {
        IOScope.launch {
            try {
                // encodeQuality only affects how Glide encodes the resized bitmap for its disk
                // cache; the returned Bitmap is not recompressed.
                val bitmap = Glide.with(BaseApplication.instance)
                    .asBitmap()
                    .load(url)
                    .override(width, height)
                    .encodeQuality(quality)
                    .submit()
                    .get() // 同步方式，已在IO线程中
                it.resume(bitmap)
            } catch (e: Exception) {
                it.resume(Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565))
            }
        }
    }
}

suspend fun glideWithThumbBitmap(
    url: Any,
    width: Int = 150,
    height: Int = 150,
    quality: Int = 80,
): Bitmap? {
    val bitmap = suspendCoroutine<Bitmap?> {
        IOScope.launch {
            try {
                // Both caches are skipped, so every call decodes the source again and nothing is
                // kept afterwards.
                val bitmap = Glide.with(BaseApplication.instance)
                    .asBitmap()
                    .load(url)
                    .override(width, height)
                    .encodeQuality(quality)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .submit()
                    .get() // 同步方式，已在IO线程中
                it.resume(bitmap)
            } catch (e: Exception) {
                // Unlike the two loaders above, failure here yields null instead of a 1x1
                // placeholder.
                it.resume(null)
            }
        }
    }
    return bitmap
}
