/*
 * Starts the app's third-party SDKs once the Application exists. initSDK stores the Application,
 * then on the main thread pre-initialises and starts tracking, queues each remaining SDK setup as
 * its own async block, and awaits them all. The private helpers read the stored application field,
 * so they work only after initSDK has set it. FlavorConfig.IS_OVERSEAS picks the crash setup, the
 * Adjust token and URL strategy, and whether the push service starts. The debug helper's release
 * check picks the Adjust environment and the crash id.
 */
package com.fenribex.ai.app

import android.app.Activity
import android.app.Application
import android.content.Context

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.base.BaseActivityLifecycleCallbacks
import com.fenribex.ai.module.common.extensions.getApp
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.file.AppFileProvider
import com.fenribex.ai.module.common.file.FolderName
import com.fenribex.ai.module.common.helper.AdjustOaidHelper
import com.fenribex.ai.module.common.helper.debug.DebugHelper
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.service.ThirdSdkService
import com.fenribex.ai.module.common.service.pushService
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.utils.DeviceHelper
import com.fenribex.ai.module.main.AdjustManager
import com.cydalin.drive.CydalinDriveApi
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils
import com.ws.thirds.common.crash.CrashManager
import com.ws.thirds.push.common.jpush.JPushManager
import com.ws.thirds.social.common.login.LoginManager
import com.ws.thirds.social.common.share.ShareManager

import sdk.SdkStarter

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import config.LocaleFlags as FlavorConfig
import kotlinx.coroutines.launch

/**
 * The router path lets callers obtain this ThirdSdkService implementation without referencing the
 * class directly.
 */
@Route(path = "/app/third_sdk")
class ThirdSdkInitWrapper : ThirdSdkService {

    /**
     * Set at the start of initSDK; reading it earlier throws UninitializedPropertyAccessException,
     * so every helper below depends on initSDK running first.
     */
    private lateinit var application: Application

    /**
     * Does nothing; all setup happens in initSDK.
     */
    override fun init(context: Context?) {

    }

