/*
 * Extension helpers that size and rotate an ImageView. adjustParentView compares the drawable's
 * aspect ratio with the parent's measured size. It makes the view fill the parent along the
 * limiting side, and adjustViewBounds with FIT_CENTER sizes the other side. rotateImage either
 * animates the view's own rotation property or, without animation, rotates only the drawn content
 * through an image matrix.
 */
package com.fenribex.ai.module.common.widget.imageview

import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

fun ImageView.adjustParentView(picDrawable: Drawable) {
    val view = this
    try {
        val pView = (view.parent as View)
        val viewWidth = pView.width
        val viewHeight = pView.height


        // 图片的原始尺寸
        val imageWidth = picDrawable.intrinsicWidth
        val imageHeight = picDrawable.intrinsicHeight

        // Stops while the parent is unmeasured or the drawable reports no intrinsic size, which
        // also keeps the ratios below from dividing by zero.
        if (viewWidth == 0 || viewHeight == 0 || imageWidth <= 0 || imageHeight <= 0) return


        // 计算图片的宽高比
        val imageAspectRatio = imageWidth.toFloat() / imageHeight
        val viewAspectRatio = viewWidth.toFloat() / viewHeight


        // 确定图片是宽度受限还是高度受限
        val layoutParams = view.layoutParams
        // A relatively wider image fills the parent's width. For example, a 1000x500 image (ratio
        // 2.0) in a 400x400 parent (ratio 1.0) gets width 400 and, through adjustViewBounds, a
        // height of 200.
        if (imageAspectRatio > viewAspectRatio) {
            // 图片宽度受限
            layoutParams.width = viewWidth
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            // 图片高度受限
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = viewHeight
        }


        view.layoutParams = layoutParams
        view.adjustViewBounds = true
        view.scaleType = ImageView.ScaleType.FIT_CENTER
    } catch (e: Exception) {
        // Exceptions, such as a failed cast of the parent, are printed instead of thrown.
        e.printStackTrace()
    }
}
fun ImageView.rotateImage(rotate: Float, animate: Boolean = true) {
    if(animate) {
        // Animates the view's rotation property to the given absolute angle over 200 ms, turning
        // the whole view.
        animate().rotation(rotate)
            .setDuration(200)
            .start()
    } else {
        val matrix = Matrix()
        // The MATRIX scale type draws through this matrix alone, so it first places the drawable
        // as FIT_CENTER would.
        drawable?.takeIf { it.intrinsicWidth > 0 && it.intrinsicHeight > 0 }?.let {
            matrix.setRectToRect(RectF(0f, 0f, it.intrinsicWidth.toFloat(), it.intrinsicHeight.toFloat()),
                RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
        }
        // Rotates about the view's centre, for example (100, 50) for a 200x100 view. The angle is
        // absolute because each call builds a fresh matrix.
        matrix.postRotate(rotate, width / 2f, height / 2f)
        scaleType = ImageView.ScaleType.MATRIX
        imageMatrix = matrix
    }
}
