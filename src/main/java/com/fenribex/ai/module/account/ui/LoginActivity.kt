/*
 * Runs the phone-number login screen in two steps. The first press of the login button reveals the
 * code and invite-code fields and requests an SMS code. The second press sends the number, the
 * code and an optional invite code to LoginViewModel. Results come back through LiveData observers
 * registered in initObserve; they enable the button, show warnings, restart the resend countdown,
 * or open the success route. One CountDownTimer ticks every second, and resendCountdown uses the
 * shared sendSum and enableTime fields to draw the resend label. The login button and the
 * third-party button both check isCheckBox, which showAgreement turns on when the user confirms.
 */
package com.fenribex.ai.module.account.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.account.api.AccountModel
import com.fenribex.ai.module.account.databinding.ActivityLoginBinding
import com.fenribex.ai.module.account.di.NvsLoginHelper
import com.fenribex.ai.module.account.ext.forwardLoginSuccess
import com.fenribex.ai.module.account.vm.LoginViewModel
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.entity.account.ErrorData
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.getCompatColor
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.arouter.forwardMainActivity
import com.fenribex.ai.module.common.helper.arouter.forwardSetting
import com.fenribex.ai.module.common.helper.debug.DebugHelper
import com.fenribex.ai.module.common.helper.http.UrlInstance
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.common.track.login.LoginPageClick
import com.fenribex.ai.module.common.track.login.LoginTrack
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.common.widget.dialog.CommonBottomDialog
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.common.widget.spannable.MySpannableString
import com.fenribex.ai.module.res.R
import com.ws.libs.app.AppManager
import com.ws.libs.utils.AppUtils
import com.ws.libs.utils.KeyboardUtils
import com.ws.thirds.social.common.login.LoginManager
import com.ws.thirds.social.common.login.VXTokenData
import androidx.core.content.ContextCompat as ColorCompat
import com.alibaba.android.arouter.launcher.ARouter

@SuppressLint("SetTextI18n")
@Route(path = "/module_account/login_activity")
class LoginActivity : BaseActivity() {

    /**
     * The delegate is handed to setViewProvider while the field is being initialized, so the base
     * activity can reach the binding before initView runs.
     */
    private val binding: ActivityLoginBinding by ViewBindingProvider(ActivityLoginBinding::class.java).also {
        setViewProvider(it)
    }
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Once true, each timer tick also updates the resend label. While false, ticks only decrement
     * sendSum.
     */
    private var enableTime = false
    /**
     * Whether the agreement has been accepted. onCheckBoxClicked flips it and keeps the checkbox
     * image in sync with it.
     */
    private var isCheckBox = false
    /**
     * Set from the result of NvsLoginHelper.preLogin in getPhoneInfo.
     */
    private var isNvsPreLogin = false
    /**
     * Created by initTimer but not started there. Only sendCaptchaObserver and codeErrorObserver
     * start it.
     */
    private var timer: CountDownTimer? = null
    /**
     * Seconds left on the resend label. It runs from 60 down to -1, and the countdown stops once
     * it drops below 0.
     */
    private var sendSum = 60

