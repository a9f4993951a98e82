/*
 * Shows a tappable promotion dialog for the activity. Tapping its body opens the activity detail
 * through IntangibleService and records the click, while the close icon only dismisses it.
 */
package com.fenribex.ai.module.intangible.dialog

import android.content.Context

import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.home.databinding.DialogIntangibleBinding
import com.fenribex.ai.module.inspiration.util.InfoEventUploadUtil
import com.fenribex.ai.module.intangible.service.IntangibleService
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf

class IntangibleActDialog(context: Context) : BaseDialog(context) {
    var title: String? = null
    var url: String? = null
    /**
     * The provider is handed to BaseDialog through setViewProvider while the dialog is being
     * constructed.
     */
    private val binding: DialogIntangibleBinding by ViewBindingProvider(DialogIntangibleBinding::class.java).also {
        setViewProvider(it)
    }
    override fun initView() {
        binding.apply {
            super.initView()
            ivBgIntangible.corners(12.getDpf())
            ivClose.onLightClickListener {
                dismiss()
            }
            // A tap anywhere on the root goes to the detail, logs the click with true, then closes
            // the dialog.
            root.setOnClickListener {
                IntangibleService.goDetail(context)
                InfoEventUploadUtil.trackClickIntangibleItem(true)
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Creates the dialog, stores url and title on it, then shows it at once.
         */
        fun show(context: Context, url: String, title: String? = null) {
            IntangibleActDialog(context).apply {
                this.url = url
                this.title = title
            }.show()
        }
    }
}
