/*
 * Shows a video picker card: an add button until a path is given, then a rounded preview of that
 * path plus a blurred, tinted copy in a mask image. Its three buttons forward clicks to callback
 * properties that the host assigns. showUnSelectOrSelectView switches between the two states,
 * hasContent reads the state back, and hideTag sets a flag that each later switch re-applies.
 */
package com.fenribex.ai.module.online.customize_avatar.widget

import jp.wasabeef.glide.transformations.ColorFilterTransformation
import jp.wasabeef.glide.transformations.BlurTransformation
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.fenribex.ai.module.customize_avatar.databinding.ItemCustomizeAvatarVideoBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf

class CustomizeAvatarVideoView : ConstraintLayout {

    private val binding: ItemCustomizeAvatarVideoBinding
    /**
     * This is set only by hideTag and is never cleared, so once the tag is hidden it stays hidden.
     */
    private var isHideTag=false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding =
            ItemCustomizeAvatarVideoBinding.inflate(LayoutInflater.from(context), this)

        // Corners start at 12dp; showing a video later sets both images to 8dp.
        binding.ivCustomizeVideo.corners(getDpf(12))

        binding.ivAdd.setImageResource(0)
        binding.tvAdd.setText(com.fenribex.ai.module.res.R.string.upload_video)
        binding.tvTag.text=""

        // Each listener reads the property at click time, so a callback assigned after
        // construction still takes effect.
        binding.btnAdd.setOnClickListener {
            onVideoAddItemClick()
        }
        binding.btnReplace.setOnClickListener {
            onSwitchBtnClick()
        }
        binding.ivCustomizeVideo.setOnClickListener {
            onVideoPreviewItemClick()
        }
    }


    var onVideoAddItemClick: () -> Unit = {}
    var onSwitchBtnClick: () -> Unit = {}
    var onVideoPreviewItemClick: () -> Unit = {}

    /**
     * Returns true only when showUnSelectOrSelectView was last called with a non-null path.
     */
    fun hasContent(): Boolean {
        return binding.groupCustomizeVideo.isVisible
    }

    fun hideTag(){
        binding.tvTag.isVisible=false
        isHideTag=true
    }

    fun setDimensionRatio(ratio:String){
        binding.btnAdd.updateLayoutParams<LayoutParams> {
            dimensionRatio = ratio
        }
    }


    //************select or unSelect************
    fun showUnSelectOrSelectView(path: String? = null) {
        // A null path means the empty state: the add button is shown and the preview group is
        // hidden.
        val isSelect = path != null
        binding.btnAdd.isVisible = !isSelect
        binding.groupCustomizeVideo.isVisible = isSelect

        if (isHideTag){
            binding.tvTag.isVisible=false
        }
        context?.let { c ->
            if (path != null) {
                // Both loads use the same path; the second one center-crops, blurs and tints it
                // for the mask image.
                Glide.with(c)
                    .asBitmap()
                    .load(path)
                    .into(binding.ivCustomizeVideo)

                Glide.with(c)
                    .asBitmap()
                    .transform(
                        CenterCrop(),
                        BlurTransformation(24),
                        ColorFilterTransformation(Color.parseColor("#33000000"))
                    )
                    .load(path)
                    .into(binding.ivCustomizeVideoMask)

                binding.ivCustomizeVideoMask.corners(getDpf(8))
                binding.ivCustomizeVideo.corners(getDpf(8))
            }
        }
    }


}
