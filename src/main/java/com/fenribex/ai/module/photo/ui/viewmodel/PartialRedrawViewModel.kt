/*
 * Backs a partial-redraw screen: it estimates the credit cost of a redraw, submits the redraw task
 * and loads the available repaint modes from app config. Each public action launches a coroutine
 * in viewModelScope and reports through its own LiveData. Non-cancellation failures are printed in
 * invokeOnCompletion. Only redrawImage also posts null and shows a message. Repaint modes are
 * cached in their LiveData, so later loads return the held list without reading config again.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

import ArouterRouterHolder.ArouterRouterHelper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.AppConfig
import com.fenribex.ai.module.common.entity.ConsumePointsResult
import com.fenribex.ai.module.common.entity.RepaintMode
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.ifNullOrEmpty
import com.fenribex.ai.module.common.helper.arouter.memberService
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.arouter.taskService
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.photo.api.PhotoApi
import com.fenribex.ai.module.photo.entity.PhotoQuantity
import com.fenribex.ai.module.photo.entity.RedrawToImageBody
import com.fenribex.ai.module.res.R
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager

import java.util.concurrent.CancellationException

class PartialRedrawViewModel : ViewModel() {

    private val photoApi = PhotoApi.create()
    private val _createTaskLiveData = MutableLiveData<String?>()
    /**
     * Receives the new task id on success, or null when the redraw fails, so observers can end a
     * waiting state either way.
     */
    val createTaskLiveData: MutableLiveData<String?> = _createTaskLiveData

    // 积分计算结果
    private val _consumeCreditsLiveData = MutableLiveData<ConsumePointsResult>()
    val consumeCreditsLiveData = _consumeCreditsLiveData as LiveData<ConsumePointsResult>

    private val _repaintModeLiveData = MutableLiveData<List<RepaintMode>>()
    val repaintModeLiveData = _repaintModeLiveData as LiveData<List<RepaintMode>>
    private val memberService by memberService()

    /**
     * 获取积分消耗数量
     *
     * @param algCode 算法服务器给定的功能码
     * @param prompt 提示词
     * @param originImageUri 原图
     * @param redrawImageUri 脏涂原图
     * @param quantity 生图数量
     * @param userData 扩展信息
     */
    fun calculateCredits(
        algCode: String,
        prompt: String,
        originImageUri: String? = null,
        redrawImageUri: String? = null,
        quantity: PhotoQuantity,
        userData: String? = null
    ) {
        viewModelScope.launchSafely {
            // On failure nothing is posted, so observers keep whatever cost they last received.
            memberService.calculateCredits(
                algCode,
                RedrawToImageBody(
                    prompt = prompt,
                    originImageUri = originImageUri,
                    redrawImageUri = redrawImageUri,
                    userData = userData,
                    qty = quantity.quantity
                )
            ).also {
                _consumeCreditsLiveData.postValue(it)
            }
        }.invokeOnCompletion { if (it !is CancellationException) it?.printStackTrace() }
    }

    fun getQuantities(): List<PhotoQuantity> {
        // Offers counts 1 through 4, one PhotoQuantity each.
        return (1..4).map { PhotoQuantity(it) }
    }

    fun loadRepaintMode() {
        viewModelScope.launchSafely {
            suspendLoadRepaintMode()
        }.invokeOnCompletion { if (it !is CancellationException) it?.printStackTrace() }
    }

    fun redrawImage(
        prompt: String,
        originImageUri: String? = null,
        redrawImageUri: String? = null,
        quantity: PhotoQuantity,
        parentTaskId: String? = null,
        scene: Int? = null,
        shareId: String? = null,
        shareFileIds: List<String>? = null,
        tracingResId: String? = null,
        tracingOriginId: String? = null,
        trackData: Map<String, Any>? = null,
    ) {
        viewModelScope.launchSafely {
            // Runs before the request; anything it throws reaches the completion handler like any
            // other failure.
            getAccount().ensureSpaceIdNotEmpty()
            val resultId = photoApi.redrawToImage(
                RedrawToImageBody(
                    prompt = prompt,
                    originImageUri = originImageUri,
                    redrawImageUri = redrawImageUri,
                    qty = quantity.quantity,
                    tracingResId = tracingResId,
                    tracingOriginId = tracingOriginId.ifNullOrEmpty { tracingResId },
                    parentTaskId = parentTaskId,
                    scene = scene,
                    shareId = shareId,
                    trackData = Gson().toJson(trackData, Map::class.java)
                )
            )!!.taskId
            (ArouterRouterHelper.getInstance().build("/module_task/task_service").navigation() as? TaskService)
                ?.addTask(resultId, 1)
            // Posted only after the task is handed to TaskService, so observers see an id that is
            // already registered.
            _createTaskLiveData.postValue(resultId)
        }.invokeOnCompletion {
            // Cancellation is ignored because it is not a user-facing failure; every other error
            // clears the pending id first.
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
                _createTaskLiveData.postValue(null)
                // HTTP errors are checked in order: rights handling, then the queue-full case, and
                // only if neither consumes the error is the server message shown, or a generic
                // failure text when the message is null.
                if (it is CustomHttpException) {
                    if (RightsManager.handleError(
                            it.code, PayTrackData(
                                "fenribex_img_inpaint_android"
                            )
                        )
                    ) {
                        return@invokeOnCompletion
                    }
                    if (taskService().value.isTaskQueueFull(it)) {
                        return@invokeOnCompletion
                    }
                    showToast(it.message ?: getStr(R.string.generate_failed))
                } else {
                    // Non-HTTP errors, including a null response from the API, show a network
                    // message when no network is available and the generic failure text otherwise.
                    showToast(
                        if (hasNetwork()) R.string.generate_failed else R.string.network_unavailable
                    )
                }
            }
        }
    }

    suspend fun suspendLoadRepaintMode(): List<RepaintMode>? {
        // A non-empty list already held is returned as-is; an empty or missing list triggers a
        // reload.
        if (!_repaintModeLiveData.value.isNullOrEmpty()) {
            return _repaintModeLiveData.value
        }
        // An empty cached string is treated as no cache, so the JSON parser is not called on it.
        var appConfig: AppConfig? =
            MMKVManager.getConfigByKey(
                "fenribex_app_config",
                lang = LanguageInstance.defaultConfigLang()
            )?.takeIf { it.isNotEmpty() }?.let {
                Gson().fromJson(it, AppConfig::class.java)
            }
        // Falls back to loadConfig when the cached config is missing or lacks repaint modes.
        if (appConfig == null || appConfig.repaintMode.isNullOrEmpty()) {
            appConfig = Gson().fromJson(
                loadConfig(
                    "fenribex_app_config",
                    lang = LanguageInstance.defaultConfigLang()
                ),
                AppConfig::class.java
            )
        }
        // postValue updates the value asynchronously, so a call made right after may still see it
        // empty and load the config again.
        _repaintModeLiveData.postValue(appConfig?.repaintMode)
        return appConfig?.repaintMode
    }
}
