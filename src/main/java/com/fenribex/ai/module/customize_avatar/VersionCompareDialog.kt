/*
 * Shows a centered modal dialog for comparing versions. initView makes the window span the full
 * width, dims the background by 0.72 and stops outside touches from cancelling. It also gives the
 * content 48dp side margins, rounds the compare section, and lets the confirm button close the
 * dialog.
 */
package com.fenribex.ai.module.customize_avatar

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.customize_avatar.databinding.DialogVersionCompareBinding
import com.ws.libs.utils.getDp
import com.ws.libs.utils.getDpf
import com.ws.libs.utils.corners

class VersionCompareDialog(context: Context) : BaseDialog(context) {
    private val provider = ViewBindingProvider(DialogVersionCompareBinding::class.java)
    private val binding by provider

    init {
        setViewProvider(provider)
    }

    override fun initView() {
        setCanceledOnTouchOutside(false)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            setDimAmount(0.72f)
        }
        // updateLayoutParams casts the root's params to MarginLayoutParams and throws if the
        // parent supplies another type.
        binding.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = getDp(48)
            marginEnd = getDp(48)
        }
        binding.llCompare.corners(getDpf(8))
        binding.btnSure.setOnClickListener { dismiss() }
    }
}
