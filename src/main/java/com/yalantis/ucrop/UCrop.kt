/*
 * Collects the crop's input and output uris, the image list and the video flag in one Bundle,
 * merges any Options into it and turns it into an Intent for UCropRatioSelectActivity. The static
 * getters then read the Intent that screen returns. The usual order is of, then withOptions and
 * setImageEngine, then start or getIntent.
 */
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.Crop
import com.yalantis.ucrop.model.AspectRatio

/**
 * Starts the crop screen (UCropRatioSelectActivity) for one image and reads its result.
 */
class UCrop private constructor(source: Uri, destination: Uri, dataSource: ArrayList<String>, isVideo: Boolean) {

    /**
     * Everything the crop screen receives. The input and output keys are the same strings
     * UCropFragment reads from its arguments.
     */
    private val cropOptionsBundle = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
        putStringArrayList("com.yalantis.ucrop.CropTotalDataSource", dataSource)
        putBoolean("com.yalantis.ucrop.isVideo", isVideo)
    }

    /**
     * putAll overwrites: a key set both here and in the Options keeps the Options value. Returns
     * this for chaining.
     */
    fun withOptions(options: Options) = apply { cropOptionsBundle.putAll(options.optionBundle) }

    /**
     * Writes the shared UCropDevelopConfig field, so the engine serves every crop screen until
     * UCropDevelopConfig.destroy clears it.
     */
    fun setImageEngine(engine: UCropImageEngine?) = apply { UCropDevelopConfig.imageEngine = engine }

    fun getIntent(context: Context): Intent {
        // One fixed ratio is offered as a ratio list of one.
        val x = cropOptionsBundle.getFloat(EXTRA_ASPECT_RATIO_X, 0f)
        val y = cropOptionsBundle.getFloat(EXTRA_ASPECT_RATIO_Y, 0f)
        // For example, withAspectRatio(16f, 9f) with no list set adds a list of one
        // AspectRatio(null, 16, 9). A list from setMultipleCropAspectRatio wins, and a side of 0
        // or unset adds nothing. A second call finds the key and adds nothing more.
        if (!cropOptionsBundle.containsKey(EXTRA_MULTIPLE_ASPECT_RATIO) && x > 0f && y > 0f) {
            cropOptionsBundle.putParcelableArrayList(EXTRA_MULTIPLE_ASPECT_RATIO, arrayListOf(AspectRatio(null, x, y)))
        }
        return Intent(context, UCropRatioSelectActivity::class.java).putExtras(cropOptionsBundle)
    }

    fun start(activity: Activity, requestCode: Int) = activity.startActivityForResult(getIntent(activity), requestCode)

    fun start(context: Context, fragment: Fragment, requestCode: Int) =
        fragment.startActivityForResult(getIntent(context), requestCode)

    class Options {
        val optionBundle = Bundle()

        fun setHideBottomControls(hide: Boolean) = optionBundle.putBoolean("com.yalantis.ucrop.HideBottomControls", hide)
        fun setShowCropGrid(show: Boolean) = optionBundle.putBoolean("com.yalantis.ucrop.ShowCropGrid", show)
        fun setFreeStyleCropEnabled(enabled: Boolean) = optionBundle.putBoolean("com.yalantis.ucrop.FreeStyleCrop", enabled)

        // Stores the two sides. getIntent turns them into a ratio list of one.
        fun withAspectRatio(x: Float, y: Float) {
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_X, x)
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y)
        }

        fun setMultipleCropAspectRatio(ratios: ArrayList<AspectRatio>) =
            optionBundle.putParcelableArrayList(EXTRA_MULTIPLE_ASPECT_RATIO, ratios)
    }

    companion object {
        const val RESULT_ERROR = Crop.RESULT_CROP_ERROR
        private const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        private const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        private const val EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX"
        private const val EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY"
        private const val EXTRA_MULTIPLE_ASPECT_RATIO = "com.yalantis.ucrop.MultipleAspectRatio"

        /**
         * isVideo defaults to false, and JvmOverloads gives Java callers a three-argument of.
         */
        @JvmStatic
        @JvmOverloads
        fun of(source: Uri, destination: Uri, dataSource: ArrayList<String>, isVideo: Boolean = false) =
            UCrop(source, destination, dataSource, isVideo)

        @JvmStatic
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)

        @JvmStatic
        fun getOutputImageWidth(intent: Intent) = Crop.getOutputImageWidth(intent)

        @JvmStatic
        fun getOutputImageHeight(intent: Intent) = Crop.getOutputImageHeight(intent)

        @JvmStatic
        fun getOutputCropOffsetX(intent: Intent) = Crop.getOutputImageOffsetX(intent)

        @JvmStatic
        fun getOutputCropOffsetY(intent: Intent) = Crop.getOutputImageOffsetY(intent)

        /**
         * 0 when the result carries no ratio.
         */
        @JvmStatic
        fun getOutputCropAspectRatio(intent: Intent) = intent.getFloatExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 0f)

        /**
         * Returns the Throwable that UCropFragment's error results store under Crop.EXTRA_ERROR,
         * or null when there is none.
         */
        @JvmStatic
        fun getError(result: Intent): Throwable? = result.getSerializableExtra(Crop.EXTRA_ERROR) as Throwable?
    }
}
