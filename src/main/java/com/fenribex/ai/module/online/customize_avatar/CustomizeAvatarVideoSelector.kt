/*
 * Shows a bottom sheet for avatar customization that lets the user choose between camera capture
 * and album selection, with the close button, five sample images and the capture button given
 * rounded corners. The companion show builds and displays it. Init hands the binding provider to
 * BaseDialog, and initView wires each button so that it dismisses the sheet and then runs the
 * matching constructor callback.
 */
package com.fenribex.ai.module.online.customize_avatar

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.customize_avatar.databinding.DialogCustomizeAvatarVideoBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.dpf

class CustomizeAvatarVideoSelector(
    context: Context,
    private val customizationPlan: String,
    private val onCameraCaptureClick: () -> Unit,
    private val onAlbumItemClick: () -> Unit
) : BaseDialog(context, R.style.AppBottomSheetGray) {

    companion object {
        /**
         * This is the convenience entry point: callers pass only the callbacks and never hold the
         * dialog instance.
         */
        fun show(
            context: Context,
            customizationPlan: String,
            onCameraCaptureClick: () -> Unit,
            onAlbumItemClick: () -> Unit,
        ) {
            CustomizeAvatarVideoSelector(
                context,
                customizationPlan,
                onCameraCaptureClick,
                onAlbumItemClick
            ).show()
        }
    }

    private val bindingProvider = ViewBindingProvider(DialogCustomizeAvatarVideoBinding::class.java)
    /**
     * Reads bindingProvider.value on every access, so it relies on the provider that init
     * registers.
     */
    private val binding: DialogCustomizeAvatarVideoBinding get() = bindingProvider.value

    init {
        setViewProvider(bindingProvider)
    }

    override fun initView() {
        super.initView()
        binding.ivClose.setOnClickListener {
            // 关闭弹窗
            dismiss()
        }
        binding.ivSample.corners()
        binding.ivSample1.corners()
        binding.ivSample2.corners()
        binding.ivSample3.corners()
        binding.ivSample4.corners()
        binding.cameraCapture.corners(12.dpf)
        // Dismiss comes before the callback, so the sheet is already closing by the time the
        // caller's camera flow starts.
        binding.cameraCapture.setOnClickListener {
            dismiss()
            onCameraCaptureClick.invoke()
        }
        binding.pictureSelect.setOnClickListener {
            dismiss()
            onAlbumItemClick.invoke()
        }
        // Both dimensions use MATCH_PARENT, unlike the quick variant, which wraps its height. The
        // let skips the window setup when the dialog has no window.
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setGravity(Gravity.BOTTOM)
        }
    }

}
