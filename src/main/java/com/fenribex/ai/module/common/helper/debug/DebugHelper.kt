/*
 * Keeps the debug settings (server environment, user or designer mode, push path) in their own
 * MMKV store and switches them. isDebugEnv and isDesignerMode are read only once, when the object
 * is first used, so a stored change takes effect only after the process restarts. Because of this,
 * each update method saves the new value, closes every activity, waits three seconds on the
 * calling thread and then kills the process. An environment switch also logs out and clears the
 * cache first.
 */
package com.fenribex.ai.module.common.helper.debug

import com.quick.qt.analytics.QtTrackAgent
import com.fenribex.ai.module.common.entity.account.AccountService
import com.fenribex.ai.module.common.extensions.app
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.file.AppFileProvider
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.tencent.mmkv.MMKV
import com.ws.libs.app.AppManager
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils
import com.ws.libs.utils.mainHandler
import java.util.concurrent.CancellationException
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import router.Router

object DebugHelper {
   private const val KEY_ENV = "KEY_ENV"
   private const val KEY_MODE = "KEY_MODE"
   private const val KEY_PUSH_PATH = "key_push_path"

   private val debugKv by lazy { MMKV.mmkvWithID("DebugKv") }
   /**
    * A missing key decodes to null, which counts as the official environment.
    */
   val isDebugEnv = debugKv.decodeString(KEY_ENV) == DebugEnv.ENV_DEBUG.name
   val isDesignerMode = debugKv.decodeString(KEY_MODE) == DebugMode.MODE_DESIGNER.name

   /**
    * NONE means first access is not synchronized; updateEnv first touches it from a Main
    * coroutine.
    */
   private val accountService: AccountService by lazy(LazyThreadSafetyMode.NONE) {
      Router.getInstance().build("/module_account/account_model").navigation() as AccountService
   }

   fun getDebugEnv(): DebugEnv {
      return if (isDebugEnv) {
         DebugEnv.ENV_DEBUG
      } else {
         DebugEnv.ENV_OFFICIAL
      }
   }

   fun getDebugMode(): DebugMode {
      return if (isDesignerMode) {
         DebugMode.MODE_DESIGNER
      } else {
         DebugMode.MODE_USER
      }
   }

   fun getPushPath(): String {
      // Falls back to an empty string when no path has been saved.
      return debugKv.decodeString(KEY_PUSH_PATH, "") ?: ""
   }

   /**
    * A QA build is any build that carries a test build number.
    */
   fun isQABuild(): Boolean {
      return !isReleaseOfficial()
   }

   // Official release builds carry no test build number
   fun isReleaseOfficial(): Boolean {
      return AppUtils.getTestBuildNumber(BaseApplication.appContext).isNullOrEmpty()
   }

   // Logs out, clears the cache, stores the new environment and then shuts the app down
   fun updateEnv(debugEnv: DebugEnv) {
      // Compares against the stored value rather than isDebugEnv, so switching back before a
      // restart still does the work.
      if (debugKv.decodeString(KEY_ENV) == debugEnv.name) {
         return
      }
      GlobalScope.launchSafely(Dispatchers.Main) {
         try {
            // A failed logout is only printed, so the switch still goes ahead.
            accountService.onlyLogout()
         } catch (ex: Exception) {
            ex.printStackTrace()
         }
         // A child job, so the outer job completes only after the cache, store and restart steps
         // have finished or failed.
         launch(Dispatchers.Default) {
            AppFileProvider.clearCache()
            debugKv.encode(KEY_ENV, debugEnv.name)
            LanguageInstance.setTest(debugEnv == DebugEnv.ENV_DEBUG)
            withContext(Dispatchers.Main) {
               showToast("更新环境成功，请重启APP")
               AppManager.finishAllActivities()
               try {
                  // Blocks the main thread for three seconds so the toast can be seen before the
                  // process ends.
                  Thread.sleep(3000)
                  exit()
               } catch (e: Exception) {
                  e.printStackTrace()
               }
            }
         }
      }.invokeOnCompletion {
         // Only a real failure is reported, not a normal finish or a cancellation
         if (it is CancellationException || it == null) {
            return@invokeOnCompletion
         }
         // The completion handler can run on any thread, so the toast is posted to the main
         // thread.
         mainHandler.post {
            showToast("更新环境失败")
         }
      }
   }

   fun updateMode(debugMode: DebugMode) {
      if (debugKv.decodeString(KEY_MODE) == debugMode.name) {
         return
      }
      // Saved before the restart so the next launch reads the new mode.
      debugKv.encode(KEY_MODE, debugMode.name)
      LanguageInstance.setDesigner(debugMode == DebugMode.MODE_DESIGNER)
      showToast("更新模式成功，请重启APP")
      AppManager.finishAllActivities()
      try {
         Thread.sleep(3000)
         exit()
      } catch (e: Exception) {
         e.printStackTrace()
      }
   }

   fun updatePushPath(pushPath: String) {
      // Takes effect without a restart because getPushPath reads the store on each call.
      debugKv.encode(KEY_PUSH_PATH, pushPath)
   }

   /**
    * Only restarts; it does not save anything itself.
    */
   fun exitApp() {
      showToast("修改成功，请重启APP")
      AppManager.finishAllActivities()
      try {
         Thread.sleep(3000)
         exit()
      } catch (e: Exception) {
         e.printStackTrace()
      }
   }

   private fun exit() {
      // Calls the analytics onKillProcess hook before exitProcess(0) ends the process.
      QtTrackAgent.onKillProcess(app)
      exitProcess(0)
   }
}
