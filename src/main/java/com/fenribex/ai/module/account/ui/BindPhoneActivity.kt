/*
 * Binds a phone number through an SMS code, in one of two modes. If a LoginInfoData extra is
 * passed, the number is attached to that login; if not, the number goes to a login keyed by the
 * oauth and union id extras. The first button press reveals the code field and requests a code,
 * and the second press submits the phone and code to LoginViewModel. Results come back through the
 * LiveData observers registered in initObserve. A single CountDownTimer ticks each second and
 * shares sendSum and enableTime with those observers to drive the resend label.
 */
package com.fenribex.ai.module.account.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.fenribex.ai.module.account.api.AccountModel
import com.fenribex.ai.module.account.databinding.ActivityBindPhoneBinding
import com.fenribex.ai.module.account.ext.forwardLoginSuccess
import com.fenribex.ai.module.account.vm.LoginViewModel
import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.entity.account.ErrorData
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.common.extensions.getCompatColor
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.arouter.forwardSetting
import com.fenribex.ai.module.common.track.login.LoginPageClick
import com.fenribex.ai.module.common.track.login.LoginTrack
import com.fenribex.ai.module.res.R as ResR
import com.ws.libs.common.widget.dialog.CommonLoadingDialog
import com.ws.libs.utils.KeyboardUtils
import DrawableLoader.ColorCompat
import kotlin.LazyThreadSafetyMode

/**
 *
 * 一键登录获取手机号页面
 */

@SuppressLint("SetTextI18n")
class BindPhoneActivity : BaseActivity() {
    private val binding: ActivityBindPhoneBinding by ViewBindingProvider(ActivityBindPhoneBinding::class.java).also { setViewProvider(it) }

    /**
     * 登录/注册相关
     */
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Created on first access; NONE skips locking, so it must only be touched from the main
     * thread, as every use here is.
     */
    private val loadingDialog by lazy(LazyThreadSafetyMode.NONE) {
        CommonLoadingDialog(this)
    }

    /**
     * While false, timer ticks only decrement sendSum and leave the resend label alone; the
     * captcha-success and rate-limit paths set it true.
     */
    private var enableTime = false
    /**
     * Built in initTimer and restarted by the observers; a null value makes every cancel/start
     * call a no-op.
     */
    private var timer: CountDownTimer? = null

    /**
     * 验证码倒计时时间
     */
    private var sendSum = 60

    /**
     * 登录信息
     */
    private var loginInfoData: LoginInfoData? = null

    companion object {
        /**
         * Error code that codeErrorObserver answers by restarting the resend countdown.
         */
        private const val ERROR_ONE_MINUTE_LIMIT = 231200
        private const val OAUTH_ID = "OAUTH_ID"
        private const val UNION_ID = "UNION_ID"
        private const val LOGIN_INFO_DATA = "LOGIN_INFO_DATA"

        /**
         * When loginInfoData is null, loginListener later submits through oneClickedLoginMobile
         * with the two ids; otherwise it uses bindMobile. The data is read back in initView via
         * getSerializableExtra.
         */
        fun start(context: Context, oauthId:String,unionId:String,loginInfoData:LoginInfoData?){
            val intent = Intent(context, BindPhoneActivity::class.java)
            intent.putExtra(OAUTH_ID, oauthId)
            intent.putExtra(UNION_ID, unionId)
            intent.putExtra(LOGIN_INFO_DATA, loginInfoData)
            context.startActivity(intent)
        }
    }


    /**
     * Only hides the keyboard once six characters are typed; it does not submit anything.
     */
    private fun checkLogin() {
        if (binding.etCode.length() == 6) {
            binding.etCode.clearFocus()
            KeyboardUtils.hideSoftInput(binding.etCode)
        }
    }


    /**
     * The branch follows the stage: with the code field shown, the error goes under the code
     * field, otherwise under the phone field.
     */
    private fun codeErrorObserver(): Observer<ErrorData> {
        return Observer { errorData -> // 验证码错误
            if (binding.etCode.visibility == VISIBLE) { // 只有当输入验证码时，才会显示错误码
                binding.tvWarnTip.visibility = GONE
                binding.tvCodeWarnTip.visibility = VISIBLE
                binding.tvCodeWarnTip.text = errorData.msg
                // Both branches restart the timer from sendSum. When sendSum is below 60 it is not
                // reset, so a label at 42s keeps counting down from 42 rather than from 60.
                if (errorData.code == ERROR_ONE_MINUTE_LIMIT) {
                    if (sendSum != 60) {
                        timer?.cancel()
                        enableTime = true
                        timer?.start()
                    } else {
                        timer?.cancel()
                        sendSum = 60
                        enableTime = true
                        timer?.start()
                    }
                }

                binding.etCode.background =
                    ColorCompat.loadDrawable(this, R.drawable.rm_layer_login_edit_warn)
            } else {
                binding.tvWarnTip.visibility = VISIBLE
                binding.tvCodeWarnTip.visibility = GONE
                binding.tvWarnTip.text = errorData.msg
                binding.etCode.background =
                    ColorCompat.loadDrawable(this, R.drawable.rm_selector_login_edit)
            }
            // Loading and the lvLogin view are hidden on every error, whichever branch ran.
            hideLoading()
            binding.lvLogin.visibility = GONE
        }
    }

