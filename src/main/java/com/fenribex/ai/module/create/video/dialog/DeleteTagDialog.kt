/*
 * Asks the user to confirm a delete with two buttons. Each button runs its optional callback with
 * the clicked view, then dismisses the dialog. The dialog is sized to 90% of screen width when it
 * starts.
 */
package com.fenribex.ai.module.create.video.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.getScreenWidth
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.create.video.databinding.DialogDeleteTagBinding

class DeleteTagDialog(
    context: Context,
    val contentText: String? = null,
    // 取消
    val cancelBlock: ((View) -> Unit)? = null,
    // 确定
    val deleteBlock: ((View) -> Unit)? = null
) : BaseDialog(context) {

    private val binding: DialogDeleteTagBinding by ViewBindingProvider(
        DialogDeleteTagBinding :: class.java
    ).also { setViewProvider(it) }

    @SuppressLint("ResourceType")
    override fun initView() {
        super.initView()
        setContentText()
        // The callback runs before dismiss, while the dialog is still showing.
        binding.tvCancel.onLightClickListener {
            cancelBlock?.invoke(it)
            dismiss()
        }

        binding.tvDelete.onLightClickListener {
            deleteBlock?.invoke(it)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Height wraps content; on a 1080 px wide screen the window is 972 px wide.
        window?.setLayout((context.getScreenWidth() * 0.9f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * 设置文案
     */
    private fun setContentText() {
        // Null or empty text leaves the layout's default content untouched.
        if(contentText.isNullOrEmpty()) return
        binding.tvContent.text = contentText
    }
}
