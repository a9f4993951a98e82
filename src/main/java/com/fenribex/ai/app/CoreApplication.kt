/*
 * Sets up process-wide services at app start. It exits the process if the MMKV native library
 * cannot load. In the main process only, it then installs logging, a wrapper around the crash
 * handler, the Retrofit token and model-version providers, routing, a QA-only debug overlay and
 * badge handling on foreground and background switches. Third-party SDKs, the H5 manager and the
 * FlutterBoost engine start only after privacy consent: during onCreate when consent is already
 * stored, or later through initPrivacyPostStartup, which a flag limits to one run. The companion
 * initializer registers the default SmartRefreshLayout header and footer factories when the class
 * is first initialized.
 */
package com.fenribex.ai.app

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.view.Gravity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.XXPermissions
import com.lzf.easyfloat.EasyFloat
import com.fenribex.ai.app.pigeons.CommonApiImpl
import com.fenribex.ai.module.common.base.BaseActivityLifecycleCallbacks
import com.fenribex.ai.module.common.bridge.FlutterBridge
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.ModelConfig
import com.fenribex.ai.module.common.file.AppFileProvider
import com.fenribex.ai.module.common.helper.debug.DebugHelper
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.helper.http.TokenManager
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.locale.LocaleAwareApplication
import com.fenribex.ai.module.common.pigeons.CommonApi
import com.fenribex.ai.module.common.track.home.HomeTrack
import com.fenribex.ai.module.common.widget.refresh.CustomFootView
import com.fenribex.ai.module.common.widget.refresh.CustomHeaderView
import com.fenribex.ai.module.h5.manager.H5FitManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.ws.libs.app.AppManager
import com.ws.libs.app.listener.AppActiveListener
import com.ws.libs.utils.ProcessUtils
import com.ws.thirds.push.common.badge.JPushBadgeManage
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.system.exitProcess
import com.alibaba.android.arouter.core.ClassFileRoutes
import com.alibaba.android.arouter.launcher.ARouter
import vlog.VLogBuilder
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostSetupOptions
import com.getkeepsafe.relinker.ReLinker

class CoreApplication : LocaleAwareApplication() {

    /**
     * 使用布尔开关确保只执行一次。
     */
    private var privacyPostStartupInitialized = false

    /**
     * Runs H5FitManager before FlutterBoost. Because the flag is set before either call, a
     * repeated call returns at once, and a call that throws part-way is not retried.
     */
    fun initPrivacyPostStartup() {
        if (privacyPostStartupInitialized) return
        privacyPostStartupInitialized = true

        H5FitManager.init()

        this.initFlutterBoost()
    }

    override fun onCreate() {
        super.onCreate()

        // MMKV must load before any MMKVManager read below. If both loading attempts in
        // tryInitMMKV fail, the splash flag is set and the process exits with status 0.
        if (!tryInitMMKV()) {
            SplashActivity.isInitSoError = true
            exitProcess(0)
        }

        //Multi-process detection, running on the main process
        if (ProcessUtils.isMainProcess(this)) {
            System.currentTimeMillis()
            initVLog()
            // Wraps the existing default handler only when one is set, passing it into
            // AppUncaughtExceptionHandler so the previous handler stays reachable.
            Thread.getDefaultUncaughtExceptionHandler()?.let {
                Thread.setDefaultUncaughtExceptionHandler(AppUncaughtExceptionHandler(it))
            }
            // Retrofit calls this for each request that needs a token. runBlocking holds the
            // calling thread until TokenManager returns or the timeout expires.
            RetrofitClient.tokenBuilder = { request ->
                runBlocking {
                    // 获取 token 最多等待 30 秒，超时或为空时返回空串
                    withTimeoutOrNull(30000L) { TokenManager.getToken(request) } ?: ""
                }
            }
            // Supplies the model version for each request from the cached tm_model_ver config in
            // the default config language. The first entry's version is used, so a list whose
            // first entry has version v3.1 yields v3.1. An empty list, a null parse result, a null
            // version or a parse exception all yield v2.0.
            RetrofitClient.modelVersionBuilder = { request ->
                try {
                    val config =
                        MMKVManager.getConfigByKey("tm_model_ver", lang = LanguageInstance.defaultConfigLang())
                    val modelConfigList: List<ModelConfig>? = Gson().fromJson(
                        config,
                        object : TypeToken<List<ModelConfig>>() {}.type
                    )
                    modelConfigList?.firstOrNull()?.version ?: "v2.0"
                } catch (e: Exception) {
                    "v2.0"
                }
            }
            AppFileProvider.init()
            this.initARouter()

            initDebugHelper()

            // 仅在用户已同意隐私协议后才初始化三方 SDK
            if (MMKVManager.getPrivacyAgree()) {
                // On a launch without stored consent, neither call runs here, so Flutter pages
                // stay unavailable until initPrivacyPostStartup is called.
                ThirdSdkInitWrapper().initSDK(this)
                initPrivacyPostStartup()
            }
            XXPermissions.setCheckMode(false)
            System.currentTimeMillis()
            // Records the moment main-process setup finishes, as the start reference for home
            // tracking.
            HomeTrack.startTime = System.currentTimeMillis()
            // Registered once per process; AppManager invokes it on each switch between foreground
            // and background.
            AppManager.addAppActiveListener(appActiveListener)
        }
    }

