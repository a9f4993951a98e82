/*
 * Loads the paged task list for the task screen, publishes it through one LiveData, and handles
 * cancelling tasks, saving prompts and task-result updates. A call to getTaskList cancels any
 * running list request and fetches one page on the view-model scope. It then runs further page
 * loading on the IO dispatcher, timing each step into a shared map. Page 1 replaces the posted
 * list and later pages are appended to it. The suspend config loaders read a cached JSON config,
 * fall back to fetching it, and push what they parse into TagColletor, returning whether anything
 * was parsed.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.MirrorCategory
import com.fenribex.ai.module.common.entity.VoiceConfigItem
import com.fenribex.ai.module.common.entity.isImageType
import com.fenribex.ai.module.common.entity.isVideoType
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.invokeOnException
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.taskService
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.api.TaskApi
import com.fenribex.ai.module.task.calculator.TagColletor
import com.fenribex.ai.module.task.entity.AgentModelItem
import com.fenribex.ai.module.task.entity.AssetPromptsReq
import com.fenribex.ai.module.task.entity.CancelTaskBody
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskFilterStatusType
import com.fenribex.ai.module.task.entity.TaskFilterType
import com.fenribex.ai.module.task.entity.TaskListEntity
import com.fenribex.ai.module.task.manager.TaskManager
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

open class TaskViewModel : ViewModel() {
    /**
     * Holds the list request now running, so that a new getTaskList call can cancel it and only
     * the newest request posts a list.
     */
    var job: Job? = null

    internal var lastMirrorConfigFetchTime = 0L
    internal var lastVoiceConfigFetchTime = 0L
    /**
     * Holds the last fetch time per model config key; shouldFetchModelConfig reads a missing key
     * as 0, so a key's first check is always due.
     */
    internal val lastModelConfigFetchTime = ConcurrentHashMap<String, Long>()

    /**
     * 任务列表  LiveData、数据源。
     */
    internal val _taskListLiveData = MutableLiveData<TaskListEntity?>()
    val taskListLiveData: MutableLiveData<TaskListEntity?> get() = _taskListLiveData

    /**
     * True when the value posted last is the shown list with task results patched in
     * (handleUpdateResults), false when it is a page's answer, so that only a page's answer moves
     * the list's page counter.
     */
    @Volatile
    internal var isResultUpdate = false

    /** The page that the last page's answer posted answers, so that the next page follows it. */
    @Volatile
    internal var answeredPage = 1
    /**
     * The API client is built once per view model and shared by the list, cancel and save-prompt
     * calls.
     */
    private val taskApi = RetrofitClient.create(TaskApi::class.java)
    private val taskServiceLazy = taskService()
    /**
     * This is the fixed value that the no-argument getCategory() returns, separate from the
     * per-task-type getCategory(String).
     */
    private val category = 1

    data class ModelConfigRequest(
        val configKey: String,
        val moduleName: String,
        val lang: String
    )

    /**
     * Open so that a subclass can change the set of model configs to load. The first three keys
     * use the product id as module and the default config language. The video-to-video key uses
     * module "app" and the second default language.
     */
    open fun getModelConfigRequests(): List<ModelConfigRequest> {
        val productId = LanguageInstance.productId().toString()
        val defaultLang = LanguageInstance.defaultConfigLang()
        val multiLang = LanguageInstance.defaultConfigLang2()
        return listOf(
            ModelConfigRequest(
                "rm_video_model_ver", productId, defaultLang
            ),
            ModelConfigRequest(
                "rm_image_model_ver", productId, defaultLang
            ),
            ModelConfigRequest(
                "rm_audio_model_ver", productId, defaultLang
            ),
            ModelConfigRequest(
                "rm_video_to_video_model_ver", "app", multiLang
            )
        )
    }

    fun getTaskList(
        taskType: TaskFilterType? = TaskManager.filterFlow.value.first,
        page: Int = 1,
        pageSize: Int = PAGE_SIZE,
        folderId: String? = null,
        sortDirection: String? = null,
        isStar: Int? = null,
        keyword: String? = null,
        taskStatus: String? = TaskManager.filterFlow.value.second.filter
    ) {
        // Cancelling first means a stale page cannot be posted over a newer one, for example when
        // the filter changes quickly.
        job?.cancel()
        job = viewModelScope.launchSafely {
            val totalStartTime = System.currentTimeMillis()
            var stepStartTime: Long
            val performanceMap = ConcurrentHashMap<String, Long>()

            stepStartTime = totalStartTime
            // The ALL type and a null type both send no category, so the server returns every
            // category.
            val taskListEntity = taskApi.getTaskList(
                category = if (taskType == null || taskType == TaskFilterType.ALL) null else taskType.category,
                page = page,
                pageSize = pageSize,
                folderId = folderId,
                sortDirection = sortDirection,
                isStar = isStar,
                keyword = keyword,
                // status 参数，根据筛选器映射
                taskStatus = if (TaskFilterStatusType.ALL.filter == taskStatus) null else taskStatus,
            )
            recordTiming(
                performanceMap,
                "getTaskList",
                stepStartTime
            )

            stepStartTime = System.currentTimeMillis()
            // Further page processing runs on the IO dispatcher and is awaited before anything is
            // posted, so observers see the list only after that step ends.
            withContext(Dispatchers.IO) {
                loadTaskListPage(
                    this,
                    performanceMap,
                    kotlin.jvm.internal.Ref.LongRef().apply { element = stepStartTime },
                    taskListEntity,
                    page
                )
            }
            logPerformanceSummary(`performanceMap`, totalStartTime)
            // Both flags are set before the post, so an observer that reacts to this value reads
            // the matching page and sees that this is a page's answer.
            isResultUpdate = false
            answeredPage = page
            if (page == 1) {
                _taskListLiveData.postValue(taskListEntity)
            } else {
                // With no list posted yet, paging starts from an empty entity with count 0. For
                // example, 20 shown items plus a 12-item page posts 32 items with count 12.
                val current = _taskListLiveData.value ?: TaskListEntity(0, arrayListOf())
                val updatedList = ArrayList(current.list.orEmpty()).apply {
                    addAll(taskListEntity.list.orEmpty())
                }
                // count is this page's size: TaskListFragment reads a count under 20 as the last page.
                _taskListLiveData.postValue(current.copy(count = taskListEntity.list?.size ?: 0, list = updatedList))
            }
        }
        // A failure other than cancellation posts null, so observers can leave the loading state.
        // A cancel caused by a newer request posts nothing.
        job?.invokeOnCompletion { cause ->
            if (cause != null && cause !is CancellationException) {
                cause.printStackTrace()
                _taskListLiveData.postValue(null)
            }
        }
    }

    fun getCategory() = category

    fun isTaskListEmpty(): Boolean {
        // The list counts as empty when nothing is posted, the count is null or 0, or the list is
        // null or empty. Any one of these is enough.
        return _taskListLiveData.value?.count == null ||
                _taskListLiveData.value?.count == 0 ||
                _taskListLiveData.value?.list.isNullOrEmpty()
    }

    /**
     * The save is tracked and the toast shown only after the API call returns. Any exception skips
     * both and goes to invokeOnException.
     */
    fun assetPrompts(req: AssetPromptsReq, taskStatus: String, taskType: String) {
        viewModelScope.launchSafely {
            taskApi.assetPrompts(req)
            trackSavePrompts(taskStatus, taskType)
            showToast(R.string.saved_to_my_prompts)
        }.invokeOnCompletion(invokeOnException())
    }

    /**
     * 取消任务
     */
    fun cancelTask(taskId: String, autoRf: (refresh: Boolean) -> Unit) {
        // On success the user sees a toast and autoRf(true) is called. On failure the exception
        // goes through invokeOnException with autoRf as its catch handler.
        viewModelScope.launchSafely {
            taskApi.cancelTask(taskId, CancelTaskBody(""))
            showToast(getStr(R.string.task_canceled_successfully))
            autoRf.invoke(true)
        }.invokeOnCompletion(invokeOnException(catch = autoRf))
    }

    /**
     * Keeps the results whose taskId is not already in the shown list, that are not exceeded, and
     * whose taskName is not "ai_generate". The old ids go into a set, so each membership test is
     * constant time.
     */
    fun findNewItems(oldList: List<TaskEntity>, newList: List<TaskService.TaskResult>): List<TaskService.TaskResult> {
        val oldIds = oldList.map { it.taskId }.toSet()
        return newList.filter {
            it.taskId !in oldIds &&
                    !it.exceeded &&
                    it.taskName != "ai_generate"

        }
    }

    fun handleUpdate(list: List<TaskService.TaskResult>, autoRf: () -> Unit) {
        // Result handling runs on the IO dispatcher, off the main thread.
        viewModelScope.launchSafely(Dispatchers.IO) {
            handleUpdateResults(list, this@TaskViewModel, autoRf)
        }
    }

    private fun logPerformanceSummary(
        performanceMap: Map<String, Long>, totalStartTime: Long
    ) {
        // Each row's share is duration*100/total. For example, 150 ms of a 600 ms total gives
        // 25.00%. A zero total gives 0.0 so that nothing is divided by zero.
        val totalTime = System.currentTimeMillis() - totalStartTime
        val tableBuilder = StringBuilder().apply {
            append(String.format("%-25s | %-10s | %-10s\n", "Operation", "Duration", "Percentage"))

            performanceMap.forEach { (operation, duration) ->
                val percentage = if (totalTime > 0) (duration * 100.0 / totalTime) else 0.0
                append(String.format("%-25s | %-10dms | %-9.2f%%\n", operation, duration, percentage))
            }
            append(String.format("%-25s | %-10dms | %-9.2f%%\n", "Total", totalTime, 100.00))
        }
    }

    /**
     * The config is taken from the MMKV cache when it parses. In that case a refresh is only
     * started on MainScope, and the cached value is used now. With no usable cache, the loadConfig
     * result is awaited and parsed instead.
     */
    internal suspend fun getAgentModelConfig(): Boolean {
        val lang = LanguageInstance.defaultConfigLang()
        var resultAgentModel: AgentModelItem? = null
        try {
            val cacheData = MMKVManager.getConfigByKey("agent_model_cfg_list", null, lang)
            if (!cacheData.isNullOrEmpty()) {
                // A malformed cache string throws here and is caught, which leaves the value null,
                // so the network path below is tried.
                resultAgentModel = Gson().fromJson<AgentModelItem>(
                    cacheData, object : TypeToken<AgentModelItem>() {}.type
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (resultAgentModel != null) {
                // This refresh is not awaited, and its result is not used in this call.
                MainScope().launchSafely {
                    loadConfig("agent_model_cfg_list", "app", null, null, lang)
                }.invokeOnCompletion { it?.printStackTrace() }
            } else {
                resultAgentModel = Gson().fromJson(
                    loadConfig("agent_model_cfg_list", "app", null, null, lang), object : TypeToken<AgentModelItem>() {}.type
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only a parsed config reaches TagColletor. The Boolean tells the caller whether anything
        // was applied, and an empty list field is passed as an empty list.
        return if (resultAgentModel != null) {
            TagColletor.updateAgentModel(resultAgentModel.list.orEmpty())
            true
        } else {
            false
        }
    }

    /**
     * Same cache-then-fetch flow as getAgentModelConfig, but the config is parsed as a list of
     * MirrorCategory and goes to TagColletor.updateMirror.
     */
    internal suspend fun getMirrorControlConfig(): Boolean {
        val lang = LanguageInstance.defaultConfigLang()
        var resultMirrorList: List<MirrorCategory>? = null
        try {
            val cacheData = MMKVManager.getConfigByKey("rmai_video_mirror_list", null, lang)
            if (!cacheData.isNullOrEmpty()) {
                resultMirrorList = Gson().fromJson(
                    cacheData, object : TypeToken<List<MirrorCategory?>?>() {}.type
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (resultMirrorList != null) {
                MainScope().launchSafely {
                    loadConfig("rmai_video_mirror_list", "app", null, null, lang)
                }.invokeOnCompletion { it?.printStackTrace() }
            } else {
                resultMirrorList = Gson().fromJson(
                    loadConfig("rmai_video_mirror_list", "app", null, null, lang), object : TypeToken<List<MirrorCategory?>?>() {}.type
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return if (resultMirrorList != null) {
            TagColletor.updateMirror(resultMirrorList)
            true
        } else {
            false
        }
    }

    /**
     * Same cache-then-fetch flow, driven by the caller's key, module and language, as listed in
     * getModelConfigRequests. The parsed LargeModel list is stored under its configKey.
     */
    internal suspend fun getModelConfig(configKey: String, moduleName: String, lang: String): Boolean {
        var resultMirrorList: List<LargeModel>? = null
        try {
            val cacheData = MMKVManager.getConfigByKey(configKey, null, lang)
            if (!cacheData.isNullOrEmpty()) {
                resultMirrorList = Gson().fromJson(
                    cacheData, object : TypeToken<List<LargeModel?>?>() {}.type
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (resultMirrorList != null) {
                MainScope().launchSafely {
                    loadConfig(configKey, moduleName, null, null, lang)
                }.invokeOnCompletion { it?.printStackTrace() }
            } else {
                resultMirrorList = Gson().fromJson(
                    loadConfig(configKey, moduleName, null, null, lang), object : TypeToken<List<LargeModel?>?>() {}.type
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return if (resultMirrorList != null) {
            TagColletor.updateModelConfig(configKey, resultMirrorList)
            true
        } else {
            false
        }
    }

    /**
     * Unlike the other loaders, this one uses LanguageInstance.configLang() and the "sys" module
     * for the preset voice list.
     */
    internal suspend fun getVoiceNameConfig(): Boolean {
        val lang = LanguageInstance.configLang()
        var resultVoiceList: List<VoiceConfigItem>? = null
        try {
            val cacheData = MMKVManager.getConfigByKey("rmai_preset_voice_list", null, lang)
            if (!cacheData.isNullOrEmpty()) {
                resultVoiceList = Gson().fromJson(
                    cacheData, object : TypeToken<List<VoiceConfigItem?>?>() {}.type
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (resultVoiceList != null) {
                MainScope().launchSafely {
                    loadConfig("rmai_preset_voice_list", "sys", null, null, lang)
                }.invokeOnCompletion { it?.printStackTrace() }
            } else {
                resultVoiceList = Gson().fromJson(
                    loadConfig("rmai_preset_voice_list", "sys", null, null, lang), object : TypeToken<List<VoiceConfigItem?>?>() {}.type
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return if (resultVoiceList != null) {
            TagColletor.updateVoice(resultVoiceList)
            true
        } else {
            false
        }
    }

    private fun getCategory(taskType: String): Int {
        // Image types map to 1, video types to 2, and everything else, including an unknown
        // string, to 3. The image check runs first, so a type matching both checks maps to 1.
        return when {
            taskType.isImageType() -> 1
            taskType.isVideoType() -> 2
            else -> 3
        }
    }

    private fun trackSavePrompts(taskStatus: String, taskType: String) {
        TrackQTManager.track(
            "asset_save", mapOf(
                "task_status" to taskStatus, "asset_type" to taskType
            )
        )
    }

    /**
     * Only tasks in status 1 or 2 are registered with the task service. Each one is passed its
     * category from getCategory(String) and the value 2.
     */
    private fun addLoopTask(taskList: ArrayList<TaskEntity>) {
        taskList.filter {
            it.taskStatus == 1 || it.taskStatus == 2
        }.forEach {
            getTaskService().addTask(it.taskId, getCategory(it.taskType), 2)
        }
    }

    /**
     * The service is resolved lazily on first use and then reused.
     */
    fun getTaskService(): TaskService {
        return taskServiceLazy.value
    }

    /**
     * A null list is ignored. Only tasks whose status is above 2 have their record read through
     * TaskManager.
     */
    internal suspend fun readTaskRecord(taskList: ArrayList<TaskEntity>?) {
        taskList ?: return
        val list = taskList.filter {
            it.taskStatus > 2
        }
        list.forEach {
            TaskManager.readTaskRecord(it.taskId)
        }
    }

    /**
     * Replaces each new item with a copy that keeps the waitTime of the shown item with the same
     * taskId. Items with no match are left as they are. The list is changed in place.
     */
    internal fun copyWaitTime(taskList: ArrayList<TaskEntity>?) {
        taskList ?: return
        val oldList = _taskListLiveData.value?.list.orEmpty()
        for (index in taskList.indices) {
            val item = taskList[index]
            taskList[index] = oldList.find { it.taskId == item.taskId }?.let {
                item.copy(waitTime = it.waitTime)
            } ?: item
        }
    }

    /**
     * Stores elapsed milliseconds under the operation name. A repeated name overwrites the earlier
     * timing.
     */
    internal fun recordTiming(timingMap: MutableMap<String, Long>, operationName: String, startTime: Long) {
        val currentTime = System.currentTimeMillis()
        timingMap[operationName] = currentTime - startTime
    }

    /**
     * A fetch is due when TagColletor has nothing for the key or the last fetch is more than ten
     * minutes old. For example, a last fetch at 1,000,000 and now 1,600,001 gives 600,001 >
     * 600,000, so it is true. At exactly 600,000 it is false.
     */
    internal fun shouldFetchModelConfig(configKey: String, currentTime: Long): Boolean {
        val lastFetchTime = lastModelConfigFetchTime[configKey] ?: 0L
        return TagColletor.isModelConfigEmpty(configKey) || (currentTime - lastFetchTime > TEN_MINUTES_IN_MILLIS)
    }

    // 在CoroutineScope中处理第一页的配置加载
    internal suspend fun loadFirstPageConfigs(currentTime: Long, performanceMap: MutableMap<String, Long>): Unit = coroutineScope {
        // coroutineScope gives the block a scope of its own. This call returns only once every
        // child launched in that scope has completed, and a failing child cancels the others.
        loadFirstPageConfigsBlock(currentTime, performanceMap)
    }

    companion object {
        /**
         * Page size 20 is the default for getTaskList and the size used to judge a full page.
         */
        const val PAGE_SIZE = 20
        private const val TEN_MINUTES_IN_MILLIS = 10 * 60 * 1000 // 10分钟的毫秒数
    }
}
