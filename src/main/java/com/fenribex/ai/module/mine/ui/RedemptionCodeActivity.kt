/*
 * Lets the user enter a redemption code and submit it through RedemptionCodeViewModel. Each edit
 * copies the text into the view model, hides any earlier invalid-code tip and, through the
 * redeemCode observer, dims the submit button while the code is empty. Submitting shows a loading
 * indicator until the result arrives. A result of 0 shows RedeemSuccessDialog with the member type
 * loaded at start-up, and closing that dialog finishes this screen and opens the main activity.
 * Any other result shows the invalid-code tip.
 */
package com.fenribex.ai.module.mine.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.offsetStatusBarPadding
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.setDoneActionAndHideKeyboard
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.arouter.forwardMainActivity
import com.fenribex.ai.module.mine.databinding.ActivityRedemptionCodeBinding
import com.fenribex.ai.module.mine.dialog.RedeemSuccessDialog
import com.fenribex.ai.module.mine.wm.RedemptionCodeViewModel

@Route(path = "/module_mine/redemption_code_activity")
class RedemptionCodeActivity : BaseActivity() {
    private val binding by ViewBindingProvider(ActivityRedemptionCodeBinding::class.java).also {
        setViewProvider(it)
    }
    private val viewModel by viewModels<RedemptionCodeViewModel>()
    override fun initView() {
        super.initView()
        toImmersive()
        binding.offsetStatusBarPadding()
        // Starts from an empty code, so the observer dims the submit button from the first frame.
        viewModel.setRedeemCode("")
        binding.ivBack.onLightClickListener {
            finish()
        }
        // Loaded up front because the success dialog needs it. If it is still null when a success
        // arrives, no dialog is shown, though loading is still hidden.
        viewModel.loadMemberType()
        binding.tvSubmit.onLightClickListener {
            val code = viewModel.redeemCode.value.orEmpty()
            // An empty code returns before showLoading, so nothing changes on screen.
            if (code.isEmpty()) return@onLightClickListener
            showLoading()
            viewModel.redeemCode(code) { success,msg ->
                runOnUiThread {
                    // Only 0 counts as success. Every other value shows the tip, and msg is not
                    // used.
                    if (success == 0) {
                        viewModel.memberType.value?.let { memberType ->
                            val dialog = RedeemSuccessDialog(this, memberType) {
                                finish()
                                forwardMainActivity()
                            }
                            dialog.show()
                        }
                    } else {
                        binding.tvInvalidCodeTip.visibility = View.VISIBLE
                    }
                    // Runs for both outcomes, so the loading indicator never stays up after a
                    // result.
                    hideLoading()
                }
            }
        }
        binding.etRedemptionCodeInput.setDoneActionAndHideKeyboard()
        binding.etRedemptionCodeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null text becomes an empty string, which keeps the submit button dimmed.
                viewModel.setRedeemCode(s?.toString() ?: "")
                binding.tvInvalidCodeTip.visibility = View.GONE
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        // The 0.5 alpha is only a visual cue. The empty check in the click handler is what
        // actually blocks submission.
        viewModel.redeemCode.observe(this) { code ->
            binding.tvSubmit.alpha = if (code.isNullOrEmpty()) 0.5f else 1f
        }
    }


}
