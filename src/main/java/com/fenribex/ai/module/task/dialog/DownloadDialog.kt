/*
 * Offers a bottom sheet with two download choices, print or normal, plus a close button and an
 * optional watermark info icon. show() stores the caller's callback on a new instance before
 * displaying it. Each choice passes true for print or false for normal to onDownload and then
 * dismisses the sheet.
 */
package com.fenribex.ai.module.task.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.task.databinding.DialogDownloadtipBinding
import config.FeatureFlags as AppFlags

class DownloadDialog : BaseBottomSheetDialog() {

    /**
     * The provider is also stored as the base dialog's viewProvider, so the base class and this
     * binding share the same inflated view.
     */
    private val binding: DialogDownloadtipBinding by ViewBindingProvider(
        DialogDownloadtipBinding::class.java
    ).also { viewProvider = it }

    override fun onInitialize() {
        binding.apply {
            ivClose.onLightClickListener {
                dismiss()
            }
            llDownloadprint.onLightClickListener {
                onDownload.invoke(true)
                dismiss()
            }
            llNormaldownload.onLightClickListener {
                onDownload.invoke(false)
                dismiss()
            }
            // The watermark icon appears only when the watermarkEnabled flag is on.
            ivWatermark.visibility = if (AppFlags.watermarkEnabled) View.VISIBLE else View.GONE

            ivWatermark.onLightClickListener {
                // context is null once the fragment is detached, and in that case the tip is not
                // shown.
                context?.let {
                    DownloadWatermarkTip(it).show(ivWatermark)
                }
            }
        }
    }

    /**
     * The default does nothing, so a dialog created without show() still dismisses on a choice
     * without failing.
     */
    var onDownload: (isPrint: Boolean) -> Unit = {}

    companion object {
        fun show(childFragmentManager: FragmentManager, onDownload: (isPrint: Boolean) -> Unit) {
            val dialog = DownloadDialog()
            dialog.onDownload = onDownload
            dialog.show(childFragmentManager, "DownloadDialog")
        }
    }
    
}
