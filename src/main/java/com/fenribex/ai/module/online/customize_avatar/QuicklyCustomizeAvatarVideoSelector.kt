/*
 * Shows a bottom sheet for the quick avatar customization flow, offering camera capture or album
 * selection next to an intro video and four rounded sample images. The companion show takes only
 * the two callbacks and displays the dialog. initView sets the intro video address on itemIntro
 * and wires close, camera and album. Each action button dismisses the sheet before it calls its
 * callback. The window spans the full width, wraps its content height and sits at the bottom.
 */
package com.fenribex.ai.module.online.customize_avatar

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.customize_avatar.databinding.DialogQuicklyCustomizeAvatarVideoBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf

class QuicklyCustomizeAvatarVideoSelector(
    context: Context,
    private val onCameraCaptureClick: () -> Unit,
    private val onAlbumItemClick: () -> Unit
) : BaseDialog(context, R.style.AppBottomSheetGray) {

    companion object {
        fun show(
            context: Context,
            onCameraCaptureClick: () -> Unit,
            onAlbumItemClick: () -> Unit,
        ) {
            QuicklyCustomizeAvatarVideoSelector(context, onCameraCaptureClick, onAlbumItemClick).show()
        }
    }

    private val bindingProvider =
        ViewBindingProvider(DialogQuicklyCustomizeAvatarVideoBinding::class.java)
    private val binding: DialogQuicklyCustomizeAvatarVideoBinding get() = bindingProvider.value

    init {
        setViewProvider(bindingProvider)
    }

    override fun initView() {
        super.initView()
        binding.ivClose.setOnClickListener {
            // 关闭弹窗
            dismiss()
        }
        binding.ivSample1.corners()
        binding.ivSample2.corners()
        binding.ivSample3.corners()
        binding.ivSample4.corners()
        // A fixed remote MP4 address is assigned to the intro item, so changing the video means
        // editing this literal.
        binding.itemIntro.introUrl = "https://media.example/videos/intro/AI_AVATAR_CLONING_APP_VER_compress-subtitle_1.mp4"
        binding.cameraCapture.corners(12.dpf)
        // Dismissing first means the sheet is closing before the caller's capture flow begins.
        binding.cameraCapture.setOnClickListener {
            dismiss()
            onCameraCaptureClick.invoke()
        }
        // The album button follows the same order: dismiss, then the callback.
        binding.pictureSelect.setOnClickListener {
            dismiss()
            onAlbumItemClick.invoke()
        }
        window?.let {
            // The height wraps its content, so the sheet only covers the lower part of the screen.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)
        }
    }

}
