/*
 * Shows a centered tutorial card whose acknowledge button closes it, and touches outside the card
 * do not cancel it. The root gets 12.dpf rounded corners and 48 dp side margins inside a window
 * that spans the full width and wraps its height.
 */
package com.fenribex.ai.module.online.customize_avatar

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.customize_avatar.databinding.DialogRecordTutorialBinding
import com.ws.libs.utils.corners
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf

class RecordTutorialDialog(context: Context) : BaseDialog(context) {

    private val bindingProvider = ViewBindingProvider(DialogRecordTutorialBinding::class.java)
    private val binding: DialogRecordTutorialBinding get() = bindingProvider.value

    init {
        setViewProvider(bindingProvider)
    }

    override fun initView() {
        setCanceledOnTouchOutside(false)
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
        }
        binding.root.corners(12.dpf)
        // The cast to MarginLayoutParams fails if the root's params are of another type. The
        // margins inset the card 48 dp from each edge of the full-width window.
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = 48.dp
            marginEnd = 48.dp
        }
        binding.btnKnown.corners(8.dpf)
        binding.btnKnown.setOnClickListener {
            // 关闭弹窗
            dismiss()
        }
    }

}