    /**
     * Registered as a field initializer because an activity must register result launchers before
     * it reaches the started state. A "value" string extra returned by the launched
     * WebViewActivity is shown in a plain dialog.
     */
    private val myOnActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.getStringExtra("value")?.let {
                showNormalDlg(it.toString())
            }
        }


    /**
     * Despite the name, this only clears focus and hides the keyboard once exactly six characters
     * are entered. It does not submit anything.
     */
    private fun checkLogin() {
        if (binding.etCode.length() == 6) {
            binding.etCode.clearFocus()
            KeyboardUtils.hideSoftInput(binding.etCode)
        }
    }

    /**
     * Server errors for the code step. The message goes under the code field when that field is
     * visible, or under the number field otherwise. Either way, loading and lvLogin are hidden at
     * the end.
     */
    private fun codeErrorObserver(): Observer<ErrorData> {
        return Observer { result ->
            result.toString()
            if (binding.etCode.getVisibility() == View.VISIBLE) {
                binding.tvWarnTip.setVisibility(View.GONE)
                binding.tvCodeWarnTip.visibility = View.VISIBLE
                binding.tvCodeWarnTip.text = result.msg

                // 倒计时还原
                val codeError1Minute = 231200
                // When the server returns this code, the resend countdown restarts. If sendSum has
                // already moved from 60 and not run out, it resumes from its current value.
                // Otherwise it starts fresh at 60.
                if (result.code == codeError1Minute) {
                    // For example, after a finished countdown sendSum is -1, so the else branch
                    // resets it to 60. Midway through, a value such as 42 keeps counting from 42.
                    if (sendSum in 0..59) {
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

                // Marks the code field with the warning background. The other branch restores the
                // normal selector.
                binding.etCode.background =
                    ColorCompat.getDrawable(
                        this, com.fenribex.ai.module.common.R.drawable.rm_layer_login_edit_warn
                    )
            } else {
                binding.tvWarnTip.setVisibility(View.VISIBLE)
                binding.tvCodeWarnTip.visibility = View.GONE
                binding.tvWarnTip.text = result.msg

                binding.etCode.background =
                    ColorCompat.getDrawable(this, com.fenribex.ai.module.common.R.drawable.rm_selector_login_edit)
            }
            hideLoading()
            binding.lvLogin.visibility = View.GONE
        }
    }

    /**
     * Opens the received URL in WebViewActivity through myOnActivityResult, so a string returned
     * from that page ends up in showNormalDlg.
     */
    private fun deleteUrlObserver(): Observer<String> {
        return Observer { result ->
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("extraUrl", result)
            myOnActivityResult.launch(intent)
        }
    }

    //一键登录
    private fun getPhoneInfo(isToast: Boolean = false, isFromUser: Boolean = false) {
        // The loading indicator cannot be cancelled and waits 500 ms before appearing, so a quick
        // pre-login shows nothing.
        showLoading(delayMs = 500, isCancelAble = false)

        lifecycleScope.launchSafely {
            // Only a successful pre-login starts the one-click flow and reveals tvLoginSelfPhone,
            // which lets the user retry the flow later.
            val isPreLogin = NvsLoginHelper.preLogin(activity = this@LoginActivity)
            if (isPreLogin) {
                // An empty invite field is sent as null rather than as an empty string.
                val inviteCode = binding.etInviteCode.text.toString().run {
                    if (length > 0) this else null
                }
                NvsLoginHelper.toNVSLogin(
                    activity = this@LoginActivity,
                    isFromUser = isFromUser,
                    inviteCode = inviteCode
                )
                binding.tvLoginSelfPhone.visibility = View.VISIBLE
                isNvsPreLogin = true
            } else {
                isNvsPreLogin = false
            }
        }.invokeOnCompletion { throwable ->
            hideLoading()
            // The handler runs on success, failure and cancellation. A toast appears only for a
            // non-null cause and only when the call asked for one, as the tvLoginSelfPhone click
            // does; the automatic call from initView stays silent.
            if (throwable != null) {
                if (isToast) {
                    showToast("连接失败，请稍后重试")
                }
            }
        }
    }

    /**
     * Turns the two agreement titles inside the read-and-agree sentence into coloured links that
     * open the matching web pages.
     */
    private fun initAgreementSpan() {
        val userContent = getStr(R.string.read_and_agree)
        val myLongSpannable = MySpannableString(userContent)
        try {
            myLongSpannable.first(getStr(R.string.user_agreement))
                .onClick(binding.tvAgreement) {
                    openUserText()
                }.textColor(R.color.brandActive)

            myLongSpannable.first(getStr(R.string.privacy_policy))
                .onClick(binding.tvAgreement) {
                    openPrivateText()
                }.textColor(R.color.brandActive)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.tvAgreement.text = myLongSpannable
    }

    private fun initListener() {
        // Without accepted terms, the agreement dialog is shown first. Its confirm action ticks
        // the box before calling loginListener, so the check inside loginListener passes.
        binding.btnLogin.onLightClickListener {
            if (!isCheckBox) {
                showAgreement {
                    loginListener()
                }
            } else {
                loginListener()
            }
        }

        binding.cbAgreement.onLightClickListener {
            onCheckBoxClicked()
        }

        binding.tvResendCode.onLightClickListener {
            sendCaptcha()
        }

        val loginUserTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit of the number is reported to the view model, which answers through
            // userState and userError.
            override fun afterTextChanged(s: Editable?) {
                loginViewModel.getLoginState(
                    binding.etUserId.text.toString(),
                    LoginViewModel.LoginType.User
                )
            }
        }

        binding.etUserId.addTextChangedListener(loginUserTextWatcher)

        val loginCodeTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Besides reporting the code, each edit hides the number warning, may dismiss the
            // keyboard at six characters, and resets the warning background on whichever field has
            // become empty.
            override fun afterTextChanged(s: Editable?) {
                loginViewModel.getLoginState(
                    binding.etCode.text.toString(),
                    LoginViewModel.LoginType.Password
                )
                showWarn(false)
                checkLogin()
                if (binding.etCode.text.isNullOrEmpty()) {
                    binding.etCode.background =
                        ColorCompat.getDrawable(
                            this@LoginActivity,
                            com.fenribex.ai.module.common.R.drawable.rm_selector_login_edit
                        )
                }
                if (binding.etUserId.text.isNullOrEmpty()) {
                    binding.etUserId.background =
                        ColorCompat.getDrawable(
                            this@LoginActivity,
                            com.fenribex.ai.module.common.R.drawable.rm_selector_login_edit
                        )
                }
            }
        }
        binding.etCode.addTextChangedListener(loginCodeTextWatcher)

        // The network check happens before the agreement prompt. The click is tracked even if the
        // user later declines the agreement.
        binding.ivVx.onLightClickListener {
            if (!hasNetwork()) {
                showToast(R.string.network_unavailable)
                return@onLightClickListener
            }

            // LoginManager.login returns false when the third-party app cannot be launched;
            // loading is then cleared at once. On success, loading is cleared by the vxLoginData
            // observer or by the view model results.
            val function = {
                showLoading(delayMs = 200)
                val isThirdLogin = LoginManager.login()
                if (!isThirdLogin) {
                    hideLoading()
                    showToast(R.string.login_vx_no_install)
                }
            }
            LoginTrack.loginPageClick(LoginPageClick.WE_CHAT_LOGIN)

            if (!isCheckBox) {
                showAgreement { function() }
            } else {
                function()
            }
        }

        binding.ivClose.onLightClickListener {
            LoginTrack.loginPageClick(LoginPageClick.CLOSE)
            // When AppManager counts at most this one activity, the main screen is opened before
            // finishing so the task is not left empty.
            if (AppManager.activityCount <= 1) {
                forwardMainActivity()
            }
            finish()
        }
    }

    private fun initTimer() {
        timer?.cancel()
        // The 24-hour span just keeps the timer alive. resendCountdown cancels it after about 61
        // one-second ticks, which show 60s down to 0s.
        timer = object : CountDownTimer(24 * 60 * 60 * 1000.toLong(), 1000.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                resendCountdown()
            }

            override fun onFinish() {}
        }
    }

    private fun initVXObserver() {
        // LiveData hands its current value to a new observer, so an empty VXTokenData is set
        // first. Without it, a token from an earlier attempt would trigger thirdLogin as soon as
        // the screen opens.
        LoginManager._vxLoginData.value = VXTokenData()
        LoginManager.vxLoginData.observe(this) { data ->
            data.toString()
            // The sentinel values "start" and "cancel" only toggle loading. Only a non-empty real
            // token together with its openid reaches thirdLogin.
            if (data.access_token == "start") {
                showLoading()
                return@observe
            }

            if (data.error == "cancel") {
                hideLoading()
                return@observe
            }

            if (data.access_token.isNotEmpty()) {
                showLoading()
                loginViewModel.thirdLogin(data.access_token, data.openid)
            }
        }
    }

    private fun loginListener() {
        // The agreement is checked again here because this is also called directly, and
        // showAgreement's confirm runs it only after ticking the box.
        if (!isCheckBox) {
            showToast(R.string.login_please_check_agreement)
            return
        }

        if (!hasNetwork()) {
            showToast(R.string.network_unavailable)
            return
        }
        // 如果显示的是验证码的就是调用登录
        if (binding.etCode.getVisibility() == View.VISIBLE) {
            LoginTrack.loginPageClick(LoginPageClick.PHONE_LOGIN)
            showLoading(delayMs = 500)
            val inviteCode = binding.etInviteCode.text.toString().run {
                if (length > 0) this else null
            }
            loginViewModel.oneClickedLoginMobile(
                binding.etUserId.text.toString(),
                binding.etCode.text.toString(),
                inviteCode,
            )
        } else {
            //获取验证码：
            binding.etUserId.text.isNullOrEmpty().let {
                // This return leaves loginListener itself, not just the let block, so an empty
                // number changes nothing on screen.
                if (it) return   //不再执行后续函数，退出
                binding.etCode.visibility = View.VISIBLE
                binding.etInviteCode.visibility = View.VISIBLE
                binding.tvResendCode.visibility = View.VISIBLE
                LoginTrack.loginPageClick(LoginPageClick.GET_CODE)
                sendCaptcha()
                binding.etCode.setText("")
                binding.tvLoginText.text = getStr(R.string.login)         //登录按钮改文字

                // The empty string is passed as the code value, so the view model re-evaluates the
                // button state for a fresh, empty code field.
                loginViewModel.getUserState("", LoginViewModel.LoginType.Password)
            }

        }
    }

    /**
     * An access token that is not empty counts as success. Disabling the button before forwarding
     * blocks a second submit while the next screen opens.
     */
    private fun loginObserver(): Observer<LoginInfoData?> {
        return Observer { result ->
            binding.lvLogin.visibility = View.GONE
            if (result == null) {
                return@Observer
            }
            if (result.access_token.isNotEmpty()) {
                binding.btnLogin.isEnabled = false
                binding.tvLoginText.isEnabled = false

                AccountModel.instance.getUserInfo().toString()
                hideLoading()
                KeyboardUtils.hideSoftInput(this)
                forwardLoginSuccess()
            }
            // This also runs for an empty token, so a failed login only clears loading and leaves
            // the form as it was.
            hideLoading()
        }
    }

    private fun onCheckBoxClicked() {
        isCheckBox = !isCheckBox
        val drawable = if (isCheckBox) {
            R.drawable.rm_ic20_common_checkbox_selected
        } else {
            R.drawable.rm_ic20_common_checkbox_nonselected
        }
        binding.cbAgreement.setImageDrawable(ColorCompat.getDrawable(this, drawable))
    }

    fun openPrivateText() {
        WebViewActivity.start(this, UrlInstance.PRIVACY_POLICY, getStr(R.string.privacy_policy))
    }

    fun openUserText() {
        WebViewActivity.start(this, UrlInstance.USER_AGREEMENT, getStr(R.string.user_agreement))
    }

    private fun passwordStateObserver(): Observer<Boolean> {
        return Observer { result ->
            binding.btnLogin.isEnabled = result
            binding.tvLoginText.isEnabled = result
        }
    }

    /**
     * Example: with enableTime true and sendSum 0, the label reads "0s", sendSum becomes -1, and
     * the label, its enabled state and its colour are restored before the timer stops.
     */
    private fun resendCountdown() {
        if (!enableTime) {
            sendSum--
        } else {
            binding.tvResendCode.text = getStr(R.string.login_resend) + " " + sendSum + "s"
            sendSum--
            if (sendSum < 0) {
                binding.tvResendCode.text = getStr(R.string.login_resend)
                binding.tvResendCode.isEnabled = true
                binding.tvResendCode.setTextColor(getCompatColor(R.color.brandActive))
                timer?.cancel()
            }
        }
    }

    /**
     * The resend label stays disabled and grey until sendCaptchaObserver either restarts the
     * countdown or re-enables it on failure.
     */
    private fun sendCaptcha() {
        binding.etCode.setText("")
        binding.tvResendCode.isEnabled = false
        binding.tvResendCode.setTextColor(getCompatColor(R.color.brandDisabled))
        loginViewModel.sendCaptchaMobile(binding.etUserId.text.toString())
    }

    private fun sendCaptchaObserver(): Observer<Boolean> {
        return Observer { result ->
            if (result) {
                // A successful send always restarts from 60, whatever value the previous countdown
                // had reached.
                timer?.cancel()
                sendSum = 60
                enableTime = true
                timer?.start()
            } else {
                binding.tvResendCode.isEnabled = true
                binding.tvResendCode.setTextColor(getCompatColor(R.color.brandActive))
            }
        }
    }

    /**
     * The confirm action flips the checkbox before running onConfirm. Callers only open this
     * dialog when the box is unticked, so confirming leaves it ticked.
     */
    private fun showAgreement(onConfirm: () -> Unit) {
        val msg = getStr(R.string.privacy_continue_desc)

        CommonBottomDialog.Builder(this@LoginActivity)
            .setTitle(getStr(com.fenribex.ai.module.res.R.string.user_agreement))
            .setDesc(msg)
            .setConfirmText(getStr(com.fenribex.ai.module.res.R.string.agree_and_continue))
            .setCancelText(getStr(com.fenribex.ai.module.res.R.string.cancel))
            .onViewCreated { dialog ->
                val myLongSpannable = MySpannableString(msg)
                // As in initAgreementSpan, a failed span build is printed. Here the description
                // keeps the plain text set by setDesc.
                try {
                    myLongSpannable.first(getStr(R.string.user_agreement))
                        .onClick(dialog.descTextView) {
                            this@LoginActivity.openUserText()
                        }.textColor(R.color.brandActive)

                    myLongSpannable.first(getStr(R.string.privacy_policy))
                        .onClick(dialog.descTextView) {
                            this@LoginActivity.openPrivateText()
                        }.textColor(R.color.brandActive)

                    dialog.descTextView.text = myLongSpannable
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .onConfirm {
                this@LoginActivity.onCheckBoxClicked()
                onConfirm()
            }
            .show()
    }

    /**
     * Shows a title-less dialog with a single confirm button. It is used for values returned by
     * the web page.
     */
    private fun showNormalDlg(value: String) {
        CommonDialog.create(
            context = this,
            topText = value,
            yesText = getStr(R.string.confirm),
            title = ""
        ).show()
    }

    private fun showWarn(isShow: Boolean) {
        binding.tvWarnTip.setVisibility(if (isShow) View.VISIBLE else View.GONE)
    }

    /**
     * A true result means the entered number is invalid. The tip text is always set, but it is
     * visible only when result is true.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun userErrorObserver(): Observer<Boolean> {
        return Observer { result ->
            result.toString()
            if (binding.etUserId.getVisibility() == View.VISIBLE) {
                showWarn(result)
                binding.tvWarnTip.text = getStr(R.string.login_please_enter_correct_mobile)

                if (result) {
                    binding.etUserId.background =
                        resources.getDrawable(
                            com.fenribex.ai.module.common.R.drawable.rm_layer_login_edit_warn,
                            theme
                        )
                } else {
                    binding.etUserId.background =
                        resources.getDrawable(
                            com.fenribex.ai.module.common.R.drawable.rm_selector_login_edit,
                            theme
                        )
                }
            }
        }
    }

    /**
     * Example: with the code field visible and five characters typed, the button stays disabled
     * even for a valid number. Before the code step, the button simply follows result.
     */
    private fun userStateObserver(): Observer<Boolean> {
        return Observer { result ->
            if (binding.etCode.getVisibility() == View.VISIBLE && binding.etCode.text.toString().length == 6 && result) {
                binding.btnLogin.isEnabled = true
                binding.tvLoginText.isEnabled = true
            } else if (binding.etCode.getVisibility() == View.VISIBLE) {
                binding.btnLogin.isEnabled = false
                binding.tvLoginText.isEnabled = false
            } else {
                binding.btnLogin.isEnabled = result
                binding.tvLoginText.isEnabled = result
            }
        }
    }

    private fun vxErrorObserver(): Observer<ErrorData?> {
        return Observer { result ->
            hideLoading()
            result.toString()
            // A missing error or message produces a toast with an empty string.
            showToast(result?.msg ?: "")
        }
    }

    /**
     * All observers are tied to this activity's lifecycle, so they stop at destroy and receive
     * current values when it becomes active again.
     */
    override fun initObserve() {
        super.initObserve()
        loginViewModel.userState.observe(this, userStateObserver())
        loginViewModel.passwordState.observe(this, passwordStateObserver())
        loginViewModel.login.observe(this, loginObserver())
        loginViewModel.captcha.observe(this, sendCaptchaObserver())
        loginViewModel.deleteUrl.observe(this, deleteUrlObserver())
        loginViewModel.codeError.observe(this, codeErrorObserver())
        loginViewModel.userError.observe(this, userErrorObserver())
        loginViewModel.vxError.observe(this, vxErrorObserver())
        // The openid and unionid come from the last third-party token held by LoginManager, or are
        // empty when none is held.
        loginViewModel.unbindPhoneLiveData.observe(this) {
            val openid = LoginManager.vxLoginData.value?.openid ?: ""
            val unionid = LoginManager.vxLoginData.value?.unionid ?: ""
            BindPhoneActivity.start(this, openid, unionid, it)
            hideLoading()
        }
        loginViewModel.thirdLoginResult.observe(this) {
            hideLoading()
        }
    }


    override fun initView() {
        super.initView()
        toImmersive()

        // The timer is only created here. It stays idle until a code request succeeds or a code
        // error arrives.
        initTimer()
        initListener()
        initAgreementSpan()
        initVXObserver()

        binding.ivClose.offsetStatusBarMargin()
        binding.tvContent.setText(getStr(R.string.create_account_unlock_features))

        // The alternative login entry is shown only in builds that are not the official release,
        // and it replaces this screen.
        binding.tvOtherLogin.isVisible = !DebugHelper.isReleaseOfficial()
        binding.tvOtherLogin.setOnClickListener {
            ARouter.getInstance().build("/module_account/login_test_activity").navigation()
            finish()
        }

        binding.tvLoginSelfPhone.setOnClickListener {
            LoginTrack.loginPageClick(LoginPageClick.ONE_CLICK_LOGIN)
            getPhoneInfo(true, true)
        }
        binding.ivSetting.onLightClickListener {
            forwardSetting()
        }
        // One-click pre-login starts automatically on open, with no toast and isFromUser false.
        getPhoneInfo()
        CommonTrackManager.pageExpose("sign in")

        // The third-party login group is shown only when the package checked here is installed.
        val isWeChatInstall = AppUtils.isAppInstalled(getApp(), "com.tencent.mm")
        binding.groupOtherLogin.setVisibility(if (isWeChatInstall) View.VISIBLE else View.GONE)
    }

    override fun onDestroy() {
        // Cancelling the timer stops ticks from touching views after the activity is destroyed.
        timer?.cancel()
        hideLoading()
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideSoftInput(this)
    }

    /**
     * The activity only receives touches that no child view consumed, so tapping blank space hides
     * the keyboard.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        KeyboardUtils.hideSoftInput(this)
        return super.onTouchEvent(event)
    }

    companion object {

        private const val ERROR_ONE_MINUTE_LIMIT = 231200
    }
}
