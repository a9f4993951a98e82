/*
 * Shows a bottom sheet asking the user to accept the paid service agreement before paying. Agree
 * dismisses the sheet and then runs the caller's callback, and disagree only dismisses it. The
 * agreement sentence gets a colored, clickable span that opens the agreement page in
 * WebViewActivity.
 */
package com.fenribex.ai.module.member.dialog

import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.dialog.BaseBottomSheetDialog
import com.fenribex.ai.module.common.helper.http.UrlInstance
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.common.widget.spannable.MySpannableString
import com.fenribex.ai.module.member.databinding.DialogPayAgreementBinding
import com.fenribex.ai.module.res.R

class PayAgreementDialog : BaseBottomSheetDialog() {
    private val binding by ViewBindingProvider(DialogPayAgreementBinding::class.java).also { setViewProvider(it) }

    /**
     * Set this before the user taps agree. If it is null, agree just closes the sheet.
     */
    var onAgreeClick: View.OnClickListener? = null

    /**
     * Wraps a plain lambda in a listener that ignores the clicked view.
     */
    fun setOnAgreeClick(block: () -> Unit) { onAgreeClick = View.OnClickListener { block() } }

    override fun onInitialize() {
        with(binding) {
            // fit immersion bar
            ImmersionBar.with(this@PayAgreementDialog, false).apply {
                navigationBarColor(R.color.backgroundSheet)
            }.init()

            btnAgree.setOnClickListener {
                // The sheet is dismissed first and the callback runs afterwards, so the callback
                // can open new UI without this sheet in front of it.
                dismissAllowingStateLoss()
                onAgreeClick?.onClick(it)
            }
            btnDisagree.setOnClickListener {
                dismissAllowingStateLoss()
            }


            val agreementText = MySpannableString(getString(R.string.accept_paid_service_agreement))
            // If any span call throws, the exception is only printed and the plain sentence is
            // still set below, without the link.
            try {
                agreementText.first(getString(R.string.pay_protocol))
                    .onClick(tvUserAgreement) {
                        // Opens the pay service agreement URL, using the service agreement string
                        // as the page title.
                        WebViewActivity.start(requireContext(), UrlInstance.PAY_SERVICE_AGREEMENT, getString(R.string.service_agreement))
                    }
                    .textColor(R.color.brandActive)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            tvUserAgreement.text = agreementText

        }

    }


}
