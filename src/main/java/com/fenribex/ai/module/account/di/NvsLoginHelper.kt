/*
 * Drives a carrier one-click phone login: it starts the auth SDK, pre-checks whether one-click
 * login is available, builds a custom login page from an inflated layout, and turns the carrier
 * token into an app login through LoginViewModel. A vx login button and a bottom agreement dialog
 * are offered as well. The SDK must be initialised through init() before preLogin or toNVSLogin
 * are used. The object keeps the last pre-login time and result, which a forever-observer on the
 * account's login state resets on logout. Within toNVSLogin, the SDK's callbacks and the custom
 * views share the checkbox state and the context used for the loading dialog.
 */
package com.fenribex.ai.module.account.di

import DrawableLoader.ColorCompat
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.log.LogFacade as Logger
import app.auth.listener.AuthListener
import app.auth.listener.InitListener
import app.auth.util.UncheckWayKeys
import com.fenribex.ai.module.account.databinding.LayoutNvsLoginBinding
import com.fenribex.ai.module.account.ext.forwardLoginSuccess
import com.fenribex.ai.module.account.ui.LoginActivity
import com.fenribex.ai.module.account.vm.LoginViewModel
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.entity.account.AccountService
import com.fenribex.ai.module.common.extensions.app
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.offsetStatusBarMargin
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.accountService
import com.fenribex.ai.module.common.helper.arouter.forwardPrivacyPolicy
import com.fenribex.ai.module.common.helper.arouter.forwardSetting
import com.fenribex.ai.module.common.helper.arouter.forwardUserAgreement
import com.fenribex.ai.module.common.helper.http.UrlInstance
import com.fenribex.ai.module.common.track.login.LoginNumPageClick
import com.fenribex.ai.module.common.track.login.LoginTrack
import com.fenribex.ai.module.common.track.login.LoginTrackType
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.common.widget.dialog.CommonBottomDialog
import com.fenribex.ai.module.common.widget.spannable.MySpannableString
import com.fenribex.ai.module.res.R
import com.ws.libs.app.AppManager
import com.ws.libs.common.widget.dialog.CommonLoadingDialog
import com.ws.libs.utils.AppUtils
import com.ws.libs.utils.ScreenUtils
import com.ws.libs.utils.dp
import com.ws.libs.utils.dpf
import com.ws.libs.utils.postOnMainThread
import com.ws.thirds.social.common.login.LoginManager
import com.ws.thirds.social.common.login.VXTokenData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import login.config.AuthManager
import login.config.LoginPageConfig
import org.json.JSONObject
import java.util.concurrent.CancellationException

/**
 * Singleton holding the SDK callbacks, the pre-login cache and the page builder; its state lives
 * as long as the process.
 */
object NvsLoginHelper {

    private const val TAG = "NvsPreLoginHelper"

    //自建应用APPID
    const val tencentSdkAppId = "YOUR_TENCENT_SDK_APP_ID"

    //隐私条款
    private const val UNICOM_URL = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true"
    private const val MOBILE_URL = "https://wap.cmpassport.com/resources/html/contract.html"
    private const val TELECOM_URL = "https://e.189.cn/sdk/agreement/detail.do"

    /**
     * Only the init callbacks write these flags, and both callbacks set isNVSIniting to false.
     */
    var isNVSIniting = false
        private set
    var isNVSInit = false
        private set

    /**
     * Cached outcome of the last real activity.nvePreLogin() call, read by preLogin together with
     * lastPreTime.
     */
    private var lastPreLoginResult = false

    /**
     * Epoch millis of the last real pre-login; 0 means none, so the next preLogin always runs
     * again.
     */
    private var lastPreTime: Long = 0

    /**
     * Runs on first access to the object; the observer is added on the main thread because
     * observeForever must be called there, and it is never removed.
     */
    init {
        postOnMainThread {
            accountService.instance().isLogin.observeForever {
                onLoginStateChanged(it)
            }
        }
    }

    /**
     * On logout, zeroing lastPreTime drops the cached pre-login, so the next preLogin call asks
     * the SDK again.
     */
    fun onLoginStateChanged(it: Boolean) {
        if (!it) {
            lastPreTime = 0
        }
    }

    private val accountService: AccountService by accountService()

