/*
 * Shows a bottom-sheet guide with a title, a description and either a looping muted video or a
 * rounded placeholder image, depending on network availability. Callers configure it through
 * setData before showing it. onInitialize wires both buttons to dismiss and defers loadData to the
 * show listener, so content is bound only when the dialog appears. onDestroyView stops and
 * releases the player.
 */
package com.fenribex.ai.module.create.video.dialog

import android.content.DialogInterface
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.common.entity.Image2VideoGuideConfig
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.create.video.databinding.DialogFirstEndFrameGuideBinding
import com.fenribex.ai.module.res.R
import com.ws.libs.media.player.PlayerBox
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class FirstEndFrameGuideDialog : BaseBottomSheetDialog() {

    /**
     * Fallback image shown when offline; setData overwrites it.
     */
    private var placeHolderDrawable: Int = R.drawable.rm_image2video_guide
    private var guideConfig: Image2VideoGuideConfig? = null
    private var guideTitle: String? = null
    private var guideDesc: String? = null

    /**
     * The provider is also handed to setViewProvider so the base dialog inflates this binding's
     * layout.
     */
    private val binding by ViewBindingProvider(DialogFirstEndFrameGuideBinding::class.java).also { setViewProvider(it) }

    private fun loadData(): FirstEndFrameGuideDialog = apply {
        try {
            binding.tvGuideTitle.text = guideTitle
            binding.tvGuideDesc.text = guideDesc

            // Online, the static image is hidden and the video plays; offline, the rounded video
            // container is hidden instead.
            if (hasNetwork()) {
                binding.ivGuideBg.visibility = View.GONE
                binding.playerView.volume = 0f
                binding.playerView.isLooper = true
                // The URL is picked by the default config language; a null config or text falls
                // back to an empty string.
                binding.playerView.setUrl(guideConfig?.guideUrlI18n?.getText(LanguageInstance.defaultConfigLang()) ?: "")
                binding.playerView.scaleType = PlayerBox.CENTER_CROP
                binding.playerView.prepare()
                binding.playerView.play()
                // Round only the top two corners; the bottom ones keep their defaults
                binding.roundedContainer.setCornerRadius(12.getDpf(), 12.getDpf())
            } else {
                binding.roundedContainer.visibility = View.GONE
                // The top corners are rounded by 12dp to match the container's 12dp top radius
                // used in the online branch.
                Glide.with(requireContext()).asBitmap()
                    .load(placeHolderDrawable)
                    .transform(
                        CenterCrop(),
                        RoundedCornersTransformation(
                            12.getDp(),
                            0,
                            RoundedCornersTransformation.CornerType.TOP
                        )
                    )
                    .into(binding.ivGuideBg)
            }
        } catch (e: Exception) {
            // A failure while binding is only logged, and the dialog stays open with whatever
            // content was already set.
            e.printStackTrace()
        }
    }

    /**
     * Swipe-to-close is turned off for this sheet.
     */
    override val isCanSlideClose: Boolean get() = false
    override fun onDestroyView() {
        super.onDestroyView()
        // Stop precedes release; this runs even offline, when the player was never prepared.
        binding.playerView.stop()
        binding.playerView.release()
    }

    override fun onInitialize() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvTryItNow.setOnClickListener { dismiss() }
        onShowListener = DialogInterface.OnShowListener { loadData() }
    }

    /**
     * Returns this for chaining; call it before showing, since loadData reads these fields on
     * show.
     */
    fun setData(
        guideConfig: Image2VideoGuideConfig?,
        title: String,
        desc: String,
        placeHolderDrawable: Int
    ): FirstEndFrameGuideDialog {
        this.guideConfig = guideConfig
        this.guideTitle = title
        this.guideDesc = desc
        this.placeHolderDrawable = placeHolderDrawable
        return this
    }
}
