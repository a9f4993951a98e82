/*
 * Launches a crop screen locked to a single aspect ratio. buildOptions hides the bottom controls
 * and applies the (x, y) pair from cropStyle and the free-style flag. onStartCrop attaches those
 * options and a Glide image engine to a UCrop request and starts it for the fragment under
 * requestCode.
 */
package com.luck.pictureselector.engine

import engine.CropFileEngine
import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.UCropGlideEngine
import com.yalantis.ucrop.UCrop
import kotlin.Pair

/**
 * 图片裁剪
 */
class ImageFileCropEngine(
    val context: Context,
    val cropStyle: Pair<Float, Float>,
    val isFreeCropStyle: Boolean
) : CropFileEngine {

    private fun buildOptions(
        cropStyle: Pair<Float, Float>,
        isFreeCropStyle: Boolean,
    ): UCrop.Options? {
        val options = UCrop.Options()
        options.setHideBottomControls(true)
        // A pair of (1f, 1f) gives a square crop frame, and (16f, 9f) a wide one.
        options.withAspectRatio(cropStyle.first, cropStyle.second)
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
        val options = buildOptions(
            cropStyle,
            isFreeCropStyle
        )
        val uCrop = UCrop.of(srcUri, destinationUri, dataSource, isVideo)
        if (options != null) {
            uCrop.withOptions(options)
        }
        uCrop.setImageEngine(UCropGlideEngine())
        uCrop.start(fragment.requireActivity(), fragment, requestCode)
    }
}
