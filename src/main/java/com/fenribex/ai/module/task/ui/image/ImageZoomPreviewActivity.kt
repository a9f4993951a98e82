/*
 * Shows one image in a zoomable view, adds a watermark and closes on any tap. initView wires the
 * close handlers before it starts the load. The image source is picked from the intent extras in a
 * fixed order of preference.
 */
package com.fenribex.ai.module.task.ui.image

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.glide.CloudStorageUrl
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.ActivityImageZoomPreviewBinding
import com.ws.libs.utils.WatermarkUtils
import com.ws.libs.utils.dp

@Route(path = "/module_task/image_zoom_preview_activity")
class ImageZoomPreviewActivity : BaseActivity() {
    private val binding: ActivityImageZoomPreviewBinding by ViewBindingProvider(ActivityImageZoomPreviewBinding::class.java).also {
        setViewProvider(it)
    }

    private fun setupCloseBehavior() {
        // The light click, the view-tap and the outside-photo-tap listeners all finish, so a tap
        // on the image, on the view around it or outside the photo closes the screen.
        binding.pvImage.onLightClickListener { finish() }
        binding.pvImage.setOnViewTapListener { view, x, y ->
            finish()
        }
        binding.pvImage.setOnOutsidePhotoTapListener {
            finish()
        }
    }

    private fun displayPreviewImage() {
        val localPath = intent?.getStringExtra("ARG_PATH") ?: ""
        val fieldId = intent?.getStringExtra("ARG_FILE_ID") ?: ""
        val shareId = intent?.getStringExtra("ARG_SHARE_ID") ?: ""
        // A missing intent or extra defaults to true, so the id is wrapped unless the caller
        // passes false.
        val isFieldId = intent?.getBooleanExtra("key_is_field_id", true) ?: true

        // A local path wins; otherwise the file id is loaded from cloud storage or as is
        val image: Any? = when {
            localPath.isNotBlank() -> localPath
            // For example, a blank ARG_PATH with file id "x" and the flag false reaches else and
            // loads "x" unchanged.
            fieldId.isNotBlank() && isFieldId -> CloudStorageUrl(fieldId, false, shareId = shareId)
            else -> fieldId
        }

        Glide.with(this)
            .load(image)

            .error(R.drawable.rm_ic56_image_default)
            .into(binding.pvImage)
        // The watermark is added right after the load is requested, without waiting for the image
        // to arrive.
        WatermarkUtils.addWatermark(
            binding.pvImage,
            binding.root.context,
            R.drawable.rm_watermark160,
            96.dp,
            24.dp,
        )
    }

    override fun finish() {
        super.finish()
        // Uses the same fade pair as ImagePreviewActivity.
        overridePendingTransition(com.ws.libs.app.R.anim.anim_center_fade_in, com.ws.libs.app.R.anim.anim_center_fade_out)
    }

    override fun initView() {
        super.initView()
        setupCloseBehavior()
        displayPreviewImage()
    }
}
