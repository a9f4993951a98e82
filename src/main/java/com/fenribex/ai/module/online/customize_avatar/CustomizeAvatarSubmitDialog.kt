/*
 * Bottom-anchored dialog that collects a nickname and an email, both prefilled from the account's
 * user info. When confirm is tapped and both checks pass, it hands the pair to confirmCallback and
 * closes. The soft keyboard is opened on the nickname field in onStart and hidden on every
 * dismiss. An empty nickname falls back to a resource string followed by the last four characters
 * of the uid.
 */
package com.fenribex.ai.module.online.customize_avatar

import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import com.fenribex.ai.module.common.base.BaseDialog
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.utils.EmojiFilter
import com.fenribex.ai.module.customize_avatar.databinding.DialogCustomizeAvatarSubmitBinding
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.KeyboardUtils
import com.ws.libs.utils.corners

class CustomizeAvatarSubmitDialog(
    context: Context,
    private val confirmCallback: (String, String) -> Unit
) : BaseDialog(context) {
    private val binding by ViewBindingProvider(DialogCustomizeAvatarSubmitBinding::class.java).also {
        setViewProvider(it)
    }

    override fun dismiss() {
        // Runs for every dismiss path, including the close button and a successful confirm.
        KeyboardUtils.hideSoftInput(window)
        super.dismiss()
    }

    override fun initView() {
        window?.apply {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            // Lets the window resize when the keyboard opens, so the bottom-anchored form can stay
            // above it.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.etNicknameInput.filters = arrayOf(EmojiFilter(maxLength = 20))
        val userInfo = getAccount().getUserInfo()
        // Takes the last four characters of the uid: 1234567 gives "4567", while a shorter uid
        // such as 42 starts at maxOf(0, -2) = 0 and stays "42". On any exception the whole uid
        // string is used.
        val uId = runCatching {
            userInfo.uid.toString().substring(maxOf(0, userInfo.uid.toString().length - 4), userInfo.uid.toString().length)
        }.getOrElse {
            it.printStackTrace()
            userInfo.uid.toString()
        }
        val nickname = userInfo.nickname.ifEmpty { "${getStr(R.string.use)}$uId" }
        binding.etNicknameInput.setText(nickname)
        // Puts the cursor after the prefilled text.
        binding.etNicknameInput.setSelection(nickname.length)
        binding.etEmailInput.setText(userInfo.email)
        binding.etEmailInput.setSelection(userInfo.email.length)
        binding.btnConfirm.corners()
        binding.btnConfirm.setOnClickListener {
            val nickname = binding.etNicknameInput.text?.toString().orEmpty()
            val email = binding.etEmailInput.text?.toString().orEmpty()
            // Either field being empty shows a toast and keeps the dialog open.
            if (nickname.isEmpty() || email.isEmpty()) {
                showToast(R.string.content_violation)
                return@setOnClickListener
            }
            // The only format check is the presence of "@", so "a@b" is accepted.
            if (email.isEmpty() || !email.contains("@")) {
                showToast(getStr(R.string.please_input_right_email))
                return@setOnClickListener
            }
            // The callback runs before dismiss, so it receives the values while the dialog is
            // still showing.
            confirmCallback(nickname, email)
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Deferred with post so that focus and the keyboard request run after onStart returns
        // rather than during it.
        binding.etNicknameInput.post {
            binding.etNicknameInput.requestFocus()
            KeyboardUtils.showSoftInput(binding.etNicknameInput)
        }
    }
}
