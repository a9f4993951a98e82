/*
 * Shows a centered, non-cancelable dialog with register and daily point rewards taken from a
 * RedeemEntity, using default numbers when the entity or a field is null. The init block hands the
 * binding to BaseDialog, and initView fills the texts and icon. Both close paths set here, the
 * five-second timer and the get-now tap, go through the overridden dismiss. That way the optional
 * onDismiss callback runs after the dialog closes.
 */
package com.fenribex.ai.module.common.ui.redeem

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.databinding.DialogRegisterRedeemPointsBinding
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.ui.redeem.entity.RedeemEntity
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.dp

class RegisterRedeemPointsDialog(
    context: Context,
    private val redeemEntity: RedeemEntity?,
    private val onDismiss: (() -> Unit)? = null
) :
    BaseDialog(context) {

    private val bindingProvider: ViewBindingProvider<DialogRegisterRedeemPointsBinding> =
        ViewBindingProvider(DialogRegisterRedeemPointsBinding::class.java)

    private val binding: DialogRegisterRedeemPointsBinding
        get() = bindingProvider.value

    init {
        setViewProvider(bindingProvider)
    }

    override fun dismiss() {
        // If super.dismiss throws, the exception is printed and onDismiss is skipped. An exception
        // from onDismiss itself is printed too and does not reach the caller.
        try {
            super.dismiss()
            onDismiss?.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        with(binding) {
            super.initView()

            setCancelable(false)
            setCanceledOnTouchOutside(false)

            val dialogWidth = 303.dp
            // The width is fixed at 303dp and the height comes from the content.
            window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)

            // With no entity or a null reward_num the text shows 30, and the title below falls
            // back to 100.
            tvDesc.text = getStr(
                R.string.daily_login_30_points,
                redeemEntity?.reward_num ?: 30
            )

            Glide.with(context).load(R.drawable.rm_redeem_points_icon)
                .into(binding.ivIcon)

            baseHandler.postDelayed({ dismiss() }, 5000)

            tvGetNow.onLightClickListener { dismiss() }

            tvTitle.text = getStr(
                R.string.register_redeem_points,
                redeemEntity?.first_reward_num ?: 100
            )
        }
    }
}