    private fun initListener() {
        binding.btnLogin.onLightClickListener {loginListener() }
        binding.tvResendCode.onLightClickListener {sendCaptcha() }
        binding.etUserId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit of the phone field re-queries the view model with the User type.
            override fun afterTextChanged(s: Editable?) {
                loginViewModel.getLoginState(binding.etUserId.text.toString(), LoginViewModel.LoginType.User)
            }
        })

        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every code edit re-queries with the Password type, clears the general warning and
            // hides the keyboard at six characters. It also resets the warning backgrounds of
            // whichever field is now empty.
            override fun afterTextChanged(s: Editable?) {
                loginViewModel.getLoginState(
                    binding.etCode.text.toString(),
                    LoginViewModel.LoginType.Password
                )
                showWarn(false)
                checkLogin()
                if (binding.etCode.text.isNullOrEmpty()) {
                    binding.etCode.background =
                        ColorCompat.loadDrawable(this@BindPhoneActivity, R.drawable.rm_selector_login_edit)
                }
                if (binding.etUserId.text.isNullOrEmpty()) {
                    binding.etUserId.background =
                        ColorCompat.loadDrawable(this@BindPhoneActivity, R.drawable.rm_selector_login_edit)
                }
            }

        })

        binding.ivClose.onLightClickListener {
            LoginTrack.loginPageClick(LoginPageClick.CLOSE)
            finish()
        }
    }

    private fun initTimer() {
        timer?.cancel()
        // With a 24-hour span and 1 s ticks the timer is effectively open-ended; resendCountdown
        // cancels it once sendSum drops below zero, so onFinish has nothing to do.
        timer = object : CountDownTimer(24 * 60 * 60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                resendCountdown()
            }

            override fun onFinish() {
            }
        }
    }

    /**
     * Two stages share one button: first reveal the code field and send a code, then submit.
     */
    private fun loginListener() {
        if (!hasNetwork()) {
            showToast(ResR.string.network_unavailable)
            return
        }
        if (binding.etCode.visibility == VISIBLE) {
            LoginTrack.loginPageClick(LoginPageClick.PHONE_LOGIN)
            showLoading(delayMs = 500L)
            // The presence of loginInfoData picks the request: bindMobile for an existing login,
            // otherwise the id-based call, where missing extras become empty strings.
            if (loginInfoData != null) {
                loginViewModel.bindMobile(binding.etUserId.text.toString(), binding.etCode.text.toString(), loginInfoData!!)
            } else {
                loginViewModel.oneClickedLoginMobile(
                        binding.etUserId.text.toString(), binding.etCode.text.toString(), oauthId = intent.getStringExtra(OAUTH_ID) ?: "", unionId = intent.getStringExtra(UNION_ID) ?: ""
                    )
            }
        } else {
            // An empty phone field makes the first press do nothing.
            if (binding.etUserId.text.isNullOrEmpty()){
                return
            }
            binding.etCode.visibility = VISIBLE
            binding.tvResendCode.visibility = VISIBLE
            LoginTrack.loginPageClick(LoginPageClick.GET_CODE)
            sendCaptcha() // 发送验证码
            binding.etCode.setText("") // 清空验证码输入框
            binding.tvLoginText.text = getStr(ResR.string.bind_now)
            loginViewModel.getUserState("", LoginViewModel.LoginType.Password)
        }
    }

    /**
     * The result is ignored if it is null. A non-empty access_token disables the button so it
     * cannot be submitted twice, refreshes user info and forwards on. An empty token only hides
     * loading.
     */
    private fun loginObserver(): Observer<LoginInfoData?> = Observer { loginInfoData ->
        binding.lvLogin.visibility = GONE
        if (loginInfoData == null) return@Observer
        //登录成功
        loginInfoData.access_token.let {
            if (it.isNotEmpty()) {
                binding.btnLogin.isEnabled = false
                binding.tvLoginText.isEnabled = false
                AccountModel.instance.getUserInfo()
                loadingDialog.cancel()
                KeyboardUtils.hideSoftInput(this)
                forwardLoginSuccess()
            }
        }
        hideLoading()

    }

    /**
     * 密码是否为空的observer
     */
    private fun passwordStateObserver(): Observer<Boolean> {
        // Mirrors the view model's flag straight onto the button and its label.
        return Observer {
            binding.btnLogin.isEnabled = it
            binding.tvLoginText.isEnabled = it
        }
    }


    /**
     * 重新输入验证码倒计时
     */
    private fun resendCountdown() {
        // Trace: sendSum 60 shows "60s" and becomes 59, and so on. After "0s" it becomes -1, which
        // restores the plain label, re-enables resend and stops the timer. That makes 61 visible
        // seconds.
        if (enableTime) {
            binding.tvResendCode.text =
                getStr(ResR.string.login_resend) + " " + sendSum + "s"
            sendSum--
            if (sendSum < 0) {
                binding.tvResendCode.text =
                    getStr(ResR.string.login_resend)
                binding.tvResendCode.isEnabled = true
                binding.tvResendCode
                    .setTextColor(getCompatColor(ResR.color.brandActive))
                timer?.cancel()
            }
        } else {
            // Ticks still consume sendSum while the label is hidden, so a later start without a
            // reset resumes from the lower value.
            sendSum--
        }
    }

    /**
     * 发送验证码
     */
    private fun sendCaptcha() {
        // Resend stays disabled and greyed until sendCaptchaObserver reports the outcome.
        binding.etCode.setText("")
        binding.tvResendCode.isEnabled = !true
        binding.tvResendCode
            .setTextColor(getCompatColor(ResR.color.brandDisabled))
        // The location code sent with the request depends only on whether loginInfoData was
        // passed.
        val location = if (loginInfoData != null){
            1
        } else {
            8
        }
        loginViewModel.sendCaptchaMobile(binding.etUserId.text.toString(), location)
    }

    /**
     * On success the countdown starts from a fresh 60; on failure only the enabled flag is
     * restored.
     */
    private fun sendCaptchaObserver(): Observer<Boolean> {
        return Observer { result ->
            if (result) {
                timer?.cancel()
                sendSum = 60
                enableTime = true
                timer?.start()
            } else {
                binding.tvResendCode.isEnabled = !false
            }
        }
    }

    private fun showWarn(show: Boolean) {
        binding.tvWarnTip.visibility = if (show) VISIBLE else GONE
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun userErrorObserver(): Observer<Boolean> {
        return Observer { result ->
            if (binding.etUserId.visibility == VISIBLE) { // 手机号界面
                showWarn(result)
                binding.tvWarnTip.text = getStr(ResR.string.login_please_enter_correct_mobile)
                if (result) {
                    binding.etUserId.background =
                        resources.getDrawable(R.drawable.rm_layer_login_edit_warn, theme)
                } else {
                    binding.etUserId.background =
                        resources.getDrawable(R.drawable.rm_selector_login_edit, theme)
                }
            }
        }
    }

    /**
     * Example: with the code field shown, five digits keep the button disabled whatever the
     * result, while six digits plus true enable it. With the code field hidden, the button simply
     * follows the result.
     */
    private fun userStateObserver(): Observer<Boolean> {
        return Observer { result ->
            if (binding.etCode.visibility == VISIBLE && !binding.etCode.text.isNullOrEmpty() && binding.etCode.text.toString().length == 6 && result){
                    binding.btnLogin.isEnabled = true
                    binding.tvLoginText.isEnabled = true
                    return@Observer
            }

            if (binding.etCode.visibility == VISIBLE){//验证码可见但验证码不合法则登录按钮一定置灰
                binding.btnLogin.isEnabled = false
                binding.tvLoginText.isEnabled = false
                return@Observer
            }

            binding.btnLogin.isEnabled = result
            binding.tvLoginText.isEnabled = result

        }
    }


    /**
     * Observers are bound to this activity's lifecycle, so they stop delivering once it is
     * destroyed.
     */
    override fun initObserve() {
        super.initObserve()

        loginViewModel.userState.observe(this, userStateObserver())
        loginViewModel.passwordState.observe(this, passwordStateObserver())
        loginViewModel.login.observe(this, loginObserver())
        loginViewModel.captcha.observe(this, sendCaptchaObserver())
        loginViewModel.codeError.observe(this, codeErrorObserver())
        loginViewModel.userError.observe(this, userErrorObserver())
    }

    /**
     * loginInfoData is read and the timer built before the listeners are attached, so sendCaptcha
     * and the observers see both.
     */
    override fun initView() {
        super.initView()
        toImmersive()
        loginInfoData = intent.getSerializableExtra(LOGIN_INFO_DATA) as? LoginInfoData
        initTimer()
        initListener()
        loadingDialog.setCancelable(false)
        binding.ivClose.offsetStatusBarMargin()
        binding.ivSetting.onLightClickListener {
            forwardSetting()
        }
    }

    /**
     * Cancelling the timer stops ticks from writing to the binding after destruction.
     */
    override fun onDestroy() {
        timer?.cancel()
        loadingDialog.dismiss()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * Touches that no child view consumes close the keyboard before the default handling runs.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        KeyboardUtils.hideSoftInput(this)
        return super.onTouchEvent(event)
    }

}