    /**
     * Returns true if MMKV initializes with its default native loader. After an
     * UnsatisfiedLinkError it retries with ReLinker loading the requested library, and returns
     * false if that retry throws an Exception or another link error. Errors other than
     * UnsatisfiedLinkError on the first attempt are not caught and reach onCreate.
     */
    private fun tryInitMMKV(): Boolean {
        return try {
            MMKV.initialize(this)
            true
        } catch (linkError: UnsatisfiedLinkError) {
            linkError.printStackTrace()
            try {
                // 默认方式加载 so 失败时，改用自定义加载器重试
                MMKV.initialize(this) { ReLinker.loadLibrary(this, it) }
                true
            } catch (exception: Exception) {
                exception.printStackTrace()
                false
            } catch (linkError: UnsatisfiedLinkError) {
                linkError.printStackTrace()
                false
            }
        }
    }

    private val appActiveListener = object : AppActiveListener {

        override fun onAppBackgroundToForeground(activity: Activity) {
            // Coming to the foreground first sets the badge count to 0 and then reinitializes it;
            // going to the background only reinitializes it.
            JPushBadgeManage.setJPushBadgeNumber(0)
            JPushBadgeManage.initBadgeNumber()
        }

        override fun onAppForegroundToBackground(activity: Activity) {
            JPushBadgeManage.initBadgeNumber()
        }
    }

    private fun initARouter() {
        // ARouter's dex scan finds no route tables on this host: the routes come from the class files first.
        ClassFileRoutes.load(this)
        ARouter.init(this)
    }

    private fun initDebugHelper() {
        // Only QA builds get the environment overlay, and LanguageInstance receives the
        // debug-environment and designer flags before any activity starts.
        if (!DebugHelper.isQABuild()) return
        LanguageInstance.setTest(DebugHelper.isDebugEnv)
        LanguageInstance.setDesigner(DebugHelper.isDesignerMode)
        // Each overlay is tagged with the activity's localClassName, so the one shown in
        // onActivityStarted is dismissed by the same tag in onActivityStopped and lives only while
        // its activity is started.
        registerActivityLifecycleCallbacks(object : BaseActivityLifecycleCallbacks() {
            private fun showEasyFloat(activity: Activity) {
                EasyFloat.with(activity)
                    .setAnimator(null)
                    .setTag(activity.localClassName)
                    .setGravity(
                        Gravity.TOP or Gravity.END,
                        offsetY = 300
                    )
                    .setLayout(R.layout.dialog_easy_float_env) {
                        it.setOnClickListener {
                            // Tapping the overlay opens the debug screen through its ARouter path.
                            ARouter.getInstance().build("/module_debug/debug_activity").navigation()
                        }
                    }
                    .show()
            }

            private fun dismissEasyFloat(activity: Activity) {
                EasyFloat.dismiss(activity.localClassName, true)
            }

            override fun onActivityStarted(activity: Activity) {
                // SplashActivity never gets the overlay.
                if (activity !is SplashActivity && LanguageInstance.isShowEnvButton()) {
                    showEasyFloat(activity)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (activity !is SplashActivity && LanguageInstance.isShowEnvButton()) {
                    dismissEasyFloat(activity)
                }
            }
        })
    }

    private fun initVLog() {
        // Console output is off. QA builds log from level 0 and other builds from level 4, and the
        // fixed public key is handed to the logger.
        VLogBuilder(this)
            .setConsoleOpen(false)
            .setLevel(if (DebugHelper.isQABuild()) 0 else 4)
            .setPubKey("5cd137b6c022a78bff222877f78e8296f4c5a4b554f2d22f78a453a4a142802234d2d5ad11cb43ac018fbf35c89f00f351e34abb2ec260fe5b7691182f774e27")
            .start()
    }

    private fun initFlutterBoost() {
        // True when the manifest marks the app debuggable, which turns on FlutterBoost's debug
        // logging.
        val isDebugMode = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        val options = FlutterBoostSetupOptions.Builder().isDebugLoggingEnabled(isDebugMode).build()
        // The engine callback wires up FlutterBridge. When the engine and its messenger are
        // non-null, it also registers CommonApiImpl as the host for the CommonApi channel, so Dart
        // calls to CommonApi reach this application.
        FlutterBoost.instance().setup(this, FenriBexFlutterBoostDelegate(), { engine ->
            FlutterBridge.init(engine)
            engine?.dartExecutor?.binaryMessenger?.let {
                CommonApi.setUp(it, CommonApiImpl(this))
            }
        }, options)
    }

    companion object {
        private const val TAG = "CoreApplication"

        /**
         * Runs once when the class is first initialized, so the refresh defaults exist before any
         * layout is inflated.
         */
        init {
            /**
             * 功能：刷新头
             */
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                layout.setPrimaryColorsId(com.rich.oauth.R.color.colorAccent, R.color.white) //全局设置主题颜色
                MaterialHeader(context)
            }

            /**
             * 功能：刷新底部
             */
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
                ClassicsFooter(context)
                    .setDrawableSize(20f)
            }

            // Sets CustomHeaderView as the default header factory for SmartRefreshLayout instances
            // created afterward.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
                CustomHeaderView(context)
            }

            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
                CustomFootView(context)
            }

        }
    }
}
