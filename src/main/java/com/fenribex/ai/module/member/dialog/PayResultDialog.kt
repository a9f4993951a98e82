/*
 * Shows the result of a payment in a centered dialog. A null error means success and a non-null
 * error means failure, and that one check sets the icon, the message, whether the cancel button
 * shows, and what the positive button does. Every button dismisses the dialog first and then hands
 * control back through the callbacks given to the constructor.
 */
package com.fenribex.ai.module.member.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.member.databinding.DialogPayResultBinding
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.PaymentException

/**
 * 支付结果弹窗
 */
class PayResultDialog(
    context: Context,
    private val payTrackData: PayTrackData? = null,
    private val error: PaymentException? = null,
    private val onClose: ((PaymentException?) -> Unit)? = null,
    private val onPayAgain: () -> Unit,
    private val onPayDone: () -> Unit,
    private val onCancelPay: (() -> Unit)? = null,
) : BaseDialog(context) {
    /**
     * The provider is registered during construction, so the binding is ready by the time initView
     * reads it.
     */
    private val binding by ViewBindingProvider(DialogPayResultBinding::class.java).also { setViewProvider(it) }

    override fun initView() = with(binding) {
        super.initView()
        // Touching outside does not close the dialog, so the user has to pick one of its buttons.
        setCanceledOnTouchOutside(false)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        // Lets the dialog window draw behind translucent status and navigation bars.
        window?.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        (root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The root is cast to MarginLayoutParams and then reassigned, so the 24dp side margins
            // take effect around the full-width window.
            marginStart = 24.getDp()
            marginEnd = 24.getDp()
        }.let { root.layoutParams = it }


        ivClose.setOnClickListener {
            dismiss()
            // Receives the same error the dialog was built with, which is null after a success.
            onClose?.invoke(error)
        }
        binding.btnNegative.setOnClickListener {
            dismiss()
            onCancelPay?.invoke()
        }
        binding.btnPositive.setOnClickListener {
            dismiss()
            // On success this button finishes the flow, and on failure it starts the payment
            // again.
            if (error == null) {
                onPayDone.invoke()
            } else {
                onPayAgain()
            }
        }
        if (error == null) {
            ivResultIcon.setImageResource(R.drawable.rm_image_success)
            tvPayResult.text = getStr(R.string.benefits_issued_successfully)
            btnNegative.visibility = View.GONE
            // Only this code type gets the payment-completed label; every other code type, or a
            // null payTrackData, gets the continue-creating label.
            if (payTrackData?.codeType == "fenribex_upgrade_membership_android") {
                binding.btnPositive.text = getStr(R.string.payment_completed)
            } else {
                binding.btnPositive.text = getStr(R.string.return_continue_create)
            }
        } else {
            ivResultIcon.setImageResource(R.drawable.rm_image_fail)
            tvPayResult.text = getStr(R.string.benefits_issuance_failed)
            // Failure is the only case with two choices, cancelling or paying again.
            btnNegative.visibility = View.VISIBLE
            btnNegative.text = getStr(R.string.payment_canceled)
            btnPositive.text = getStr(R.string.repay)
        }
    }
}
