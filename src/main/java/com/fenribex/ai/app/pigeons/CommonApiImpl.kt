/*
 * Implements the CommonApi bridge that a platform-channel caller uses to ask the Android host for
 * app, language, user and token data, and to start uploads, role selection, agent tasks and
 * cloud-storage downloads. Synchronous queries return values at once, while asynchronous ones take
 * a Result callback that is invoked later from a coroutine on MainScope or from an activity or
 * download listener. Upload and role-selection callbacks are parked in static fields on
 * HostTransparentActivity, so the activity that finishes the flow is the one that answers, and a
 * newer request replaces an older pending callback.
 */
package com.fenribex.ai.app.pigeons

import app.log.LogFacade


import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.quick.qt.commonsdk.QtConfigure
import com.fenribex.ai.app.BindingFlags
import com.fenribex.ai.app.HostTransparentActivity
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.constants.EventConstants
import com.fenribex.ai.module.common.driver.addProgressCallback
import com.fenribex.ai.module.common.event.Event
import com.fenribex.ai.module.common.event.sendEvent
import com.fenribex.ai.module.common.extensions.app
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.file.AppFileProvider
import com.fenribex.ai.module.common.file.FolderName
import com.fenribex.ai.module.common.glide.CloudStorageDataFetcher
import com.fenribex.ai.module.common.helper.arouter.account
import com.fenribex.ai.module.common.helper.arouter.forwardRoleSelect
import com.fenribex.ai.module.common.helper.arouter.forwardSelectAndUpload
import com.fenribex.ai.module.common.helper.debug.DebugHelper
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.pigeons.ActorInfo
import com.fenribex.ai.module.common.pigeons.AppInfo
import com.fenribex.ai.module.common.pigeons.CommonApi
import com.fenribex.ai.module.common.pigeons.Language
import com.fenribex.ai.module.common.pigeons.UploadInfo
import com.fenribex.ai.module.common.pigeons.UserInfo
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.utils.DeviceHelper
import com.fenribex.ai.module.task.manager.TaskType
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.DownloadInfo
import com.cydalin.drive.defined.CheckNameMode
import com.ws.libs.app.AppManager
import com.ws.libs.utils.AppUtils

import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

