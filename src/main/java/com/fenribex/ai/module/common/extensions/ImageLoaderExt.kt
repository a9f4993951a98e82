/*
 * ImageView helpers. One maps the current drawable through the view's image matrix to get its
 * bounds inside the view. The other loads a URL with Glide as a circle-cropped image, with a round
 * placeholder.
 */
package com.fenribex.ai.module.common.extensions

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.fenribex.ai.module.res.R

fun ImageView.getDisplayRect(): Rect {
    // With no drawable there are no bounds, so an empty Rect is returned.
    val d = drawable ?: return Rect()

    // Get image matrix values and place them in an array
    val f = FloatArray(9)
    imageMatrix.getValues(f)

    // Calculate the scaled dimensions
    val width = d.intrinsicWidth * f[Matrix.MSCALE_X]
    val height = d.intrinsicHeight * f[Matrix.MSCALE_Y]

    // Get image position
    val x = f[Matrix.MTRANS_X]
    val y = f[Matrix.MTRANS_Y]

    return Rect(x.toInt(), y.toInt(), (x + width).toInt(), (y + height).toInt())
}

fun ImageView.loadCircularImage(
    context: Context,
    imageUrl: String?,
    placeholderResId: Int = R.drawable.rm_ic360_audio
) {
    // 创建一个圆形的占位Drawable
    val bitmap = BitmapFactory.decodeResource(resources, placeholderResId)
    // The placeholder resource is decoded and made circular, and that one drawable serves as both
    // the placeholder and the error image.
    androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(
        resources,
        bitmap
    ).also { roundedDrawable ->
        // 设置为圆形
        roundedDrawable.setCircular(true)
        // Glide is bound to the passed context rather than the view's own, so that context's
        // lifecycle governs the request.
        Glide.with(context)
            .load(imageUrl)
            .apply(
                RequestOptions()
                    .placeholder(roundedDrawable) // 使用占位符
                    .error(roundedDrawable) // 其他加载配置可以根据需要添加
                    .circleCrop() // 使用Glide的circleCrop来创建圆形
            )
            .into(this)
    }

}
