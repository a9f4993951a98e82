/*
 * Shows an introduction dialog with rounded sample images in the AppBottomSheetGray style,
 * stretched to fill the window. Either the confirm button or the close icon dismisses it.
 */
package com.fenribex.ai.module.online.customize_avatar

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.customize_avatar.databinding.DialogCustomizeAvatarIntroduceBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

class CustomizeAvatarIntroduceDialog(context: Context) : BaseDialog(context, R.style.AppBottomSheetGray) {
    private val provider = ViewBindingProvider(DialogCustomizeAvatarIntroduceBinding::class.java)
    private val binding: DialogCustomizeAvatarIntroduceBinding by provider

    init {
        setViewProvider(provider)
    }

    override fun initView() {
        binding.apply {
            // Adds 100dp to the container's existing top margin from the layout rather than
            // replacing it.
            clContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin += 100.dp }
            clContainer.corners(16.dpf)
            ivSample.corners()
            ivSample1.corners()
            ivSample2.corners()
            ivSample3.corners()
            ivSample4.corners()
            btnKnown.corners()

            btnKnown.setOnClickListener {
                dismiss()
            }

            ivClose.setOnClickListener {
                dismiss()
            }
        }
        // Runs after the content is bound so the window itself fills the screen instead of
        // wrapping the content.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