    /**
     * 获取当前网络运营商的协议地址
     *
     * @param context 上下文
     * @return 协议地址
     */
    fun getOperatorUrl(context: Context): String {
        // Maps the SDK's operator type code "1", "2" or "3" to that carrier's agreement URL; any
        // other code, including an unknown carrier, gives an empty string.
        return when (AuthManager.getInstance().getOperatorType(context)) {
            "1" -> MOBILE_URL
            "2" -> UNICOM_URL
            "3" -> TELECOM_URL
            else -> ""
        }
    }

    /**
     * 获取当前网络运营商的协议名称
     *
     * @param context 上下文
     * @return 协议名称
     */
    private fun getOperatorUrlName(context: Context): String {
        // Same mapping as getOperatorUrl, giving the display name used inside the agreement
        // dialog's text.
        return when (AuthManager.getInstance().getOperatorType(context)) {
            "1" -> "中国移动认证服务协议"
            "2" -> "中国联通认证服务协议"
            "3" -> "中国电信认证服务协议"
            else -> ""
        }
    }

    /**
     * Initialises the SDK with the application context; success or failure arrives later on the
     * listener, so isNVSInit is false until onInitSuccess has run.
     */
    fun init() {
        AuthManager.getInstance()
            .init(
                app,
                tencentSdkAppId,
                object : InitListener {
                    override fun onInitSuccess() {
                        AuthManager.getInstance().setDataSimIndex(4000)
                        Logger.error("initNVS", "onInitSuccess")
                        isNVSInit = true
                        isNVSIniting = false
                    }

                    override fun onInitFailure(msg: String) {
                        Logger.error("initNVS", "onInitFailure $msg")
                        isNVSInit = false
                        isNVSIniting = false
                    }
                }
            )
    }

    /**
     * Suspends while the activity performs the SDK pre-login and returns whether one-click login
     * can be offered, reusing a recent result where the timing rules below allow.
     */
    suspend fun preLogin(activity: BaseActivity): Boolean {

        // A logged-in user needs no pre-login, and the cache is left untouched.
        if (accountService.isLogin()) {
            return true
        }

        // Calls within 2 s of the last real attempt reuse its result, success or failure, so rapid
        // repeats do not hit the SDK.
        if (System.currentTimeMillis() - lastPreTime < 2000) {
            return lastPreLoginResult
        }

        // A successful result stays valid for tokenExpiryTime (180000 ms). For example, a success
        // 60 s ago returns true, a failure 60 s ago retries, and a success 200 s ago retries.
        if (System.currentTimeMillis() - lastPreTime < tokenExpiryTime && lastPreLoginResult) {
            return true
        }
        // The time is stored before the suspend call, so a concurrent caller within 2 s gets the
        // previous result rather than starting a second attempt.
        lastPreTime = System.currentTimeMillis()
        lastPreLoginResult = activity.nvePreLogin()
        return lastPreLoginResult
    }

    /**
     * Lifetime in ms of a successful pre-login: 1000 * 60 * 3 = 180000, i.e. three minutes.
     */
    private var tokenExpiryTime: Int = 1000 * 60 * 3

