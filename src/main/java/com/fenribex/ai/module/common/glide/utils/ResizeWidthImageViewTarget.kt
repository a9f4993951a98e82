/*
 * Shows a Glide-loaded bitmap in an ImageView and sets the view's height to keep the image's
 * aspect ratio at the width viewWidth. onLoadStarted resets the view to a square box, then
 * setResource swaps in the scaled height and calls onFinshed.
 */
package com.fenribex.ai.module.common.glide.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget

/**
 * 重新规整ImageView的高度
 */
class ResizeWidthImageViewTarget(
    imageView: ImageView,
    val viewWidth: Int,
    val onFinshed: () -> Unit = {}
) : ImageViewTarget<Bitmap?>(imageView) {

    override fun onLoadStarted(placeholder: Drawable?) {
        // 还原控件尺寸
        view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is set to viewWidth so the view shows a square box until a bitmap arrives.
        view.layoutParams.height = viewWidth
        super.onLoadStarted(placeholder)
    }

    override fun setResource(resource: Bitmap?) {
        // 使控件显示图像
        view.setImageBitmap(resource)
        // A null bitmap keeps the square size and never calls onFinshed.
        if (null == resource) {
            return
        }
        val width = resource.width
        val height = resource.height
        // 自适应调整控件高度
        view.layoutParams.height = calculateImageHeight(width, height, viewWidth)
        onFinshed()
    }

    /**
     * 当图像宽度固定以后，已知图片原始宽高，计算自适应后的高度
     *
     * @param imageWidth 图片原始真实宽度
     * @param imageHeight 图片原始真实高度
     * @param controlWidth 需要放入图片的View宽度
     * @return 图片自适应高度
     */
    private fun calculateImageHeight(imageWidth: Int, imageHeight: Int, controlWidth: Int): Int =
        (controlWidth / (imageWidth.toFloat() / imageHeight.toFloat())).toInt()
}
