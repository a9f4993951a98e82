/*
 * Debug screen that signs in or registers with an account and password through LoginViewModel,
 * using one form that switches between both modes. Each submit disables the button until the login
 * or error LiveData answers. A successful login saves the user in AccountModel and the account in
 * the "Login" MMKV store, then calls forwardLoginSuccess.
 */
package com.fenribex.ai.module.account.ui

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.account.R
import com.fenribex.ai.module.account.api.AccountModel
import com.fenribex.ai.module.account.databinding.ActivityLoginTestBinding
import com.fenribex.ai.module.account.ext.forwardLoginSuccess
import com.fenribex.ai.module.account.vm.LoginViewModel
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.entity.account.ErrorData
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.common.extensions.showToast
import com.tencent.mmkv.MMKV
import com.ws.libs.utils.KeyboardUtils

@Route(path = "/module_account/login_test_activity")
class LoginTestActivity : BaseActivity() {
    private val loginViewModel: LoginViewModel by viewModels()
    private val viewBindingProvider = ViewBindingProvider(ActivityLoginTestBinding::class.java)
    private val binding: ActivityLoginTestBinding by viewBindingProvider
    /**
     * True makes the submit button call passwordLogin, and false makes it call passwordRegister.
     * Only the register toggle flips it.
     */
    private var isLogin = true
    private val loginMMKV: MMKV = MMKV.mmkvWithID("Login")
    init {
        // This is registered at construction, so it is set before initView, which reads binding,
        // can run.
        setViewProvider(viewBindingProvider)
    }

    override fun initView() {
        super.initView()
        loginViewModel.login.observe(this, loginObserver())
        loginViewModel.codeError.observe(this, errorObserver())
        binding.tvLogin.setOnClickListener {
            // Disabled to block repeat submits; loginObserver and errorObserver turn it back on.
            binding.tvLogin.isEnabled = false
            if (isLogin) {
                loginViewModel.passwordLogin(binding.etUserId.text.toString(), binding.etPassword.text.toString())
            } else {
                loginViewModel.passwordRegister(binding.etUserId.text.toString(), binding.etPassword.text.toString())
            }
        }
        binding.tvRegister.setOnClickListener {
            // The labels switch to the other mode before isLogin flips at the end, so this test
            // reads the mode being left.
            if (isLogin) {
                binding.tvRegister.text = "账号密码登录（调试使用）"
                binding.tvLogin.text = "注册"
                binding.etUserId.hint = "请输入你的邮箱"
            } else {
                binding.tvRegister.text = "邮箱注册"
                binding.tvLogin.text = "登录"
                binding.etUserId.hint = "请输入你的手机号码或邮箱"
            }
            isLogin = !isLogin
        }
        binding.tvOtherLogin.setOnClickListener {
            ArouterRouterHolder.ArouterRouterHelper.getInstance().build("/module_account/login_activity").navigation()
            overridePendingTransition(R.anim.anim_enter_left_to_right, R.anim.anim_exit_left_to_right)
            finish()
        }
        // Prefills the form from earlier saves; a missing key decodes to null and leaves the field
        // as it is.
        loginMMKV.decodeString("user")?.let {
            binding.etUserId.setText(it)
        }
        loginMMKV.decodeString("password")?.let {
            binding.etPassword.setText(it)
        }
    }

    private fun loginObserver(): Observer<LoginInfoData?> {
        return Observer {  data ->
            binding.tvLogin.isEnabled = true
            // The button is re-enabled first so that a null result still frees it; null then ends
            // the handling.
            if (data == null) return@Observer
            AccountModel.instance.setUserInfo(data)
            AccountModel.instance.getUserInfo().toString()
            loginMMKV.encode("user", binding.etUserId.text.toString())
            // Only the account is kept; the password key is removed, so later visits prefill just
            // the account field.
            loginMMKV.removeValueForKey("password")
            KeyboardUtils.hideSoftInput(this)
            // The keyboard is hidden before forwardLoginSuccess finishes this activity.
            forwardLoginSuccess()
        }
    }


    private fun errorObserver(): Observer<ErrorData> {
        return Observer { data ->
            showToast(data.msg)
            binding.tvLogin.isEnabled = true
        }
    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideSoftInput(this)
    }
}