    private fun initAdjust(context: Context) {
        try {
            AdjustOaidHelper.readOaid(application)
            // Overseas builds use the first token, all others the second.
            val appToken = if (FlavorConfig.IS_OVERSEAS) {
                "YOUR_ADJUST_APP_TOKEN_OVERSEAS"
            } else {
                "YOUR_ADJUST_APP_TOKEN_DOMESTIC"
            }
            // Only an official release reports to production; every other build goes to the
            // sandbox.
            val adjustEnv =
                if (DebugHelper.isReleaseOfficial()) AdjustConfig.ENVIRONMENT_PRODUCTION else AdjustConfig.ENVIRONMENT_SANDBOX

            AdjustManager.trackStartEvent(context)
            val config = AdjustConfig(application, appToken, adjustEnv)
            // Only non-overseas builds switch Adjust to the CN URL strategy.
            if (!FlavorConfig.IS_OVERSEAS) {
                config.setUrlStrategy(AdjustConfig.URL_STRATEGY_CN)
            }
            config.setOnAttributionChangedListener {attribution->
                AdjustManager.onAttributionChanged(context,attribution)
            }
            config.setLogLevel(LogLevel.VERBOSE)
            // The listener and log level take effect because they are set on the config before
            // Adjust is created from it.
            Adjust.onCreate(config)
            // The id arrives in a callback; only a non-null, non-empty id is stored, and
            // runCatching keeps a preferences failure from escaping the callback.
            Adjust.getGoogleAdId(application) {
                if (!it.isNullOrEmpty()) {
                    runCatching {
                        val sharedPreferences = application.getSharedPreferences("tomoviee_temp_config", Context.MODE_PRIVATE)
                        val editor = sharedPreferences.edit()
                        editor.putString("googleAdId", it)
                        editor.apply()
                    }
                }
            }

            // Forwards every activity resume and pause to Adjust. Each forward is wrapped so that
            // an Adjust exception is printed instead of breaking the activity's lifecycle.
            application.registerActivityLifecycleCallbacks(object : BaseActivityLifecycleCallbacks() {
                override fun onActivityResumed(activity: Activity) {
                    try {
                        Adjust.onResume()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                override fun onActivityPaused(activity: Activity) {
                    try {
                        Adjust.onPause()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            })
        } catch (ex: Exception) {
            // Any setup exception is only printed, so later steps, including registering the
            // lifecycle callbacks, may not have run.
            ex.printStackTrace()

        } finally {
            // Runs whether setup finished or threw.
            AdjustManager.trackFailEvent()
        }
    }

    private fun initFirebase(application: Application) {
        CrashManager.init(application, false)
    }

    private fun initBugly() {
        val buglyId =
            if (DebugHelper.isReleaseOfficial()) "YOUR_BUGLY_APP_ID_RELEASE" else "YOUR_BUGLY_APP_ID_DEBUG"
        // Official releases use the release id; every other build uses the debug id.
        CrashManager.init(buglyId, false)

    }

    private fun initTrackSDK() {
        // TrackQTManager.preInit has already run in initSDK before this call.
        TrackQTManager.init(application, false)
        TrackQTManager.track("app_launch")
    }

    private fun initCloudStorage() {
        // Runs in its own IO scope rather than as a child of initSDK's coroutine, so awaiting
        // mCloudStorageTask does not wait for the file work or the drive init.
        CoroutineScope(Dispatchers.IO).launchSafely {
            val currentLogDic = AppFileProvider.get(FolderName.CloudStorageLog)
            // For example, a folder of /x/CloudStorageLog gives /x/CloudStorageLog/log.txt.
            val logFilePath = "$currentLogDic${File.separator}log.txt"
            val currentLogFile = File(logFilePath)
            // An existing log file is kept and never recreated.
            if (!currentLogFile.exists()) {
                currentLogFile.createNewFile()
            }
            //初始化Cloudrives
            CydalinDriveApi.init(
                LanguageInstance.productId(),
                LanguageInstance.productName(),
                AppUtils.getAppVersion(BaseApplication.getInstance())
                    ?: "1.0.0",
                DeviceHelper.getDeviceId(),
                120,
                com.cydalin.drive.defined.LogLevel.DEBUG,
                currentLogFile.path,
                AppFileProvider.get(FolderName.CloudStorage)
            )
        }
    }


    override fun initSDK(app: Application) {
        this.application = app
        // The async blocks below are dispatched to the main thread. They run one at a time, and
        // only once this coroutine suspends at its first await, because none of them suspends
        // internally.
        MainScope().launch(Dispatchers.Main) {
            val start = System.currentTimeMillis()

            TrackQTManager.preInit(this@ThirdSdkInitWrapper.application)

            initTrackSDK()

            //初始化Cloudrives
            val mCloudStorageTask = async {
                // This block only starts the background job and returns straight away.
                initCloudStorage()
            }
            //初始化Login
            val mLoginTask = async {
                LoginManager.init()
            }
            //初始化Share
            val mShareTask = async {
                ShareManager.init()
            }
            //初始化极光
            val mJPushTask = async {
                JPushManager.init()
            }
            //注册极光
            val mRegToJPush = async {
                JPushManager.register(this@ThirdSdkInitWrapper.application)
            }

            val mRegWeChatTask = async {
                LoginManager.regToWx(this@ThirdSdkInitWrapper.application)
            }
            val mRegDyLoginTask = async {
                ShareManager.register(this@ThirdSdkInitWrapper.application)
            }
            //初始化崩溃
            val mCrashTask = async {
                if (FlavorConfig.IS_OVERSEAS) {
                    initFirebase(app)
                    CrashManager.log("initFirebase")
                } else {
                    initBugly()
                }
            }
            //初始化Adjust
            val adjust = async {
                // Within this block, Adjust setup, the OAID read and SdkStarter run strictly in
                // this order.
                initAdjust(this@ThirdSdkInitWrapper.application)
                AdjustOaidHelper.getOaid(this@ThirdSdkInitWrapper.application, false)
                SdkStarter.start(application)
            }

            // This runs before any async block body, since the coroutine has not yet suspended.
            if (FlavorConfig.IS_OVERSEAS) {
                pushService()?.initPush(getApp())
            }
            // If a block throws, its await rethrows here, and this coroutine is cancelled along
            // with its remaining children.
            mCloudStorageTask.await()
            mLoginTask.await()
            mShareTask.await()
            mJPushTask.await()
            mRegToJPush.await()
            mRegWeChatTask.await()
            mRegDyLoginTask.await()
            mCrashTask.await()
            adjust.await()

            val end = System.currentTimeMillis()

        }
    }
}
