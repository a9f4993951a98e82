/*
 * Each fragment shows one image from its arguments. onViewCreated applies the arguments' ratio and
 * starts loading the input uri, and the load's outcome goes to the screen's UCropFragmentCallback.
 * Once isImageLoaded is true, the screen may call cropAndSaveImage, which writes the crop to the
 * output uri. Either path ends in one onCropFinish carrying a UCropResult. setCallback must come
 * before the view is created, or the load reports are lost.
 */
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.Crop
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.util.FileUtils
import com.yalantis.ucrop.view.TransformImageView
import com.yalantis.ucrop.view.UCropView

/**
 * One image of the multi-image crop screen: loads the input uri of its arguments into a crop view
 * with the arguments' ratio and, when asked, writes the crop to the output uri and reports it.
 */
class UCropFragment : Fragment() {

    /**
     * A result code, RESULT_OK or UCrop.RESULT_ERROR, with its data Intent, in the shape of an
     * activity result.
     */
    class UCropResult(@JvmField val mResultCode: Int, @JvmField val mResultData: Intent)

    companion object {
        const val TAG = "UCropFragment"

        @JvmStatic
        fun newInstance(bundle: Bundle): UCropFragment = UCropFragment().apply { arguments = bundle }
    }

    private var callback: UCropFragmentCallback? = null
    private var uCropView: UCropView? = null
    /**
     * Set by onLoadComplete and never cleared, so a failed load leaves it false.
     */
    private var isLoaded = false

    /** The screen that hears of the loading and the finished crop. */
    fun setCallback(callback: UCropFragmentCallback) {
        this.callback = callback
    }

    /** True once the image is loaded, so a crop can start. */
    fun isImageLoaded(): Boolean = isLoaded

    /** Shown again: tells the screen whether this image still loads. */
    fun fragmentReVisible() {
        // Shows the loader again only while this image is still unloaded.
        callback?.loadingProgress(!isLoaded)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The id is set here because the view is built in code rather than inflated.
        return UCropView(inflater.context).apply { id = R.id.ucrop }.also { uCropView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val cropImageView = uCropView!!.cropImageView
        // -1 marks a missing side. A ratio is set only when both sides are positive, for example 4
        // and 3 give 1.333.
        val x = args.getFloat("com.yalantis.ucrop.AspectRatioX", -1f)
        val y = args.getFloat("com.yalantis.ucrop.AspectRatioY", -1f)
        if (x > 0f && y > 0f) cropImageView.targetAspectRatio = x / y
        // The listener is set before setImageUri because that call decodes synchronously and
        // reports before it returns.
        cropImageView.setTransformImageListener(object : TransformImageView.TransformImageListener {
            override fun onLoadComplete() {
                isLoaded = true
                callback?.loadingProgress(false)
            }

            override fun onLoadFailure(e: Exception) {
                callback?.loadingProgress(false)
                callback?.onCropFinish(errorResult(e))
            }

            override fun onRotateAndScale(currentAngle: Float, currentScale: Float) {}
            override fun onRotate(currentAngle: Float) {}
            override fun onScale(currentScale: Float) {}
        })
        val inputUri: Uri? = args.getParcelable("com.yalantis.ucrop.InputUri")
        val outputUri: Uri? = args.getParcelable("com.yalantis.ucrop.OutputUri")
        // Without both uris nothing loads, so an error result is sent and the loader is never
        // shown.
        if (inputUri == null || outputUri == null) {
            callback?.onCropFinish(errorResult(NullPointerException(getString(R.string.ucrop_error_input_data_is_absent))))
            return
        }
        // setImageUri reports synchronously, so its onLoadComplete or onLoadFailure hides this
        // loader again within the same call.
        callback?.loadingProgress(true)
        cropImageView.setImageUri(inputUri, outputUri, false)
    }

    /** Writes the crop to the output uri and reports the result to the screen. */
    fun cropAndSaveImage() {
        // Does nothing before the view exists.
        val cropImageView = uCropView?.cropImageView ?: return
        val args = requireArguments()
        val inputUri: Uri? = args.getParcelable("com.yalantis.ucrop.InputUri")
        // The format follows the output file name, and the match is case-sensitive: "a.png" gives
        // PNG, while "a.PNG" or "a.jpg" give JPEG. The quality is 90.
        val format = if (cropImageView.imageOutputUri?.path?.endsWith(".png") == true) Bitmap.CompressFormat.PNG
        else Bitmap.CompressFormat.JPEG
        cropImageView.cropAndSaveImage(format, 90, object : BitmapCropCallback {
            override fun onBitmapCropped(outputUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                callback?.onCropFinish(
                    UCropResult(
                        Activity.RESULT_OK, Intent()
                            .putExtra("com.yalantis.ucrop.OutputUri", outputUri)
                            .putExtra("com.yalantis.ucrop.CropAspectRatio", cropImageView.targetAspectRatio)
                            .putExtra("com.yalantis.ucrop.ImageWidth", imageWidth)
                            .putExtra("com.yalantis.ucrop.ImageHeight", imageHeight)
                            .putExtra("com.yalantis.ucrop.OffsetX", offsetX)
                            .putExtra("com.yalantis.ucrop.OffsetY", offsetY)
                            .putExtra("com.yalantis.ucrop.CropInputOriginal", FileUtils.getPathOrUri(inputUri))
                    )
                )
            }

            override fun onCropFailure(t: Throwable) {
                callback?.onCropFinish(errorResult(t))
            }
        })
    }

    /**
     * The Throwable goes under Crop.EXTRA_ERROR, where UCrop.getError reads it back.
     */
    private fun errorResult(t: Throwable) = UCropResult(UCrop.RESULT_ERROR, Intent().putExtra(Crop.EXTRA_ERROR, t))
}
