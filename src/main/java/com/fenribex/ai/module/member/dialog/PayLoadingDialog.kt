/*
 * Shows a centered loading dialog during payment. initView makes the window full width with
 * wrapped height, keeps it open on outside touches and makes the status and navigation bars
 * translucent. It then adds 24dp start and end margins to the content.
 */
package com.fenribex.ai.module.member.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.member.databinding.DialogPayLoadingBinding
import com.ws.libs.utils.dp

class PayLoadingDialog constructor(context: Context) : BaseDialog(context) {
    private val binding by ViewBindingProvider(DialogPayLoadingBinding::class.java).also { setViewProvider(it) }

    override fun initView() {
        with(binding) {
            // Base setup runs first, so the window settings below override anything it sets.
            super.initView()
            // A tap outside the dialog does not dismiss it while payment is in progress.
            setCanceledOnTouchOutside(false)
            // The window spans the full width, and the 24dp margins below inset the content.
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
            // Passing the same value as flag and mask sets only this bit and leaves the other
            // window flags unchanged.
            window?.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window?.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            val contentView = root
            // This cast requires the root's layout params to be MarginLayoutParams, otherwise it
            // throws ClassCastException.
            val layoutParams = (contentView.layoutParams as ViewGroup.MarginLayoutParams)
            layoutParams.marginStart = 24.dp
            layoutParams.marginEnd = 24.dp
            // Reassigning the params applies the new margins and triggers a new layout pass.
            contentView.layoutParams = layoutParams
        }
    }


}
