/*
 * Implements CropService under /picture_selector/picture_crop. crop builds uCrop options, starts
 * the crop screen for one local file with request code 11, and then sets a static callback that
 * passes the cropped path to the listener.
 */
package com.luck.pictureselector

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.service.CropService
import com.fenribex.ai.module.common.service.OnCropResultListener
import com.yalantis.ucrop.UCropGlideEngine
import com.yalantis.ucrop.UCropDevelopConfig
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.callback.CropResultCallback
import java.io.File

@Route(path = "/picture_selector/picture_crop")
class UCropHelper : CropService {
	override fun crop(
		context: Activity,
		path: String,
		outPath: String,
		cropStyle: Pair<Float, Float>?,
		isCropFreeStyle: Boolean,
		listener: OnCropResultListener
	) {
		val options = UCrop.Options()
		options.setHideBottomControls(true)
		options.setShowCropGrid(true)
		// A fixed aspect ratio is applied only when a style is given.
		cropStyle?.let {
			options.withAspectRatio(cropStyle.first, cropStyle.second)
		}
		options.setFreeStyleCropEnabled(isCropFreeStyle)
		// Source and destination are file URIs, and the list holds only the source path.
		val uCrop = UCrop.of(
			Uri.fromFile(File(path)), Uri.fromFile(File(outPath)), ArrayList<String>().apply {
				add(path)
			})
		uCrop.withOptions(options)
		uCrop.setImageEngine(UCropGlideEngine())
		// The result callback is installed right after this call in a field shared by every crop
		// call, so a newer call replaces an older listener.
		uCrop.start(context, 11)
		// Receives the cropped file path
		UCropDevelopConfig.cropResultCallback = CropResultCallback { cropPath ->
			listener.onResult(cropPath ?: "")
		}
	}

	override fun init(context: Context?) {
	}
}
