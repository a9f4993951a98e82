/*
 * Bottom-sheet guide that shows a title, a description and a muted looping video, or a static
 * image with rounded top corners when there is no network. setData stores the content and returns
 * the dialog for chaining. It must run before the dialog is shown, because onInitialize sets a
 * show listener that calls loadData, which reads those fields.
 */
package com.fenribex.ai.module.create.video.dialog

import android.content.DialogInterface
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.create.video.databinding.DialogFirstEndFrameGuideBinding
import com.fenribex.ai.module.res.R
import com.ws.libs.media.player.PlayerBox
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class VideoGuideDialog : BaseBottomSheetDialog() {
    private val binding: DialogFirstEndFrameGuideBinding by ViewBindingProvider(DialogFirstEndFrameGuideBinding::class.java).also {
        setViewProvider(it)
    }
    private var url = ""
    private var guideTitle: String? = null
    private var guideDesc: String? = null
    /**
     * Read only on the offline path; setData can replace it.
     */
    private var placeHolderDrawable: Int = R.drawable.rm_image2video_guide

    override val isCanSlideClose: Boolean get() {
        return false
    }

    /**
     * Any exception while filling the views is printed and swallowed, so the sheet stays open with
     * whatever was set before the failure.
     */
    private fun loadData(): VideoGuideDialog{
        try {
            binding.tvGuideTitle.text = guideTitle
            binding.tvGuideDesc.text = guideDesc
            // Online: the image view is hidden, and the player streams url muted and looping,
            // cropped to fill the rounded container.
            if (hasNetwork()){
                binding.ivGuideBg.visibility = View.GONE
                binding.playerView.volume = 0f
                binding.playerView.isLooper = true // Looping playback
                binding.playerView.setUrl(url)
                binding.playerView.scaleType = PlayerBox.CENTER_CROP
                binding.playerView.prepare()
                binding.playerView.play()
                binding.roundedContainer.setCornerRadius(12.getDpf(), 12.getDpf())

            }else{
                // Offline: the video container is hidden, and the placeholder is centre-cropped
                // with only its top corners rounded by 12dp.
                binding.roundedContainer.visibility = View.GONE
                Glide.with(requireContext())
                    .asBitmap()
                    .load(placeHolderDrawable)
                    .transform(
                        CenterCrop(),
                        RoundedCornersTransformation(
                            12.getDp(),
                            0, // 无边框
                            RoundedCornersTransformation.CornerType.TOP // 只有上部圆角
                        )
                    )
                    .into(binding.ivGuideBg)
            }
         }catch (e: Exception){
           e.printStackTrace()
        }
        return this
    }

    /**
     * Stops and releases the player on every teardown, including the offline case where play was
     * never called.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.playerView.stop()
        binding.playerView.release()
    }

    override fun onInitialize() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvTryItNow.setOnClickListener {
            dismiss()
        }
        // Loading waits for the show event, so setData's values are read at that moment.
        onShowListener = DialogInterface.OnShowListener {
            loadData()
        }

    }

    fun setData(url: String,title: String,desc: String,placeHolderDrawable: Int): VideoGuideDialog {
        this.url = url
        this.guideTitle = title
        this.guideDesc = desc
        this.placeHolderDrawable = placeHolderDrawable
        return this
    }
}
