/*
 * Glide target that puts a loaded drawable into the left preview image. Portrait images get
 * corners rounded by 10 dp; all others get no rounding.
 */
package com.fenribex.ai.module.create.video.widget.upload

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenribex.ai.module.create.video.databinding.ImageUploadBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf

/**
 * 左上传
 */
class ImageUploadLeftPreviewTarget(private val binding: ImageUploadBinding) :
    CustomTarget<Drawable>() {
    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        // A 720x1280 image is portrait and gets rounded corners; square and landscape images get
        // 0.
        if (resource.intrinsicHeight > resource.intrinsicWidth) {
            binding.ivImageUploadLeftPreview.corners(10.dpf)
        } else {
            binding.ivImageUploadLeftPreview.corners(0.dpf)
        }
        binding.ivImageUploadLeftPreview.setImageDrawable(resource)
    }

    /**
     * Nothing is cleared here, so the view keeps its last drawable.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
