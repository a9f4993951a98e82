/*
 * Bottom-sheet dialog that asks the user how to save an item. The caller passes a callback through
 * show, which stores it in onDownload before the dialog is shown. After initialization, the print
 * row reports true and the normal-download text reports false, and each then closes the dialog.
 * The close icon closes it without calling back.
 */
package com.fenribex.ai.module.inspiration.dialog

import androidx.fragment.app.FragmentManager
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.home.databinding.DialogInspirationDownloadtipBinding

/**
 * 灵感广场 选择保存方式 弹窗
 */
class InpirationDownloadDialog : BaseBottomSheetDialog() {


    /**
     * Passes the provider to setViewProvider while the delegate is created, so it is registered
     * before any method reads binding.
     */
    private val binding: DialogInspirationDownloadtipBinding by ViewBindingProvider(DialogInspirationDownloadtipBinding::class.java).also { setViewProvider(it) }

    /**
     * 选择保存方式 回调
     * @param bPrint true：无水印 | false：普通保存
     */
    var onDownload: ((bPrint: Boolean) -> Unit) = {}

    override fun onInitialize() {
        binding.apply {

            ivClose.onLightClickListener { dismiss() }

            llDownloadprint.onLightClickListener {
                onDownload(true)
                dismiss()
            }

            tvNormaldownload.onLightClickListener {
                onDownload(false)
                dismiss()
            }
        }
    }

    companion object {

        /**
         * The default onDownload does nothing, so a dialog created without show just closes on
         * either choice.
         */
        fun show(childFragmentManager: FragmentManager, onDownload: (bPrint: Boolean) -> Unit) {
            InpirationDownloadDialog().apply { this.onDownload = onDownload }.show(childFragmentManager, "DownloadDialog")
        }

    }

}
