/*
 * Settings screen reached through its router path, built from ActivitySettingBinding through a
 * ViewBindingProvider that the base activity receives during construction. initView makes the
 * window immersive, wires every row's click handler, and applies visibility rules. Those rules
 * come from LocaleFlags.isChinese and the account's login state, both read once when setup runs.
 * Most rows send a "page_click" tracking event before they navigate. The subscriptions row shows a
 * loading indicator, runs its navigation in a lifecycle-bound coroutine, and turns any exception
 * into a toast that depends on network state.
 */
package com.fenribex.ai.module.mine.ui

import router.AppRouter
import android.util.Log
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.offsetStatusBarPadding
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.common.helper.arouter.accountService
import com.fenribex.ai.module.common.helper.arouter.forwardFeedback
import com.fenribex.ai.module.common.helper.arouter.forwardPersonalInfo
import com.fenribex.ai.module.common.helper.arouter.fowardModuleAttach
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.http.UrlInstance
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.utils.ArouterHelper
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.mine.databinding.ActivitySettingBinding
import com.fenribex.ai.module.mine.widget.CustomerServiceDialog
import com.fenribex.ai.module.res.R
import config.LocaleFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/module_mine/setting_activity")
class SettingActivity: BaseActivity() {

    /**
     * The same provider backs the delegated binding property and is handed to the base class, so
     * both read one binding instance.
     */
    private val provider = ViewBindingProvider(ActivitySettingBinding::class.java)
    private val binding: ActivitySettingBinding by provider

    /**
     * Runs during construction, so the provider is registered before any lifecycle callback can
     * ask for it.
     */
    init {
        setViewProvider(provider)
    }

    /**
     * In the Chinese locale the bottom panel and its gradient are hidden. Otherwise the
     * algorithm-number text opens the ICP record URL in a web view titled with the
     * algorithm-number string.
     */
    private fun diffVersionBottomInfo() {
        if (LocaleFlags.isChinese) {

            binding.run {
                this.bottomPanel.isVisible = false
                this.bottomGradientView.isVisible = false
            }

        } else {
            binding.tvAlgorithmNumber1.setOnClickListener {
                WebViewActivity.start(
                    this,
                    UrlInstance.ICP_RECORD_URL,
                    getStr(R.string.setting_algorithm_number_title)
                )
            }
        }
    }

    /**
     * Must run before bindChildVisibility in initView, because it sets the login-based visibility
     * of the redemption group's children.
     */
    private fun initClick() {
        binding.run {

            settingPersonInfoContainer.onLightClickListener {
                forwardPersonalInfo()
            }

            settingLoginOut.onLightClickListener {
                this@SettingActivity.logout()
            }

            settingGeneral.onLightClickListener {
                TrackQTManager.track("page_click", mapOf(
                    "page_name" to "settings Page",
                    "vefunction_tab" to "bottom_navbar",
                    "function_button" to "general settings"))
                AppRouter.getInstance().build("/module_mine/general_setting_activity").navigation()
            }

            // The language picker row exists only in the Chinese locale.
            selectLanguage.isVisible = LocaleFlags.isChinese


            // Visible only when both conditions hold; the icon below is chosen by the same locale
            // flag.
            settingCommunity.isVisible = LocaleFlags.isChinese && getAccount().isLogin()
            settingCommunity.setIcon(
                if (LocaleFlags.isChinese) R.drawable.rm_icon24_discord_light
                else R.drawable.rm_icon24_wechat
            )

            settingCommunity.onLightClickListener {
                if (LocaleFlags.isChinese) {

                    // In the Chinese locale the row opens DISCORD_URL through ArouterHelper and
                    // sends no tracking event.
                    ArouterHelper.toDynamicPage(
                        this@SettingActivity,
                        UrlInstance.DISCORD_URL,
                        false
                    )

                } else {
                    TrackQTManager.track("page_click", mapOf(
                        "page_name" to "settings Page",
                        "vefunction_tab" to "bottom_navbar",
                        "function_button" to "community"))
                    AppRouter.getInstance().build("/module_mine/community_activity").navigation()
                }
            }

            selectLanguage.onLightClickListener {
                TrackQTManager.track("page_click", mapOf(
                    "page_name" to "settings Page",
                    "vefunction_tab" to "bottom_navbar",
                    "function_button" to "language"))
                AppRouter.getInstance().build("/module_mine/language_activity").navigation()
            }

            settingFeedback.onLightClickListener {
                 TrackQTManager.track("page_click", mapOf(
                     "page_name" to "settings Page",
                     "vefunction_tab" to "bottom_navbar",
                     "function_button" to "feedback & support"))
                forwardFeedback(this@SettingActivity)
            }

            // The title and the click behaviour below switch on the same locale flag, so the label
            // always matches the action.
            customerService.setTitleText(getStr(if (LocaleFlags.isChinese) R.string.smart_customer_service else R.string.contact_customer_service))
            customerService.onLightClickListener {

                // The uid is read on each click, not at setup time; only the Chinese branch uses
                // it, to build the web URL.
                val uid = accountService().value.getUserInfo().uid

                TrackQTManager.track(
                    "page_click", mapOf(
                        "page_name" to "settings Page",
                        "vefunction_tab" to "bottom_navbar",
                        "function_button" to "smart customer service"
                    )
                )

                if (LocaleFlags.isChinese) {

                    WebViewActivity.start(
                        this@SettingActivity,
                        url = UrlInstance.getCustomerServiceUrl(uid = uid),
                        title = getStr(R.string.smart_customer_service)
                    )

                } else {
                    // Outside the Chinese locale the row opens a dialog on the activity's fragment
                    // manager instead of a web page.
                    CustomerServiceDialog.show(supportFragmentManager)
                }

            }


            // Redeem code and subscriptions rows follow login state; together they decide the
            // redemptionGroup card's visibility in initView.
            redemptionCode.isVisible = getAccount().isLogin()
            redemptionCode.onLightClickListener {
                TrackQTManager.track("page_click", mapOf(
                    "page_name" to "settings Page",
                    "vefunction_tab" to "bottom_navbar",
                    "function_button" to "redeem code"))
                AppRouter.getInstance().build("/module_mine/redemption_code_activity").navigation()
            }

            ivSubscribeAndBill.isVisible = getAccount().isLogin()
            ivSubscribeAndBill.onLightClickListener {
                TrackQTManager.track("page_click", mapOf(
                    "page_name" to "settings Page",
                    "vefunction_tab" to "bottom_navbar",
                    "function_button" to "subscriptions & invoices"))

                    // The loading indicator is shown before the coroutine starts and is removed in
                    // finally, whether navigation succeeds or throws.
                    showLoading()

                    lifecycleScope.launch {
                        try {
                            // The suspend helper runs under the IO dispatcher; lifecycleScope
                            // cancels it when the activity is destroyed.
                            withContext(Dispatchers.IO) { toSubscribeAndBill() }
                        } catch (e: Exception) {
                            Log.e(TAG, "Error navigating to subscription and bill: ${e.message}")
                            // Any exception from the helper ends here, and the user gets a
                            // network-aware message instead of a crash.
                            netErrorToast()
                        } finally {
                            hideLoading()
                        }
                    }

            }

            attachContainer.onLightClickListener {
                fowardModuleAttach()
            }

            ivBack.setOnClickListener {
                this@SettingActivity.finish()
            }
        }
    }

