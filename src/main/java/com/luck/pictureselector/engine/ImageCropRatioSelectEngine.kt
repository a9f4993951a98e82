/*
 * Launches a crop screen for one source URI that offers a list of aspect ratios. buildOptions
 * turns each (x, y) pair into an untitled AspectRatio, hides the bottom controls and applies the
 * free-style flag. onStartCrop builds a UCrop request from those options with a Glide image engine
 * and starts it through the fragment, so the result comes back to that fragment under requestCode.
 */
package com.luck.pictureselector.engine

import engine.CropFileEngine
import android.net.Uri
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.UCropGlideEngine
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio
import kotlin.Pair

class ImageCropRatioSelectEngine(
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
        UCrop.of(srcUri, destinationUri, dataSource, isVideo).run {
            withOptions(options)
            setImageEngine(UCropGlideEngine())
            // getIntent needs the host activity, and requireActivity throws if the fragment is not
            // attached.
            fragment.startActivityForResult(getIntent(fragment.requireActivity()), requestCode)
        }
    }
}
