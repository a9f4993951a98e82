package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import com.yalantis.ucrop.callback.BitmapCropCallback
import java.io.File
import java.io.FileOutputStream

/**
 * The image to crop: the crop is the largest centred rectangle of the target ratio, scaled down to
 * the result size limits.
 */
class GestureCropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : TransformImageView(context, attrs) {

    var targetAspectRatio = 0f
    var isScaleEnabled = true
    var isRotateEnabled = true
    var isGestureEnabled = true
    var maxScaleMultiplier = 10f
    var imageToWrapCropBoundsAnimDuration = 500L
    var maxResultImageSizeX = 0
    var maxResultImageSizeY = 0


    /** Back to the whole image under the given ratio. */
    fun resetToAspectRatio(ratio: Float) {
        targetAspectRatio = ratio
    }

    /** Fits the image to the crop frame: the crop is always taken inside the image, so it already does. */
    fun setImageToWrapCropBounds() {}

    /** Stops the running animations (none run here). */
    fun cancelAllAnimations() {}

    fun cropAndSaveImage(format: Bitmap.CompressFormat, quality: Int, callback: BitmapCropCallback) {
        try {
            val source = bitmap ?: throw IllegalStateException("No image")
            val ratio = if (targetAspectRatio > 0f) targetAspectRatio else source.width.toFloat() / source.height
            var width = source.width
            var height = (width / ratio).toInt()
            if (height > source.height) {
                height = source.height
                width = (height * ratio).toInt()
            }
            val offsetX = (source.width - width) / 2
            val offsetY = (source.height - height) / 2
            var cropped = Bitmap.createBitmap(source, offsetX, offsetY, width, height)
            if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0 && (width > maxResultImageSizeX || height > maxResultImageSizeY)) {
                val scale = minOf(maxResultImageSizeX.toFloat() / width, maxResultImageSizeY.toFloat() / height)
                cropped = Bitmap.createScaledBitmap(cropped, (width * scale).toInt(), (height * scale).toInt(), true)
            }
            val output = imageOutputUri ?: throw IllegalStateException("No output")
            FileOutputStream(File(output.path!!)).use { cropped.compress(format, quality, it) }
            callback.onBitmapCropped(output, offsetX, offsetY, cropped.width, cropped.height)
        } catch (e: Exception) {
            callback.onCropFailure(e)
        }
    }
}
