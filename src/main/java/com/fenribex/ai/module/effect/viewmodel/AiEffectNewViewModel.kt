/*
 * Backs an AI effect screen. It pages through a category's templates until a chosen origin
 * resource appears, loads one template's details, asks the member service for a credit cost and
 * submits a generation task. Results reach observers through LiveData, and upload items go through
 * a StateFlow. tracingOriginId and tracingResId are shared state: a details load that is not the
 * first one rewrites them, and both the credit and the task calls read them, so their values at
 * call time decide the ids sent. The image-limit getters read the first visible, user-changeable
 * parameter and fall back to fixed defaults.
 */
package com.fenribex.ai.module.effect.viewmodel

import ArouterRouterHolder.ArouterRouterHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.entity.ConsumePointsResult
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.ifNullOrEmpty
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.memberService
import com.fenribex.ai.module.common.helper.arouter.taskService
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.common.utils.GsonUtil
import com.fenribex.ai.module.effect.api.AiEffectApi
import com.fenribex.ai.module.effect.entity.AIEffectCreditsBody
import com.fenribex.ai.module.effect.entity.AiEffectItem
import com.fenribex.ai.module.effect.entity.CreateAIEffectBody
import com.fenribex.ai.module.effect.tree.AiConfig
import com.fenribex.ai.module.effect.tree.ParamsListData
import com.fenribex.ai.module.effect.tree.ResourceNode
import com.fenribex.ai.module.effect.tree.ResourceTreeManager
import com.fenribex.ai.module.res.R
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AiEffectNewViewModel : ViewModel() {

    /**
     * Snapshot of the paged template list; selectedIndex is -1 when the origin resource was not
     * found among the loaded items, and page is the last page number the loader reached.
     */
    data class EffectTemplates(
        val selectedIndex: Int = -1,
        val page: Int = 1,
        val pageSize: Int = 20,
        val hasMore: Boolean = true,
        val isFirstRequest: Boolean = true,
        val list: List<ResourceNode>? = null,
    )

    private val api = AiEffectApi.create()

    private val memberService by memberService()

    private val _effectTemplatesLiveData = MutableLiveData<EffectTemplates>()
    val effectTemplatesLiveData: LiveData<EffectTemplates>
        get() = _effectTemplatesLiveData

    private val _consumeCreditsLiveData = MutableLiveData<ConsumePointsResult>()
    val consumeCreditsLiveData: LiveData<ConsumePointsResult> get() = _consumeCreditsLiveData

    /**
     * Cleared to null whenever getAIEffectTemplateDetails runs with isFirstRequest false.
     */
    var aiConfigJson: String? = null

    private val _createTaskLiveData = MutableLiveData<String?>()
    val createTaskLiveData: LiveData<String?> get() = _createTaskLiveData

    var shareId: String? = null

    private val _aiEffectTemplateLiveData = MutableLiveData<ResourceNode?>()
    val aiEffectTemplateLiveData: LiveData<ResourceNode?> get() = _aiEffectTemplateLiveData

    private val _uploadItems = MutableStateFlow(emptyList<AiEffectItem>())
    val uploadItems: StateFlow<List<AiEffectItem>> = _uploadItems.asStateFlow()

    /**
     * Zero means unset; both network calls then send tracingResId as the origin id too.
     */
    var tracingOriginId: Long = 0
    var tracingResId: Long = 0

    var prompt: String? = null

    var isFirst = true

    /**
     * Wraps the single config in a list and serializes it as a JSON array before calling the
     * member service. A failure other than cancellation posts an empty ConsumePointsResult, so
     * observers always get a value. Example: tracingOriginId 0 and tracingResId 42 send "42" for
     * both ids.
     */
    fun calculateCredits(algCode: String, aiConfig: AiConfig, categoryType: Int) {
        viewModelScope.launchSafely {
            val memberService = this@AiEffectNewViewModel.memberService
            val list = aiConfig.let { listOf(it) }
            val aiConfig = Gson().toJson(
                list, List::class.java
            )
            //originResId 传 tracingOriginId ， resId传tracingResId
            val originResIdStr = if (tracingOriginId == 0L) tracingResId else tracingOriginId
            val resIdStr = tracingResId
            val originResId = originResIdStr.toString()
            val resId = resIdStr.toString()

            val calcCreditsBody = AIEffectCreditsBody(
                aiConfig = aiConfig,
                categoryType = categoryType,
                tracingResId = resId,
                tracingOriginId = originResId,
                isBgm = false,
            )
            val result = memberService.calculateCredits(algCode, calcCreditsBody)
            _consumeCreditsLiveData.postValue(result)
        }.invokeOnCompletion { throwable ->
            if (null == throwable || throwable is CancellationException) return@invokeOnCompletion
            _consumeCreditsLiveData.postValue(ConsumePointsResult())
        }
    }

    /**
     * Serializes the config, user data and tracking data, creates the task, registers its id with
     * the task service and then posts the id. On failure it posts null, and a toast is shown only
     * if rights handling and the queue-full check both decline the error.
     */
    fun createAiEffectVideo(
        aiConfig: AiConfig,
        categoryType: Int,
        parentTaskId: String? = null,
        userData: Any? = null,
        trackData: Any? = null,
        shareFileIds: List<String>? = null,
    ) {
        viewModelScope.launchSafely {
            val list = aiConfig.let { listOf(it) }
            val aiConfig = Gson().toJson(
                list, List::class.java
            )

            val resId = tracingResId.toString()
            // Falls back to tracingResId when no origin id is set, matching calculateCredits.
            val originResId = (if (tracingOriginId == 0L) tracingResId else tracingOriginId).toString()
                .ifNullOrEmpty { tracingResId.toString() }

            val userData = Gson().toJson(
                userData, Any::class.java
            )
            val buryData = Gson().toJson(
                trackData, Any::class.java
            )

            val body = CreateAIEffectBody(
                aiConfig = aiConfig,
                categoryType = categoryType,
                tracingResId = resId,
                tracingOriginId = originResId,
                parentTaskId = parentTaskId,
                userData = userData,
                trackData = buryData,
                shareId = shareId,
                shareFileIds = shareFileIds
            )

            // A null response throws here and ends the coroutine before any task is registered or
            // posted.
            val taskId = api.createAIEffect(body)!!.taskId

            // The task service is resolved through the router path; if navigation yields nothing
            // or a different type, the task is not added and the flow continues.
            ArouterRouterHelper.getInstance()
                .build("/module_task/task_service")
                .navigation()
                ?.let { it as? TaskService }
                ?.addTask(taskId, 2)

            val buryData2 = Gson().toJson(
                trackData, Any::class.java
            )
            // Tracking data is pushed into the common parameters only when it converts to a map.
            GsonUtil.toMap(buryData2)?.let {
                CommonTrackManager.updateInspirationCommonParam(it)
            }

            _createTaskLiveData.postValue(taskId)

        }.invokeOnCompletion { throwable ->
            if (null == throwable || throwable is CancellationException) return@invokeOnCompletion
            throwable.printStackTrace()

            // Null is posted before the early returns below, so observers see the failure even
            // when no toast follows.
            _createTaskLiveData.postValue(null)

            if (throwable is CustomHttpException) {
                // When the rights manager handles the error code itself, no toast is shown.
                if (RightsManager.handleError(
                        throwable.code, PayTrackData(
                            "fenribex_video_aieffect_android"
                        )
                    )
                ) return@invokeOnCompletion
                // A full task queue is reported elsewhere, so this also returns without a toast.
                if (taskService().value.isTaskQueueFull(throwable)) {
                    //任务排队，任务队列已满
                    return@invokeOnCompletion
                }
                showToast(throwable.message ?: getStr(R.string.generate_failed))

            } else {
                // For non-HTTP errors, the message depends on whether the device has network.
                showToast(
                    if (hasNetwork()) R.string.generate_failed
                    else R.string.network_unavailable
                )
            }
        }
    }

    /**
     * Reads only the first params entry. The flags are nullable, so a null invisible or userChange
     * excludes the parameter. It returns null when any link in the chain is missing and an empty
     * list when nothing matches.
     */
    fun findUserChangeImageParams(aiConfig: AiConfig?, uiType: Int): List<ParamsListData>? {
        return aiConfig?.params?.firstOrNull()?.paraslist?.filter {
            it.invisible == false && it.userChange == true && it.uiType == uiType
        }
    }

    //原图宽高限制：接口取数，最小宽度，p.paralist(userChange=true且invisible=false).paramsLimit.imageType.width.min
    fun getImageMinWidth(aiConfig: AiConfig?, uiType: Int): Int {
        // Every getter below uses the first matching parameter; here a missing minimum becomes
        // 512.
        return findUserChangeImageParams(aiConfig, uiType)?.firstOrNull()?.paramsLimit?.imageType?.width?.min
            ?: 512
    }

    //原图宽高限制：接口取数，最大宽度，p.paralist(userChange=true且invisible=false).paramsLimit.imageType.width.max
    fun getImageMaxWidth(aiConfig: AiConfig?, uiType: Int): Int {
        // Int.MAX_VALUE stands in for no upper width bound.
        return findUserChangeImageParams(aiConfig, uiType)?.firstOrNull()?.paramsLimit?.imageType?.width?.max
            ?: Int.MAX_VALUE
    }

    //原图宽高限制：接口取数，最小高度，p.paralist(userChange=true且invisible=false).paramsLimit.imageType.height.min
    fun getImageMinHeight(aiConfig: AiConfig?, uiType: Int): Int {
        // A missing minimum height also defaults to 512.
        return findUserChangeImageParams(aiConfig, uiType)?.firstOrNull()?.paramsLimit?.imageType?.height?.min
            ?: 512
    }

    //原图宽高限制：接口取数，最大高度，p.paralist(userChange=true且invisible=false).paramsLimit.imageType.height.max
    fun getImageMaxHeight(aiConfig: AiConfig?, uiType: Int): Int {
        // Int.MAX_VALUE stands in for no upper height bound.
        return findUserChangeImageParams(aiConfig, uiType)?.firstOrNull()?.paramsLimit?.imageType?.height?.max
            ?: Int.MAX_VALUE
    }

    //原图大小限制：接口取数，≤ 上限，p.paralist(userChange=true且invisible=false).paramsLimit.imageType.fileSize.max
    fun getImageSizeLimit(aiConfig: AiConfig?, uiType: Int): Long {
        // The default is 200 × 1024 × 1024 = 209,715,200 bytes.
        return findUserChangeImageParams(aiConfig, uiType)?.firstOrNull()?.paramsLimit?.imageType?.fileSize?.max
            ?: (200 * 1024 * 1024L)
    }

    //原图格式限制：接口取数，p.paralist(userChange=true且invisible=false).paramsLimit.imageType.fileType
    fun getImageFileType(aiConfig: AiConfig?, uiType: Int): List<String>? {
        // No default: null means the config gives no format list.
        return findUserChangeImageParams(aiConfig, uiType)?.firstOrNull()?.paramsLimit?.imageType?.fileType
    }

    //连续上传≥2张：接口取数，p.paralist(userChange=true且invisible=false).paramsLimit.imageArr.minLength
    fun getMinLength(aiConfig: AiConfig?, uiType: Int): Int {
        // The default minimum is 2 images.
        return findUserChangeImageParams(aiConfig, uiType)?.firstOrNull()?.paramsLimit?.imageArr?.minLength
            ?: 2
    }

    //最多上传12张：接口取数，p.paralist(userChange=true且invisible=false).paramsLimit.imageArr.maxLength
    fun getMaxLength(aiConfig: AiConfig?, uiType: Int): Int {
        // The default maximum is 12 images.
        return findUserChangeImageParams(aiConfig, uiType)?.firstOrNull()?.paramsLimit?.imageArr?.maxLength
            ?: 12
    }

    /**
     * Fetches a single node by id and posts it; a failure other than cancellation posts null.
     */
    fun getAIEffectTemplateDetails(id: Long, isFirstRequest: Boolean = true) {
        viewModelScope.launchSafely {
            val data = ResourceTreeManager.getResourceNode(id)
            // On a first request the tracing ids keep whatever the caller set. Later requests
            // reset the config JSON and take the ids from the first aigcConfig entry, or 0 if
            // absent.
            if (!isFirstRequest) {
                aiConfigJson = null
                tracingOriginId = data?.aigcConfig?.firstOrNull()?.params?.tracingOriginId ?: 0L
                tracingResId = data?.aigcConfig?.firstOrNull()?.params?.tracingResId ?: 0L
            }
            _aiEffectTemplateLiveData.postValue(data)
        }.invokeOnCompletion { throwable ->
            if (null == throwable || throwable is CancellationException) return@invokeOnCompletion
            throwable.printStackTrace()
            _aiEffectTemplateLiveData.postValue(null)
        }
    }

    /**
     * Linear search against tracingOriginId, not tracingResId. It returns -1 when the list is not
     * loaded or has no match. It reads the current value, which may not yet reflect a pending
     * postValue.
     */
    fun getAIEffectTemplateSelectedIndex(): Int {
        return _effectTemplatesLiveData.value?.list?.let { list ->
            list.forEachIndexed { index, effect ->
                if (effect.id == tracingOriginId) {
                    return index
                }
            }
            -1
        } ?: -1
    }

    /**
     * New pages are appended onto whatever list is already held, including when page is 1.
     * isFirstRequest is reported only from the page argument.
     */
    fun getAiEffectTemplateList(originResId: Long, page: Int = 1, pageSize: Int = 20) {
        viewModelScope.launchSafely {
            var page = page
            var selectedTagPos = -1

            val oldList =
                _effectTemplatesLiveData.value?.list?.takeIf { it.isNotEmpty() }?.toMutableList() ?: mutableListOf()

            val isFirstRequest = page == 1

            val tree =
                ResourceTreeManager.getResourceTree(1)
            // The root node is found by slug; its first child category is used if present,
            // otherwise the root itself.
            val rootTreeNode = tree?.list?.firstOrNull { it.slug == AiEffectNewViewModel.SLUG_AIEFFECT_VIDEO }
            //请求的时候使用category的id
            val categoryNode = rootTreeNode?.children?.firstOrNull() ?: rootTreeNode
            val categoryId = categoryNode?.categoryId

            // With no usable category id, null is posted and nothing is requested.
            if (null == categoryNode || categoryId.isNullOrEmpty()) {
                _effectTemplatesLiveData.postValue(null)
                return@launchSafely
            }

            var hasMore: Boolean

            // Load pages until the origin resource is found or there are no more pages
            do {
                val response = ResourceTreeManager.getResourceNodeList(
                    categoryId, categoryNode.type, page, pageSize
                )
                val list = response?.list ?: emptyList()
                // A full page implies more may follow: with pageSize 20, 20 items gives true and
                // 13 gives false.
                hasMore = list.size >= pageSize
                // An empty page stops the loop without advancing page.
                if (list.isEmpty()) break
                oldList.addAll(list)

                selectedTagPos = oldList.indexOfFirst { it.id == originResId }
                // The page advances only while the origin is missing. Example: page 1 (20 items)
                // and page 2 (5 items) without a match end with page 3 and hasMore false.
                if (selectedTagPos == -1) page += 1

            } while (selectedTagPos == -1 && hasMore)

            _effectTemplatesLiveData.postValue(
                EffectTemplates(
                    selectedIndex = selectedTagPos,
                    page = page,
                    pageSize = pageSize,
                    hasMore = hasMore,
                    isFirstRequest = isFirstRequest,
                    list = oldList,
                )
            )

        }.invokeOnCompletion { e ->
            if (null == e || e is CancellationException) return@invokeOnCompletion
            // Any non-cancellation failure posts null rather than a partial list.
            _effectTemplatesLiveData.postValue(null)
        }
    }


    /**
     * Returns null for null input and, through runCatching, for JSON that does not parse as an
     * object.
     */
    fun parseUserData(userDataJson: String?): Map<String, Any?>? {
        return kotlin.runCatching {
            Gson().fromJson<Map<String, Any?>>(
                userDataJson, object : TypeToken<Map<String, Any?>>() {}.type
            )
        }.getOrNull()
    }

    fun updateUploadItems(items: List<AiEffectItem>) {
        // Each item is copied, so the stored list does not share item instances with the caller's
        // list.
        val list = items.map { it.copy() }
        if (_uploadItems.value == list) return
        _uploadItems.value = list
    }

    companion object {
        /**
         * Slug of the root tree node that getAiEffectTemplateList searches for.
         */
        const val SLUG_AIEFFECT_VIDEO = "fenribex_app_effects"

        const val SLUG_AIEFFECT_VIDEO_ALL = "fenribex_app_effects_all"

    }
}
