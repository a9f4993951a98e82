/*
 * Shows a centred, full-width popup that displays the given member type and offers a close button
 * and a start button. The binding provider is registered as the view provider when the property is
 * created, before initView runs. initView then sizes and positions the window, sets its
 * translucency flags, applies side margins and wires both buttons.
 */
package com.fenribex.ai.module.mine.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.mine.databinding.DialogRedeemSuccessBinding
import com.ws.libs.utils.dp

class RedeemSuccessDialog(context: Context,private val memberType: String, private val onStartClick: () -> Unit) :
    BaseDialog(context){
    // The provider both inflates the dialog's view and backs the binding property
    private val binding by ViewBindingProvider(DialogRedeemSuccessBinding::class.java).also {
        setViewProvider(it)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        with(binding) {
            // BaseDialog's initView is called before any window or view changes, so the settings
            // below are applied after it.
            super.initView()
            // Touches outside the card do not dismiss it.
            setCanceledOnTouchOutside(false)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
            window?.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            // The cast expects the root to already have margin-capable layout params; the 24dp
            // margins inset the card from the MATCH_PARENT width set above.
            root.layoutParams = (root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginStart = 24.dp
                marginEnd = 24.dp
            }
            ivClose.setOnClickListener {
                dismiss()
            }
            // The dialog is dismissed before the callback runs.
            btnStart.setOnClickListener {
                dismiss()
                onStartClick()
            }
            tvMember.text = memberType
        }
    }
}