class CommonApiImpl(
    private val context: Context
): CommonApi {

    override fun isReleasePackage(): Boolean = DebugHelper.isReleaseOfficial()

    override fun isTestEnvironment(): Boolean = DebugHelper.isDebugEnv

    override fun getAppInfo(): AppInfo {
        val appKey = LanguageInstance.appKey()
        val appSecret = LanguageInstance.appSecret()
        val deviceId = DeviceHelper.getDeviceId()
        val sessionId = BindingFlags.defaultFlag
        // A null version from AppUtils falls back to the fixed default on the next lines, so
        // AppInfo always receives a non-null version string.
        var appVersion = AppUtils.getAppVersion(context)
        if (appVersion == null) {
            appVersion = "1.0.0"
        }
        // 语言信息
        val langCode = LanguageInstance.lang()
        // 友盟id
        var umId = ""
        // The analytics id is read only when the stored privacy flag is exactly true; false or
        // null leaves umId as an empty string.
        if (MMKVManager.getPrivacyAgree() == true){
            umId = QtConfigure.getUMIDString(app) ?: ""
        }

        return AppInfo(LanguageInstance.productId().toLong(), appKey, appSecret, appVersion, sessionId, langCode, deviceId, umId)
    }

    override fun getLanguage(): Language {
        // Expects a tag of the form language-region: "en-us" splits into "en" and "us", giving
        // Language("en", "US").
        val strSplit = LanguageInstance.lang().split("-")
        return Language(strSplit[0].lowercase(), strSplit[1].uppercase())
    }

    override fun getUserInfo(forceRefresh: Boolean, callback: (Result<UserInfo?>) -> Unit) {
        // Logged-out users get a successful null result, not a failure, so callers can tell "no
        // user" apart from an error.
        if (!account.isLogin()) {
            callback(Result.success(null))
            return
        }
        if (forceRefresh) {
            // Forced refresh fetches VIP info remotely inside a coroutine; any exception that
            // fails the job is reported through invokeOnCompletion below, while cancellation is
            // ignored so a cancelled scope produces no callback.
            MainScope().launchSafely {
                val userInfo = account.getUserVipInfo()!!
                val spaceIdLong = account.getSpaceId()
                callback(Result.success(UserInfo(userInfo.uid.toLong(), userInfo.email, userInfo.mobile, userInfo.avatar, userInfo.vipInfo?.featureCode, userInfo.vipInfo?.totalCredits?.toLong(), spaceIdLong, userInfo.dataCenter)))
            }.invokeOnCompletion { throwable ->
                if (throwable != null && throwable !is CancellationException) {
                    callback(Result.failure(throwable))
                }
            }
        } else {
            MainScope().launchSafely {
                // The non-forced path reads the cached user value only; a null cache yields
                // success(null), and both paths build UserInfo with the same field mapping.
                val userInfo = account.userInfo.value
                if (userInfo == null) {
                    callback(Result.success(null))
                    return@launchSafely
                }
                val spaceIdLong = account.getSpaceId()
                callback(Result.success(UserInfo(userInfo.uid.toLong(), userInfo.email, userInfo.mobile, userInfo.avatar, userInfo.vipInfo?.featureCode, userInfo.vipInfo?.totalCredits?.toLong(), spaceIdLong, userInfo.dataCenter)))
            }.invokeOnCompletion { throwable ->
                if (throwable != null && throwable !is CancellationException) {
                    callback(Result.failure(throwable))
                }
            }
        }

    }

    override fun getToken(forceRefresh: Boolean, callback: (Result<String>) -> Unit) {
        val token = account.token()
        // The cached token is returned at once unless a refresh is forced or the cache is empty;
        // an empty token always triggers a sync.
        if (!forceRefresh && token.isNotEmpty()) {
            callback(Result.success(token))
            return
        }
        MainScope().launchSafely {
            // The token sync runs on the IO dispatcher, and the fresh token is read back on the
            // main thread after it returns.
            withContext(Dispatchers.IO) {
                account.syncFreshUserToken()
            }
            callback(Result.success(account.token()))
        }.invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                callback(Result.failure(throwable))
            }
        }
    }

    override fun track(eventName: String, properties: Map<String, Any>) {
        TrackQTManager.track(eventName, properties)
    }

    override fun uploadLoad(params: Map<String, Any?>, callback: (Result<UploadInfo>) -> Unit) {
        // Without a foreground activity nothing is started and the callback is never invoked.
        AppManager.topActivity?.let {
            val cancel = params["cancel"]
            val addRole = params["addRole"]
            // When addRole is true, this branch does the same as cancel: it cancels the upload on
            // the transparent host activity and returns without invoking the callback.
            if (addRole is Boolean && addRole) {
                val topActivity = AppManager.topActivity
                val hostTransparentActivity = if (topActivity is HostTransparentActivity) topActivity else null
                if (hostTransparentActivity != null) {
                    hostTransparentActivity.cancelUpload() // 取消上传
                } else {
                    return@let
                }
                return
            }
            if (cancel is Boolean && cancel) {
                val topActivity = AppManager.topActivity
                val hostTransparentActivity = if (topActivity is HostTransparentActivity) topActivity else null
                if (hostTransparentActivity != null) {
                    hostTransparentActivity.cancelUpload() // 取消上传
                } else {
                    return@let
                }
                return
            } else {
                // 保存上传回调
                HostTransparentActivity.uploadCallback = callback
                val maxSize = params["maxSize"]
                val pressToSize = params["pressToSize"]
                val startPressSize = params["startPressSize"]
                val minEdge = params["minEdge"]
                val loading = params["loading"]
                val type = params["type"] as? String
                // Each parameter is cast with as?, so a missing value or one of the wrong type
                // (for example a Long sent for maxSize) reaches forwardSelectAndUpload as null.
                forwardSelectAndUpload(it, type, maxSize as? Int, pressToSize as? Int, startPressSize as? Int, minEdge as? Int, loading as? Boolean)
            }
        }

    }

    override fun actorUpload(params: Map<String, Any?>, callback: (Result<ActorInfo?>) -> Unit) {
        LogFacade.d("HostTransparentActivity", "actorUpload init")
        AppManager.topActivity?.let {
            // The role callback is stored statically for the role-selection screen opened next to
            // answer, just as with uploads.
            HostTransparentActivity.roleCallback = callback
            forwardRoleSelect(it)
        }
    }

    override fun startChat(taskId: String) {
        // 开启Agent
        if (taskId.isNotBlank()){
            // The task service is looked up through ARouter, and the type check skips adding the
            // task if no TaskService is returned.
            val api = ARouter.getInstance().build("/module_task/task_service").navigation()
            if (api is TaskService){
                api.addTask(taskId, TaskType.AGENT.category)
            }
        }
        // The task-list update event is sent even when taskId is blank and no task was added.
        sendEvent(Event(EventConstants.EVENT_TASK_LIST_UPDATE, TaskType.AGENT.category))
    }

    override fun getImageByCloudStorage(fileId: String, callback: (Result<com.fenribex.ai.module.common.pigeons.DownloadInfo?>) -> Unit) {
        // An empty id fails immediately with the message "empty" and starts no download.
        if (fileId.isEmpty()) {
            callback.invoke(Result.failure(Exception("empty")))
            return
        }
        // The random UUID plus nanoTime makes the tag unique per request, so the progress callback
        // matches only this download even when the same fileId is fetched concurrently.
        val tag = "${UUID.randomUUID()}_${System.nanoTime()}"
        val downloadCallback = CloudStorageDataFetcher.DownloadCallback(
            tag,
            fileId, { path ->
                val result = com.fenribex.ai.module.common.pigeons.DownloadInfo(path)
                callback(Result.success(result))
            }, { t ->
                callback.invoke(Result.failure(t))
            })
        // The callback is registered before download starts, so a fast completion or failure is
        // not missed.
        CydalinDriveApi.addProgressCallback(downloadCallback)
        CydalinDriveApi.download(tag, getDownloadInfo(fileId))
    }

    override fun openShare(params: Map<String, Any?>) {
    }

    private fun getDownloadInfo(fileId: String): DownloadInfo {
        // The path sits in a thumbnail subfolder of the cloud-storage directory and adds a random
        // suffix, so repeated downloads of one fileId write to separate files, e.g.
        // "<dir>/thumbnail/abc_<uuid>".
        val filePath =
            AppFileProvider.get(FolderName.CloudStorage) + File.separator + "thumbnail" + File.separator + fileId + "_" + UUID.randomUUID()
        return DownloadInfo(0, filePath, fileId, CheckNameMode.IGNORE, null, null)
    }

    override fun reportToBugly(message: String, stackTrace: String) {
    }
}
