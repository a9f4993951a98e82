/*
 * Lets the user edit a personal introduction of up to 200 characters and submit it through
 * EditNickNameViewModel's uploadIntroduction. The flow mirrors the nickname screen: onChange keeps
 * prompt and the validate flag in step, and the observer sets the save button's opacity. Saving
 * checks the text, uploads the trimmed value and, on code 0, routes to the account user service
 * before finishing. The starting text comes from the launching intent's personalInfo extra.
 */
package com.fenribex.ai.module.mine.ui

import android.view.MotionEvent
import androidx.activity.viewModels
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.offsetStatusBarPadding
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.mine.databinding.ActivityEditPersonIntroductionBinding
import com.fenribex.ai.module.mine.wm.EditNickNameViewModel
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import router.ArouterRouterHelper

@Route(path = "/module_mine/edit_person_introduction_activity")
class EditPersonIntroductionActivity : BaseActivity() {

    private val viewModel by viewModels<EditNickNameViewModel>()
    private val provider = ViewBindingProvider(ActivityEditPersonIntroductionBinding::class.java).also {
        setViewProvider(it)
    }
    private val binding by provider
    private var prompt = ""

    /**
     * Same rule as the nickname screen: any other-symbol or unassigned code point, or any of the
     * listed ASCII marks, makes this return true and blocks saving.
     */
    private fun checkContent(text: String): Boolean {
        val symbols = Regex("[\\p{So}\\p{Cn}]")
        val specialChars = Regex("[*&^$#@~]")
        return symbols.containsMatchIn(text) || specialChars.containsMatchIn(text)
    }

    /**
     * Reads the prefill straight from the intent extra; when it is absent, the field keeps its
     * hint and prompt stays empty.
     */
    private fun getParamsByRoute() {
        val introduction = intent.getStringExtra("personalInfo")
        if (introduction != null) {
            binding.editNickNameInput.setText(introduction, true)
            // prompt is set directly so that unedited prefilled text can still be saved.
            prompt = introduction
        }
    }

    override fun initView() {
        // Router injection runs first, before the base class's initView.
        ArouterRouterHelper.getInstance().inject(this)
        super.initView()
        toImmersive()
        binding.offsetStatusBarPadding()
        binding.ivBack.setOnClickListener { finish() }
        binding.editNickNameInput.apply {
            setMaxInputCount(200)
            setClearButtonHide()
            setInputHint(R.string.default_user_desc.getStr())
            toMaxLength = {
                showToast(R.string.bio_limit_200.getStr())
            }
            onChange = {
                prompt = it
                viewModel.setValidate(it.isNotEmpty())
            }
        }
        binding.tvSave.onLightClickListener {
            KeyboardUtils.hideSoftInput(this)
            if (prompt.isEmpty()) return@onLightClickListener
            if (checkContent(prompt)) {
                showToast(R.string.invalid_symbols.getStr())
                return@onLightClickListener
            }
            showLoading()
            viewModel.uploadIntroduction(prompt.trim()){ code, msg ->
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
        // Opacity is only visual; the save handler still runs when the button is dimmed and relies
        // on its empty check.
        viewModel.validate.observe(this) {
            binding.tvSave.alpha = if (it) 1f else 0.5f
        }
        // Runs last, after the input's limits, hint and callbacks are configured.
        getParamsByRoute()
    }


    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(this)
    }

    // 按下时收起软键盘
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Touches that reach the activity itself, outside views that consume them, hide the
        // keyboard on press.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideSoftInput(this)
        }
        return super.onTouchEvent(event)
    }
}
