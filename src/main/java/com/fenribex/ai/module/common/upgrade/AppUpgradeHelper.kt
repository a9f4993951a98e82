/*
 * Decides whether to show an upgrade dialog by comparing the installed app version with a remote
 * update entry. checkVersion and updateForce fetch and parse that entry inside the activity's
 * lifecycle scope. checkVersion shows the dialog whenever the version is newer and reports
 * failures with toasts. updateForce stays silent and also asks LocalUpgradePopControl.
 * tryShowUpgradeDialog instead reads a cached entity from MMKV and skips non-forced versions equal
 * to the stored mark. Fetched data opens UpgradeDialog with entrance "0", cached data with "1".
 */
package com.fenribex.ai.module.common.upgrade

import android.content.Context
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.UpdateEntity
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.utils.LocalUpgradePopControl
import com.fenribex.ai.module.res.R
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils
import java.util.concurrent.CancellationException

object AppUpgradeHelper {
    var isShowUpgradeDialog = false // 是否显示升级弹窗

    /**
     * 服务器版本大于本地版本时，强制更新或版本与已标记版本不同则触发升级弹窗
     */
    private fun checkVersionsUpgrade(activity: BaseActivity, data: UpdateEntity) {
        try {
            // upgradeVersionMark更新版本标记，保存标记用于不提示用户升级
            val serverVersion = data.version
            // Nothing happens unless AppUtils reports the server version as an upgrade over the
            // installed one.
            if (!AppUtils.checkVersionUpgrade(getCurrentVersion(), serverVersion)) {
                return
            }

            // A forced update ignores the saved mark, so it is shown on every call while the
            // version stays newer.
            if (data.forceUpdate) {
                showUpgradeDialog(activity, data, "1")
            } else if (serverVersion != MMKVManager.getUpgradeVersionMark()) {
                showUpgradeDialog(activity, data, "1")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取当前版本号
     */
    private fun getCurrentVersion(): String {
        // If the installed version can't be read, "1.0.0" is used, so most server versions will
        // count as newer.
        return AppUtils.getAppVersion(BaseApplication.instance) ?: "1.0.0"
    }

    /**
     * 检查失败对外提示
     */
    private fun netErrorToast() {
        // The toast tells a missing connection apart from a failed request to a reachable server.
        if (!hasNetwork()) {
            showToast(R.string.network_unavailable)
        } else {
            showToast(R.string.server_request_failed)
        }
    }

    /**
     * 展示升级弹窗
     */
    private fun showUpgradeDialog(context: Context, bean: UpdateEntity, entrance: String) {
        val dialog = UpgradeDialog.create(context, bean, entrance = entrance)
        dialog.show()
    }

    /**
     * 主动检查是否需要升级
     * @param showLoading 在检查的时候是否显示loading
     * @param showToast 已是最新版本时是否提示
     */
    fun checkVersion(activity: BaseActivity, showToast: Boolean = false, showLoading: Boolean = false) {
        if (activity.isFinishing) return
        if (showLoading) {
            activity.showLoading(delayMs = 500)
        }

        // The coroutine belongs to the activity's lifecycle, so leaving the screen cancels the
        // check.
        activity.lifecycleScope.launchSafely {
            val data = getUpdateData()
            if (showLoading) {
                activity.hideLoading()
            }

            // Null covers both a failed load and a failed parse, because getUpdateData catches
            // those and returns null.
            if (data != null) {
                val serverVersion = data.version
                if (AppUtils.checkVersionUpgrade(getCurrentVersion(), serverVersion)) {
                    showUpgradeDialog(activity, data, "0")
                } else if (showToast) {
                    showToast(R.string.latest_version)
                }
            } else {
                netErrorToast()
            }
        }.invokeOnCompletion { e ->
            e?.let {
                // Cancellation is ignored so that no toast appears after the activity is gone.
                if (it is CancellationException) return@invokeOnCompletion
                // An exception skips the hide inside the block, so the loading view is hidden here
                // as well.
                if (showLoading) {
                    activity.hideLoading()
                }
                netErrorToast()
                Log.e("UpgradeManager", "Error fetching upgrade data: ${it.message}")
            }
        }
    }

    fun tryShowUpgradeDialog(activity: BaseActivity) {
        try {
            // Cached data is only read once AppUpgradeManager.hasComplete is true.
            if (!activity.isFinishing && AppUpgradeManager.hasComplete) {
                // 从 MMKV 读取缓存数据
                val data = MMKVManager.getCBSCustomData()
                if (data != null) {
                    checkVersionsUpgrade(activity, data)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun updateForce(activity: BaseActivity) {
        if (activity.isFinishing) return // 确保 Activity 未在结束中
        activity.lifecycleScope.launchSafely { // 自动管理协程生命周期
            val data = getUpdateData()
            if (data != null) {
                val serverVersion = data.version

                // Both the version check and LocalUpgradePopControl must agree before the dialog
                // appears.
                if (AppUtils.checkVersionUpgrade(getCurrentVersion(), serverVersion) && LocalUpgradePopControl.shouldUpgradePop(data)) {
                    showUpgradeDialog(activity, data, "0")
                }
            }
        }.invokeOnCompletion { e ->
            e?.let {
                if (it is CancellationException) return@invokeOnCompletion // 忽略取消异常
                Log.e("UpgradeManager", "Error fetching upgrade data: ${it.message}")
            }
        }
    }

    private suspend fun getUpdateData(): UpdateEntity? {
        val productId = LanguageInstance.productId().toString()
        var data: UpdateEntity? = null
        try {
            // The entry is looked up by a fixed key together with the current product id, so each
            // product id reads its own entry.
            val stringConfig = loadConfig("fenribex_and_update_key", productId, null, null, "all")
            // The anonymous TypeToken supplies the target type, and any parse exception is caught
            // below, leaving data null.
            data = Gson().fromJson(stringConfig, object : TypeToken<UpdateEntity>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return data
    }
}
