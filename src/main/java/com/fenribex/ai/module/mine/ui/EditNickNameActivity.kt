/*
 * Lets the user edit a nickname of up to 20 characters and submit it through
 * EditNickNameViewModel. The input's onChange callback copies each edit into prompt and into the
 * view model's validate flag, and an observer on that flag dims or restores the save button.
 * Saving checks prompt locally, shows a loading state and uploads the trimmed text. On code 0 it
 * routes to the account user service with the new name and closes.
 */
package com.fenribex.ai.module.mine.ui

import android.view.MotionEvent
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.offsetStatusBarPadding
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.mine.databinding.ActivityEditNickNameBinding
import com.fenribex.ai.module.mine.wm.EditNickNameViewModel
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import kotlin.jvm.JvmField
import router.ArouterRouterHelper

@Route(path = "/module_mine/edit_nick_name_activity")
class EditNickNameActivity : BaseActivity() {

    private val viewModel by viewModels<EditNickNameViewModel>()
    /**
     * The binding provider is registered while the activity is being constructed, so it is already
     * in place when initView reads binding through the delegate below.
     */
    private val provider = ViewBindingProvider(ActivityEditNickNameBinding::class.java).also {
        setViewProvider(it)
    }
    private val binding by provider
    /**
     * Holds the latest text from the input; the save handler reads this value rather than the
     * widget.
     */
    private var prompt = ""

    @Autowired(name = "nickName")
    @JvmField
    var nickName: String? = null

    /**
     * Returns true when text contains any Unicode other-symbol or unassigned code point, or one of
     * the listed ASCII characters; for example "Tom#" is rejected because of '#', while "Tom"
     * passes.
     */
    fun checkContent(text: String): Boolean {
        val symbols = Regex("[\\p{So}\\p{Cn}]")
        val specialChars = Regex("[*&^$#@~]")
        return symbols.containsMatchIn(text) || specialChars.containsMatchIn(text)
    }

    override fun initView() {
        super.initView()
        toImmersive()
        binding.offsetStatusBarPadding()
        binding.ivBack.setOnClickListener { finish() }
        binding.editNickNameInput.apply {
            setSingleLine()
            // Prefills the field with the routed nickName, or leaves it empty when none was
            // passed.
            setText(nickName ?: "", true)
            setMaxInputCount(20)
            toMaxLength = {
                showToast(R.string.nickname_limit_20.getStr())
            }
            onChange = {
                prompt = it
                viewModel.setValidate(it.isNotEmpty())
            }
        }
        binding.tvSave.onLightClickListener {
            KeyboardUtils.hideSoftInput(this)
            // Empty input is ignored without a message; the dimmed button is the only signal.
            if (prompt.isEmpty()) return@onLightClickListener
            if (checkContent(prompt)) {
                showToast(R.string.invalid_symbols.getStr())
                return@onLightClickListener
            }
            showLoading()
            // The trimmed text is both uploaded and forwarded, so "  Ann " is sent as "Ann".
            viewModel.uploadNickName(prompt.trim()){ code, msg ->
                hideLoading()
                if (code == 0) {
                    showToast(R.string.update_submitted.getStr())
                    ArouterRouterHelper.getInstance()
                        .build("/module_account/user_service")
                        .withString("nickName", prompt.trim())
                        .navigation()
                    finish()
                } else {
                    showToast(R.string.save_failed.getStr())
                }
            }
        }
        viewModel.validate.observe(this) {
            binding.tvSave.alpha = if (it) 1f else 0.5f
        }
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(this)
    }

    // 按下时收起软键盘
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideSoftInput(this)
        }
        return super.onTouchEvent(event)
    }
}