    /**
     * Opens the SDK's auth page with a custom content view. The SDK button positions are derived
     * from that view's laid-out children, and the SDK callbacks are wired to the app login and to
     * the custom checkbox image.
     */
    fun toNVSLogin(activity: BaseActivity, isFromUser: Boolean = false, inviteCode: String? = null) {
        val binding = getContentView(activity, isFromUser)
        val rootLayoutView = binding.root
        val width = ScreenUtils.px2dip(activity, ScreenUtils.getScreenWidth(activity) * 1f)
        val height = ScreenUtils.getScreenHeight(activity)
        val widthSpec =
            View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(activity), View.MeasureSpec.EXACTLY)
        val heightSpec =
            View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenHeight(activity), View.MeasureSpec.EXACTLY)
        // The view is measured and laid out by hand at full screen size so that tvService.top and
        // btnLogin.bottom have real values before the builder reads them; without this they would
        // be 0.
        rootLayoutView.measure(widthSpec, heightSpec)
        rootLayoutView.layout(0, 0, ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity))
        // Mirrors the SDK privacy checkbox: onCheckboxCheckedChange writes it and the vx click
        // reads it.
        var isCheckBox = false;
        // Starts as the caller's activity and is replaced by the context the SDK passes in
        // onCheckboxChecked or onLoginClickStart, so the loading dialog and view model in login()
        // use the SDK page when one was reported.
        var loadingContext: Context = activity

        // The vx button checks the network first, then requires agreement consent, either from the
        // mirrored checkbox or through the agreement dialog.
        binding.ivVx.setOnClickListener {
            if (!hasNetwork()) {
                showToast(R.string.network_unavailable)
                return@setOnClickListener
            }
            LoginTrack.loginNumPageClick(LoginNumPageClick.WE_CHAT_LOGIN)

            if (!isCheckBox) {
                showAgreement(activity) {
                    onWechatLogin(activity)
                }
                return@setOnClickListener
            }
            onWechatLogin(activity)
        }

        // The builder sizes are given in dp; pixel positions from the custom layout are converted
        // with px2dip so the SDK widgets line up with the placeholders in the layout.
        val loginPageBuilder = LoginPageConfig.Builder()

        //自定义页面view
        loginPageBuilder.setAuthContentView(rootLayoutView)

        //设置导航栏
        loginPageBuilder.setNavigationBar(Color.TRANSPARENT, false);
        loginPageBuilder.setNavigationBarHidden(false);
        //Toolbar
        loginPageBuilder.setToolbarColor(Color.WHITE)
        loginPageBuilder.setToolbarReturnSize(dpToPx(activity, 28), true)
        loginPageBuilder.setToolbarReturnVisibility(View.VISIBLE)

        // Places the number above the service text. For example, with a screen height of 2400 px
        // and tvService.top at 1800 px, 608 px from the bottom is converted to dp.
        loginPageBuilder.setNumberOffsetBottomY(ScreenUtils.px2dip(activity, height - binding.tvService.top + 8f))
        loginPageBuilder.setLoginButtonBackground(R.drawable.rm_selector_common_button_bg)
        loginPageBuilder.setLoginButtonText(getStr(R.string.current_phone_login))
        loginPageBuilder.setLoginButtonTextSize(dpToPx(activity, 16))
        loginPageBuilder.setLoginButtonTextBold(true)
        loginPageBuilder.setLoginButtonWidth(width - 32)
        loginPageBuilder.setLoginButtonHeight(48)
        loginPageBuilder.setLoginButtonTextColor(Color.WHITE)
        // Aligns the SDK login button's bottom with btnLogin's. For example, a height of 2400 px
        // and btnLogin.bottom at 2000 px gives 400 px from the bottom, converted to dp.
        loginPageBuilder.setLoginButtonOffsetBottomY(ScreenUtils.px2dip(activity, height.toFloat() - binding.btnLogin.bottom))
        loginPageBuilder.setLoginButtonMarginLeft(16)
        loginPageBuilder.setLoginButtonMarginRight(16)

        //设置check默认选中
        loginPageBuilder.setPrivacyChecked(false)

        // Chooses the SDK's behaviour when login is tapped while the privacy box is unchecked; the
        // key comes from UncheckWayKeys.
        loginPageBuilder.setUncheckWay(UncheckWayKeys.secondDialogWayKey)

        loginPageBuilder.setUncheckToast("请勾选同意服务条款")

        loginPageBuilder.setUserAgreement("用户协议", UrlInstance.USER_AGREEMENT)
        loginPageBuilder.setPrivacyPolicy("隐私政策", UrlInstance.PRIVACY_POLICY)
        loginPageBuilder.setPrivacyText("我已阅读并同意用户协议、隐私政策与\$\$运营商条款\$\$")
        loginPageBuilder.setPrivacyBookMark(true);
        loginPageBuilder.setPrivacyTextColor(0xFF9070FF.toInt(), 0x99F6F8FF.toInt());
        loginPageBuilder.setPrivacyOffsetBottomY(40);
        loginPageBuilder.setPrivacyMarginLeft(16)
        loginPageBuilder.setPrivacyMarginRight(16)
        loginPageBuilder.setPrivacyTextSize(dpToPx(activity, 12))
        loginPageBuilder.setDialogTextColor(0x99F6F8FF.toInt())
        loginPageBuilder.setDialogLinkColor(0xFF9070FF.toInt())
        loginPageBuilder.setPrivacyDialogEnabled(true)
        loginPageBuilder.setDialogOffsetY(0)
        loginPageBuilder.setDialogMarginLeft(16)
        loginPageBuilder.setDialogMarginRight(16)
        loginPageBuilder.setWebNavColor(Color.BLACK)
        loginPageBuilder.setWebNavTextColor(Color.WHITE)
        loginPageBuilder.setWebNavTextSize(dpToPx(activity, 16))

        loginPageBuilder.setWebLayout(com.fenribex.ai.module.account.R.layout.layout_nvs_web)
        loginPageBuilder.setWebNavHidden(false)
        loginPageBuilder.setAuthPageAnim(0)
        val loginPageConfig = loginPageBuilder.build()

        // The listener calls back into this object for back presses, checkbox changes and the
        // token result; only onTokenSuccessResult leads on to an app login.
        AuthManager.getInstance()
            .requestLogin(
                activity,
                object : AuthListener {
                    // Back on the SDK page also closes any open LoginActivity.
                    override fun onPressBackListener(context: Context) {
                        AppManager.finishActivity(LoginActivity::class.java)
                        Logger.debug(TAG, "onPressBackListener")
                    }

                    // finishAuthPage(true) is called only after the user confirms the agreement
                    // dialog.
                    override fun onAuthLoginListener(context: Context) {
                        showAgreement(context) {
                            AuthManager.getInstance().finishAuthPage(true)
                        }
                        Logger.debug(TAG, "onAuthLoginListener")
                    }

                    override fun onCheckboxChecked(context: Context, jobj: JSONObject?) {
                        loadingContext = context
                        Logger.debug(TAG, "onCheckboxChecked: $jobj")
                    }

                    // Keeps the custom checkbox image and the vx button's consent check in step
                    // with the SDK checkbox.
                    override fun onCheckboxCheckedChange(value: Boolean) {
                        isCheckBox = value
                        onCheckChange(binding.cbAgreement, value)
                        Logger.debug(TAG, "onCheckboxCheckedChange: $value")
                    }

                    override fun onLoginClickComplete(context: Context, jobj: JSONObject?) {
                        Logger.debug(TAG, "onLoginClickComplete: $jobj")
                    }

                    override fun onLoginClickStart(context: Context, jobj: JSONObject?) {
                        loadingContext = context
                        Logger.debug(TAG, "onLoginClickStart: $jobj")
                    }

                    override fun onTokenSuccessResult(token: String?, carrier: String?) {
                        Logger.debug(TAG, "onTokenSuccessResult: token =  $token   carrier = $carrier")
                        // An empty token or carrier ends the flow here with no message to the
                        // user.
                        if (token.isNullOrEmpty() || carrier.isNullOrEmpty()) {
                            return
                        }

                        login(loadingContext, token, carrier, inviteCode)
                    }

                    override fun onTokenFailureResult(error: String?) {
                        Logger.debug(TAG, "onTokenFailureResult: $error")
                    }
                },
                loginPageConfig
            )

        // updateView reads the SDK's view tree around the root, which exists only once the view is
        // attached; otherwise the work waits for attachment, and the listener removes itself so it
        // runs only once.
        if (rootLayoutView.isAttachedToWindow) {
            updateView(binding.root, binding.cbAgreement)
        } else {
            rootLayoutView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    rootLayoutView.removeOnAttachStateChangeListener(this)
                    updateView(binding.root, binding.cbAgreement)
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }

    // Lays the custom checkbox image over the SDK's own (hidden) privacy checkbox
    private fun updateView(root: ConstraintLayout, cbAgreement: ImageView) {
        // Walks the SDK page: the last child of the root's parent, its first child, and that
        // child's first child, which must be a CheckBox. Any step of an unexpected shape returns
        // and leaves the custom image invisible.
        val container = root.parent as? ViewGroup ?: return
        val child = container.children.last() as? ViewGroup ?: return
        val checkBoxGroup = child.children.first() as? ViewGroup ?: return
        val realCheckBox = checkBoxGroup.children.firstOrNull() as? CheckBox ?: return
        val checkBoxParent = realCheckBox.parent as? ViewGroup ?: return
        val rootParent = checkBoxParent.parent as? ViewGroup ?: return
        cbAgreement.visibility = View.VISIBLE
        // At alpha 0 the SDK checkbox still takes touches; only the custom image drawn under the
        // same spot shows.
        realCheckBox.alpha = 0f
        // Repositions the image whenever the SDK checkbox is laid out again, so it follows size or
        // position changes.
        realCheckBox.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            (cbAgreement.layoutParams as ConstraintLayout.LayoutParams).also {
                // Integer half of the height difference. For example, an image 48 px tall over a
                // 40 px checkbox gives 4.
                val verticalBias = (cbAgreement.height - realCheckBox.height) / 2
                it.marginStart = checkBoxParent.left + realCheckBox.left + rootParent.left
                // The checkBoxParent height cancels, leaving rootParent.height -
                // realCheckBox.height + verticalBias + 2dp. For example, 200 - 40 + 4 gives 164 px
                // plus 2dp.
                it.bottomMargin =
                    rootParent.height - checkBoxParent.height + (checkBoxParent.height - realCheckBox.height) + verticalBias + 2.dp
                val i = it.marginStart
                cbAgreement.layoutParams = it
            }
        }
    }

    private fun dpToPx(context: Context, dp: Int) = ScreenUtils.px2dip(context, dp.dpf)

    /**
     * Swaps the custom checkbox image between its selected and unselected drawables; it is called
     * from the SDK checkbox change callback.
     */
    fun onCheckChange(cbAgreement: ImageView, isCheckBox: Boolean) {
        cbAgreement.setImageDrawable(
            ColorCompat.getDrawable(
                app,
                if (isCheckBox) {
                    R.drawable.rm_ic20_common_checkbox_selected
                } else {
                    R.drawable.rm_ic20_common_checkbox_nonselected
                }
            )
        )
    }

    /**
     * Inflates the custom page into a throwaway RelativeLayout parent, only so the root gets
     * layout params; it is not attached to that parent.
     */
    private fun getContentView(context: Context, isFromUser: Boolean = false): LayoutNvsLoginBinding {
        val contentView = RelativeLayout(context)
        contentView.layoutParams =
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        val bind = LayoutNvsLoginBinding.inflate(LayoutInflater.from(context), contentView, false)
        // The other-login group, and so the vx button, shows only when this package is installed.
        val hasWx = AppUtils.isAppInstalled(app, "com.tencent.mm")
        bind.groupOtherLogin.visibility = if (hasWx) View.VISIBLE else View.GONE
        bind.tvContent.setText(getStr(R.string.create_account_unlock_features))
        // 状态栏适配
        bind.ivClose.offsetStatusBarMargin()

        // Close releases the SDK resources and also closes LoginActivity unless the page was
        // opened with isFromUser.
        bind.ivClose.onLightClickListener {
            LoginTrack.loginNumPageClick(LoginNumPageClick.CLOSE)
            if (!isFromUser) {
                AppManager.finishActivity(LoginActivity::class.java)
            }
            AuthManager.getInstance().releaseResources()
        }

        bind.ivSetting.onLightClickListener {
            forwardSetting()
        }
        // Uses the same operator codes as getOperatorUrl; an unknown operator leaves the text
        // empty.
        bind.tvService.text = when (AuthManager.getInstance().getOperatorType(context)) {
            "1" -> "中国移动提供认证服务"
            "2" -> "中国联通提供认证服务"
            "3" -> "中国电信提供认证服务"
            else -> ""
        }
        bind.tvAgreement.text = "我已阅读并同意《用户协议》、《隐私政策》与《中国移动认证服务条款》"
        bind.tvLoginOtherPhone.setOnClickListener {
            LoginTrack.loginNumPageClick(LoginNumPageClick.OTHER_PHONE_LOGIN)
            it.context.startActivity(Intent(it.context, LoginActivity::class.java))
        }

        // The layout's own agreement text and checkbox start hidden; the SDK draws the privacy
        // text, and updateView shows cbAgreement once it has positioned it.
        bind.tvAgreement.visibility = View.INVISIBLE
        bind.cbAgreement.visibility = View.INVISIBLE

        return bind
    }

    /**
     * Exchanges the carrier token for an app login on the main thread, with a loading dialog, and
     * goes to the success screen when login.value is set.
     */
    private fun login(context: Context, token: String, carrier: String, inviteCode: String? = null) {

        LoginTrack.loginNumPageClick(LoginNumPageClick.ONE_CLICK_LOGIN)
        val loading = CommonLoadingDialog(context)

        // Outside a ComponentActivity, a new LoginViewModel and MainScope are used, and these are
        // not bound to any lifecycle.
        val model = ((context as? ComponentActivity)?.viewModels<LoginViewModel>()?.value ?: LoginViewModel())

        ((context as? ComponentActivity)?.lifecycleScope ?: MainScope())
            .launchSafely(Dispatchers.Main) {
                loading.show()
                model.nvsLogin(token, carrier, inviteCode)
                // A null login value after nvsLogin is treated as not logged in: the dialog closes
                // and the SDK page stays open.
                if (model.login.value == null) {
                    loading.dismiss()
                    return@launchSafely
                }

                AuthManager.getInstance().releaseResources()
                loading.dismiss()
                forwardLoginSuccess()
            }
            .invokeOnCompletion {
                // A normal finish or a cancellation does nothing more; any other error closes the
                // dialog and shows its message, if it has one.
                if (it == null || it is CancellationException) {
                    return@invokeOnCompletion
                }
                loading.dismiss()
                it.message?.let { showToast(it) }
            }
    }

    /**
     * Starts a vx login and follows its token LiveData until it is cancelled, succeeds or fails;
     * the observer removes itself on cancel and on the end of the sync.
     */
    private fun onWechatLogin(activity: BaseActivity) {
        if (!LoginManager.login()) {
            showToast(R.string.login_vx_no_install)
            return
        }
        var loading = CommonLoadingDialog(activity)

        val observe = object : Observer<VXTokenData> {
            override fun onChanged(it: VXTokenData) {
                it.toString()
                // The "start" marker opens a loading dialog on the current top activity, falling
                // back to the one made above.
                if (it.access_token == "start") {
                    AppManager.topActivity?.let { topActivity ->
                        loading = CommonLoadingDialog(topActivity)
                    }
                    loading.show()
                } else if (it.error == "cancel") {
                    loading.dismiss()
                    LoginManager.vxLoginData.removeObserver(this)
                } else if (it.access_token.isNotEmpty()) {
                    AppManager.topActivity?.let { topActivity ->
                        loading.dismiss()
                        loading = CommonLoadingDialog(topActivity)
                    }
                    loading.show()
                    // A destroyed activity cannot supply its view model, so a fresh one is used.
                    val loginViewModel = if (activity.isDestroyed) {
                        LoginViewModel()
                    } else activity.viewModels<LoginViewModel>().value
                    // MainScope is not tied to the activity, so the sync still finishes if the
                    // activity has gone.
                    MainScope().launchSafely(Dispatchers.Main) {
                        loginViewModel.syncThirdLogin(it.access_token, it.openid, LoginTrackType.WE_CHAT)
                        AuthManager.getInstance().releaseResources()
                        loading.dismiss()
                        // A null login value (an account still to bind a phone, or a refused one)
                        // is left to the login page's observers.
                        if (loginViewModel.login.value != null) {
                            forwardLoginSuccess()
                        }
                    }.invokeOnCompletion { e ->
                        LoginManager.vxLoginData.removeObserver(this)
                        if (e != null) {
                            showToast(getStr(R.string.login_failed))
                        }
                        loading.dismiss()
                    }
                }
            }
        }
        // A new observer gets the latest value at once; clearing it keeps a "cancel" or token of an
        // earlier attempt from ending or repeating this one.
        LoginManager._vxLoginData.value = VXTokenData()
        LoginManager.vxLoginData.observeForever(observe)
    }

    /**
     * Shows the agreement bottom sheet, with links to the user agreement, the privacy policy and
     * the carrier agreement; onConfirm runs only on the confirm button.
     */
    fun showAgreement(context: Context, onConfirm: () -> Unit) {
        val operatorName = "《${getOperatorUrlName(context)}》"
        var agreementName = getStr(R.string.privacy_continue_desc_one_click_login, operatorName)
        // With no top activity and no Activity context, no dialog is shown and onConfirm never
        // runs.
        val topActivity = AppManager.topActivity ?: (context as? Activity) ?: return
        CommonBottomDialog.Builder(topActivity)
            .setTitle(getStr(R.string.user_agreement))
            .setDesc(agreementName)
            .setConfirmText(getStr(R.string.agree_and_continue))
            .setCancelText(getStr(R.string.cancel))
            .onViewCreated {
                // Each link is set on the first occurrence of its text in the description.
                val buildSpannableString = MySpannableString(agreementName)
                try {
                    buildSpannableString.first(getStr(R.string.user_agreement))
                        .onClick(it.descTextView) { forwardUserAgreement(context) }
                        .textColor(R.color.brandActive)
                    buildSpannableString.first(getStr(R.string.privacy_policy))
                        .onClick(it.descTextView) { forwardPrivacyPolicy(context) }
                        .textColor(R.color.brandActive)

                    buildSpannableString.first(operatorName)
                        .onClick(it.descTextView) { WebViewActivity.start(context, getOperatorUrl(context), operatorName) }
                        .textColor(R.color.brandActive)
                    it.descTextView.text = buildSpannableString
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .onConfirm(onConfirm)
            .show()
    }
}