    /**
     * The logout and personal-info rows appear only for a logged-in account, checked once when
     * this runs.
     */
    private fun loginDifferentForView() {
        binding.run {
            val loginStatus = getAccount().instance().isLogin()
            settingLoginOut.isVisible = loginStatus
            settingPersonInfoContainer.isVisible = loginStatus
        }
    }

    /**
     * Asks for confirmation first; logging out happens only through the dialog's positive button.
     */
    private fun logout() {
        val title = getStr(R.string.confirm_logout)
        val subTitle = getStr(R.string.logout_notice)
        val dialog =
            CommonDialog.create(
                this,
                title,
                getStr(R.string.logout),
                getStr(R.string.cancel),
                subTitle
            )
        // The dialog is dismissed before the non-cancelable loading is shown, so the user can't
        // leave the screen mid-logout. The logout callback hides the loading and shows the success
        // toast.
        dialog.onYesClickListener = {
            dialog.dismiss()
            showLoading(isCancelAble = false)
            getAccount().instance().logout {
                hideLoading()
                showToast(R.string.quit_login_success)
            }
        }
        dialog.onNoClickListener = { dialog.dismiss() }
        dialog.show()
    }

    /**
     * With no network it shows network_unavailable; with network the failure is reported as
     * server_request_failed.
     */
    private fun netErrorToast() {
        if (!hasNetwork()) {
            showToast(R.string.network_unavailable)
        } else {
            showToast(R.string.server_request_failed)
        }
    }

    /**
     * A logged-out user gets the plain SUBSCRIPTION_INVOICE page. A logged-in user gets the URL
     * that getLoginStatusUrl derives from it, and if that is null nothing opens.
     */
    private suspend fun toSubscribeAndBill() {
        if (!getAccount().instance().isLogin()) {
            WebViewActivity.start(
                this,
                UrlInstance.SUBSCRIPTION_INVOICE,
                getStr(R.string.subscriptions_invoices)
            )
        } else {
            val loginStatStr =
                getAccount().getLoginStatusUrl(UrlInstance.SUBSCRIPTION_INVOICE)
            // Hides the loading before opening the page; the caller's finally block calls
            // hideLoading again.
            hideLoading()
            loginStatStr?.let {
                WebViewActivity.start(
                    this,
                    loginStatStr,
                    getStr(R.string.subscriptions_invoices)
                )
            }
        }
    }

    // Shows the container only while at least one child is visible
    fun CardView.bindChildVisibility(vararg children: View) {
        // Computed once per call and not re-run when a child's visibility changes later. Example:
        // a logged-out user has both redemption rows hidden, so the card is hidden too.
        val updateVisibility = {
            isVisible = children.any { it.isVisible }
        }
        // Applies the rule immediately; the lambda is not stored anywhere else.
        updateVisibility()
    }

    /**
     * The status-bar padding offset follows toImmersive. The card binding comes after initClick,
     * whose child visibility it reads.
     */
    override fun initView() {
        super.initView()
        toImmersive()
        binding.offsetStatusBarPadding()
        initClick()
        diffVersionBottomInfo()
        loginDifferentForView()

        // Sends one page exposure event each time initView runs.
        TrackQTManager.track("page_expose", mapOf("page_name" to "settings Page"))

        // 绑定 redemptionGroup 和子 View 的可见性
        with(binding) {
            redemptionGroup.bindChildVisibility(redemptionCode, ivSubscribeAndBill)
        }

    }

    private companion object {
        /**
         * Log tag used when subscription navigation fails.
         */
        const val TAG = "SettingActivity"
    }

}
