/*
 * Backs an image redraw screen: it loads repaint modes and redraw-capable models from cached
 * config, falling back to remote config, asks the member service for the credit cost, and submits
 * the redraw task. The screen first sets the public fields (prompt, image URIs, model, quantity,
 * tracing and share ids), and calculateCredits and redrawImage read them when they build a
 * RedrawToImageBody. Each call runs in viewModelScope, and its result comes back through a
 * LiveData via postValue. Failures are printed, or, for redrawImage, turned into a null task id
 * plus a rights handler or toast.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

import ArouterRouterHolder.ArouterRouterHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.AppConfig
import com.fenribex.ai.module.common.entity.ConsumePointsResult
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.RepaintMode
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.ifNullOrEmpty
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.arouter.memberService
import com.fenribex.ai.module.common.helper.arouter.taskService
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.service.MemberService
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.photo.api.PhotoApi
import com.fenribex.ai.module.photo.entity.PhotoQuantity
import com.fenribex.ai.module.photo.entity.RedrawToImageBody
import com.fenribex.ai.module.res.R
import com.ws.thirds.pay.common.AIFeature
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager
import java.util.concurrent.CancellationException

class ImageRedrawViewModel : ViewModel() {
    private val photoApi = PhotoApi.create()

    private val _repaintModeLiveData = MutableLiveData<List<RepaintMode>?>()
    val repaintModeLiveData: LiveData<List<RepaintMode>?> = _repaintModeLiveData

    private val _consumeCreditsLiveData = MutableLiveData<ConsumePointsResult>()
    val consumeCreditsLiveData: LiveData<ConsumePointsResult> = _consumeCreditsLiveData

    private val _createTaskLiveData = MutableLiveData<String?>()
    /**
     * Receives the new task id on success and null on any failure other than cancellation, so
     * observers can leave a loading state either way.
     */
    val createTaskLiveData: MutableLiveData<String?> = _createTaskLiveData

    private val _modelsLiveData = MutableLiveData<List<LargeModel>?>()
    val modelsLiveData: LiveData<List<LargeModel>?> = _modelsLiveData

    var isFirst = true
    var currentQuantity = PhotoQuantity(1)
    var currentModel: LargeModel? = null
    var currentScene: Int? = 1

    var localImagePath: String? = null
    var originImageUri: String? = null
    var shareId: String? = null
    var prompt: CharSequence? = null
    var tracingOriginId: String? = null
    var tracingResId: String? = null
    var parentTaskId: String? = null
    var repaintMode: RepaintMode? = null
    var shareFileIds: MutableList<String>? = null
    var uploadId: String? = null
    var imageWidth: Int? = null
    var imageHeight: Int? = null

    private val memberService: MemberService by memberService()

    fun loadRepaintMode() {
        viewModelScope.launchSafely {
            suspendLoadRepaintMode()
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
            }
        }
    }

    suspend fun suspendLoadRepaintMode(): List<RepaintMode>? {
        // A non-empty list already posted is returned without reading config again; a null or
        // empty one counts as not loaded and triggers the lookup.
        if (!_repaintModeLiveData.value.isNullOrEmpty()) return _repaintModeLiveData.value

        val key = "fenribex_app_config"
        val lang = LanguageInstance.defaultConfigLang()
        val str = MMKVManager.getConfigByKey(key, lang = lang)
        // A missing or empty cached string skips parsing and leaves config null, which sends the
        // code to the remote load below.
        var config = if (str.isNullOrEmpty()) null else Gson().fromJson(str, AppConfig::class.java)
        // Fall back to the remote config when the cached one has no repaint modes
        if (config?.repaintMode.isNullOrEmpty()) {
            val json = loadConfig(key, LanguageInstance.productId().toString(), lang = lang)
            config = Gson().fromJson(json, AppConfig::class.java)
        }
        val repaintMode = config?.repaintMode
        // Posts null when neither the cached nor the remote config has repaint modes, so observers
        // must handle null as well as a list.
        _repaintModeLiveData.postValue(repaintMode)
        return repaintMode
    }

    fun calculateCredits(algCode: String, userData: String? = null) {
        viewModelScope.launchSafely {
            // The cost depends on the current prompt, origin image and quantity, so this should
            // run again after any of them changes for the shown cost to stay current.
            val result = memberService.calculateCredits(algCode, RedrawToImageBody(
                prompt = prompt?.toString().orEmpty(),
                originImageUri = originImageUri,
                userData = userData,
                qty = currentQuantity.quantity
            ))
            _consumeCreditsLiveData.postValue(result)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                it.printStackTrace()
            }
        }
    }

    private suspend fun checkGenerateAvailable() {
        // Uses the same track id and model mark as the error handler in redrawImage, so the rights
        // check and its error handling share one context.
        val trackData = PayTrackData("fenribex_img_inpaint_android", modelMark = currentModel?.mark)
        val check = RightsManager.checkRights(AIFeature.VipFeature, payTrackData = trackData)
        // Throwing a CustomHttpException routes the refusal into redrawImage's completion handler,
        // where RightsManager.handleError gets the error code.
        if (!check.isValid()) {
            throw CustomHttpException(check.errorCode, check.errorMsg)
        }
    }

    fun redrawImage(redrawImageUri: String? = null, trackData: Map<String, Any>? = null) {
        viewModelScope.launchSafely {
            // Order matters: the account check and, for VIP models only, the rights check run
            // before the request is built, and any throw skips the API call.
            getAccount().ensureSpaceIdNotEmpty()
            if (currentModel?.isVip == true) {
                checkGenerateAvailable()
            }

            val body = RedrawToImageBody(
                prompt = prompt?.toString().orEmpty(),
                modelMark = currentModel?.mark,
                qty = currentQuantity.quantity,
                scene = repaintMode?.scene ?: 1,
                originImageUri = originImageUri,
                redrawImageUri = redrawImageUri,
                tracingResId = tracingResId,
                tracingOriginId = tracingOriginId.ifNullOrEmpty { tracingResId },
                parentTaskId = parentTaskId,
                shareId = shareId,
                trackData = Gson().toJson(trackData, MutableMap::class.java)
            )
            // A null response throws here and reaches the completion handler as a non-HTTP error,
            // which shows the generic failure toast.
            val task = photoApi.redrawToImage(body)!!
            val taskService = ArouterRouterHelper.getInstance().build("/module_task/task_service").navigation() as? TaskService
            // If the router lookup does not yield a TaskService, the task is not registered, but
            // its id is still posted below.
            taskService?.addTask(task.taskId, 1)
            _createTaskLiveData.postValue(task.taskId)
        }.invokeOnCompletion {
            // A normal finish or a cancellation leaves the LiveData and UI untouched.
            if (it == null || it is CancellationException) return@invokeOnCompletion
            it.printStackTrace()
            _createTaskLiveData.postValue(null)
            if (it !is CustomHttpException) {
                // Picks the message by connectivity: offline shows network_unavailable, otherwise
                // generate_failed.
                showToast(if (hasNetwork()) R.string.generate_failed else R.string.network_unavailable)
                return@invokeOnCompletion
            }
            val trackData = PayTrackData("fenribex_img_inpaint_android", modelMark = currentModel?.mark)
            // RightsManager gets the first chance at the error code; a toast is shown only if it
            // declines and the task service does not treat the error as a full task queue.
            val handled = RightsManager.handleError(it.code, trackData)
            if (!handled) {
                if (!taskService().value.isTaskQueueFull(it)) {
                    showToast(it.message ?: getStr(R.string.generate_failed))
                }
            }
        }
    }

    fun getLargeModels() {
        viewModelScope.launchSafely {
            val lang = LanguageInstance.defaultConfigLang()
            val str = MMKVManager.getConfigByKey("rm_image_model_ver", lang = lang)
            var largeModels: List<LargeModel>? = if (str.isNullOrEmpty()) {
                null
            } else {
                val type = object : TypeToken<List<LargeModel>>() {}.type
                Gson().fromJson(str, type)
            }
            // Fall back to the remote config when the cached list is missing or empty
            if (largeModels.isNullOrEmpty()) {
                // validTime is 7,200,000 ms, that is two hours, for this remote model list.
                val json = loadConfig(
                    "rm_image_model_ver",
                    LanguageInstance.productId().toString(),
                    validTime = 7200000L,
                    lang = lang
                )
                val type = object : TypeToken<List<LargeModel>>() {}.type
                largeModels = Gson().fromJson(json, type)
            }
            // Keeps models that list either redraw algorithm; for example, algCodes
            // ["text_redraw_to_image"] is kept, while ["other"] or null is dropped. A null list
            // becomes an empty one.
            val models = largeModels?.filter {
                it.algCodes?.contains("text_redraw_to_image") == true
                        || it.algCodes?.contains("brush_redraw_to_image") == true
            } ?: emptyList()
            _modelsLiveData.postValue(models)
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                // On failure an empty list is posted, so observers always get a value rather than
                // waiting forever.
                _modelsLiveData.postValue(emptyList())
            }
        }
    }

    /**
     * Builds a new list each call, holding quantities 1, 2, 3 and 4 in order.
     */
    fun getQuantities(): MutableList<PhotoQuantity> {
        val quantities = mutableListOf<PhotoQuantity>()
        for (i in 1..4) {
            quantities.add(PhotoQuantity(i))
        }
        return quantities
    }

    companion object {
        const val MAX_LENGTH = 800
    }
}
