/*
 * Loads an image from a content-resolver uri, shows it and keeps it for cropping. It reports the
 * outcome to one TransformImageListener, and only the load callbacks are called here.
 */
package com.yalantis.ucrop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows the image to crop: loads it from its uri and reports the load.
 */
open class TransformImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    interface TransformImageListener {
        fun onLoadComplete()
        fun onLoadFailure(e: Exception)
        fun onRotateAndScale(currentAngle: Float, currentScale: Float)
        fun onRotate(currentAngle: Float)
        fun onScale(currentScale: Float)
    }

    /**
     * Set only after a successful decode, so a failed load keeps any earlier bitmap.
     */
    var bitmap: Bitmap? = null
        private set
    var imageInputUri: Uri? = null
        private set
    var imageOutputUri: Uri? = null
        private set
    private var listener: TransformImageListener? = null
    var maxBitmapSize = 0

    fun setTransformImageListener(listener: TransformImageListener?) {
        this.listener = listener
    }

    /**
     * Both uris are stored before decoding, so imageOutputUri is set even when the load fails. The
     * whole stream is decoded at full size on the calling thread.
     */
    fun setImageUri(inputUri: Uri, outputUri: Uri?, isUseCustomLoaderBitmap: Boolean) {
        imageInputUri = inputUri
        imageOutputUri = outputUri
        try {
            val decoded = context.contentResolver.openInputStream(inputUri).use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("Can't decode $inputUri")
            bitmap = decoded
            setImageBitmap(decoded)
            listener?.onLoadComplete()
        } catch (e: Exception) {
            listener?.onLoadFailure(e)
        }
    }
}
