/*
 * Runs the launch screen. When MainActivity is already running, initView first routes a native
 * deeplink directly. Otherwise it prepares the window and the push URL and starts a chain:
 * checkStorageSpace, then getPrivacyAgree, then checkPermission, then forwardMain. Dialogs pause
 * the chain until the user answers. A trip to the storage settings is remembered in
 * isForwardSystemSetting, so onResume can pick the chain up again.
 */
package com.fenribex.ai.app

import android.annotation.SuppressLint
import android.content.Intent
import android.provider.Settings
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.quick.qt.analytics.QtTrackAgent
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.getFreeSpace
import com.fenribex.ai.module.common.helper.arouter.forwardMainActivity
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.config.preloadConfig
import com.fenribex.ai.module.common.service.cmpService
import com.fenribex.ai.module.common.service.pushService
import com.fenribex.ai.module.common.track.home.HomeTrack
import com.fenribex.ai.module.common.utils.ArouterHelper
import com.fenribex.ai.module.common.utils.permissions.NotificationPermissionHelper
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.common.widget.dialog.PrivacyDialog
import com.fenribex.ai.module.main.MainActivity
import com.fenribex.ai.module.res.R
import com.ws.libs.app.AppManager
import com.ws.libs.utils.DeviceUtils
import app.log.LogFacade

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    /**
     * The flag is set outside this class. While it is true, initView, getPrivacyAgree and
     * forwardMain return at once.
     */
    companion object {
        /**
         * 记录是否初始化so失败
         * true = 已经初始化失败, false = 未初始化失败
         */
        var isInitSoError = false
    }

    /**
     * 是否跳转系统设置
     */
    private var isForwardSystemSetting = false
    private var pushUrl: String? = null

    /**
     * 检查deeplink
     */
    private fun checkDeeplink(): Boolean {
        // A deeplink is routed from here only while MainActivity is running. Otherwise this
        // returns false and the normal launch flow continues.
        if (AppManager.isActivityRunning(MainActivity::class.java)) {
            val data = intent.data
            if (data != null) {
                val route = ArouterHelper.isUriRedirectNative(data)
                if (route) {
                    ArouterHelper.toDynamicPage(this, data.toString())
                    return true
                }
            }
        }

        return false
    }

    /**
     * 预加载配置并检查通知权限，完成后跳转首页
     */
    private fun checkPermission() {
        // Config preloading starts before the notification check, and the main screen opens only
        // from the helper's callback.
        preloadConfig()
        NotificationPermissionHelper.checkNotificationPermission(this) {
            forwardMain()
        }
    }


    private fun checkStorageSpace() {
        val space = getFreeSpace()
        // Above 200 the chain goes straight on, and otherwise a warning dialog blocks it. For
        // example, 120 shows the dialog with a continue label, while 30 passes an empty string as
        // that label.
        if (space > 200) {
            getPrivacyAgree()
        } else {
            var dialog =CommonDialog.create(
                this@SplashActivity,
                getString(R.string.phone_storage_full),
                getString(R.string.clear_phone_storage),
                if (space <= 50) "" else getString(com.cydalin.supermedia.R.string.continue_use),
                getString(R.string.phone_storage_full_desc)
            ).apply {
                // Opening the storage settings sets isForwardSystemSetting so that onResume
                // resumes the chain. If starting the settings screen throws, the chain continues
                // at once.
                setOnYesClickListener {
                    dismiss()
                    try {
                        startActivity(Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS))
                        isForwardSystemSetting = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        getPrivacyAgree()
                    }
                }
                setOnNoClickListener {
                    dismiss()
                    getPrivacyAgree()
                }
                // Back presses and outside taps cannot close the dialog, so only one of its two
                // buttons can move the chain on.
                this.setCancelable(false)
                this.setCanceledOnTouchOutside(false)
            }
            dialog.show()
            if(!BuildConfig.IS_DEBUG){
                dialog.getTopTextView()?.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            }
        }
    }


    private fun forwardMain() {
        if (isInitSoError) {
            return
        }
        // The main screen opens after an 800 ms delay, and then the splash finishes so it is left
        // behind.
        baseHandler.postDelayed(Runnable {
            // When the stored first-launch flag reads false, HomeTrack is marked as a first launch
            // and the flag is stored as true, so later launches skip this branch.
            if (!MMKVManager.isFirstLaunchApp()) {
                HomeTrack.isFirstLaunch = true
                MMKVManager.setFirstLaunchApp(true)
            }
            forwardMainActivity(this@SplashActivity, pushUrl)
            finish() }, 800)
    }

    private fun getPrivacyAgree() {
        if (isInitSoError) {
            return
        }
        try {
            // If consent is already stored, the permission step runs directly; otherwise the
            // privacy dialog decides.
            if (MMKVManager.privacyAgree) {
                checkPermission()
            } else {
                val dialog = PrivacyDialog.create(this).apply {
                    // Agreeing completes CoreApplication's post-privacy startup before the chain
                    // continues.
                    onAgreeClick = {
                        (application as? CoreApplication)?.initPrivacyPostStartup()
                        checkPermission()
                    }
                    // Declining still opens the main screen but skips that startup, the config
                    // preload and the notification check.
                    onNotAgreeClick = {
                        forwardMain()
                    }
                }
                dialog.show()
            }
        } catch (e: ExceptionInInitializerError) {
            QtTrackAgent.onKillProcess(getApp())
            AppManager.exitApp()
            e.printStackTrace()
        }
    }

    override fun initView() {
        super.initView()
        if (isInitSoError) {
            return
        }

        // 处理deeplink跳转
        if (checkDeeplink()) {
            finish()
            return
        }

        // 已同意隐私协议时初始化登录
        if (MMKVManager.privacyAgree) {
            getAccount().initLogin()
        }

        // 沉浸式状态栏
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar().fitsSystemWindows(false).statusBarDarkFont(false).init()

        if (BuildConfig.IS_DEBUG) {
            LogFacade.debug("firebase_push", "SplashActivity handleIntent1 : $pushUrl")
        }

        // The push URL is read in every build and passed on when the main screen opens.
        pushUrl = pushService()?.handleIntent(intent)

        if (BuildConfig.IS_DEBUG) {
            LogFacade.debug("firebase_push", "SplashActivity handleIntent2 : $pushUrl")
        }

        DeviceUtils.hideNavigationBar(this)

        //CMP协议
        if (BuildConfig.IS_DEBUG) {
            cmpService?.check()
        }
        // Starts the chain; every later step waits on a dialog or a callback.
        checkStorageSpace()
    }


    override fun recreateWhenLocaleChanged(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // Only a return from the storage settings re-enters the chain. The flag is cleared on
        // every resume, so the chain restarts once per trip.
        if (isForwardSystemSetting) {
            getPrivacyAgree()
        }
        isForwardSystemSetting=false

    }


}
