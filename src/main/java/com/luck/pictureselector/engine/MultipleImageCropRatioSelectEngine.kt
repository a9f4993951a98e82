/*
 * Launches a multi-ratio crop screen over the paths in dataSource. buildOptions turns each (x, y)
 * pair into an untitled AspectRatio, hides the bottom controls and sets free-style cropping.
 * onStartCrop reads the shared static PictureSelectionConfig.cropMode to pick the ratio mode. It
 * then passes the options, the mode, the paths and a Glide engine to UCropMultiRatioActivity.start
 * with the fragment and requestCode.
 */
package com.luck.pictureselector.engine

import engine.CropFileEngine
import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.config.PictureSelectionConfig
import com.yalantis.ucrop.UCropGlideEngine
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropMultiRatioActivity
import com.yalantis.ucrop.model.AspectRatio
import kotlin.Pair

class MultipleImageCropRatioSelectEngine(
    private val cropStyles: List<Pair<Float, Float>>,
    private val isFreeCropStyle: Boolean
) : CropFileEngine {


    private fun buildOptions(
        cropStyles: List<Pair<Float, Float>>,
        isFreeCropStyle: Boolean
    ): UCrop.Options {
        val options = UCrop.Options()
        val aspectRatioList = cropStyles.map {
            AspectRatio(null, it.first, it.second)
        }
        options.setHideBottomControls(true)
        // The ratios go into a new ArrayList in the same order as cropStyles, and an empty
        // cropStyles gives an empty list.
        options.setMultipleCropAspectRatio(ArrayList<AspectRatio>().apply { addAll(aspectRatioList) })
        options.setFreeStyleCropEnabled(isFreeCropStyle)
        return options
    }

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int,
        isVideo: Boolean
    ) {
        val options = buildOptions(cropStyles, isFreeCropStyle)
        UCrop.of(srcUri, destinationUri, dataSource, isVideo).withOptions(options)
        // PictureSelectionConfig.cropMode equal to 1 selects SINGLE mode; any other value selects
        // GLOBAL.
        val mode = if (PictureSelectionConfig.cropMode == 1)
            UCropMultiRatioActivity.RatioMode.SINGLE
        else
            UCropMultiRatioActivity.RatioMode.GLOBAL
        UCropMultiRatioActivity.start(
            fragment,
            requestCode,
            dataSource,
            mode,
            options,
            UCropGlideEngine()
        )
    }
}
