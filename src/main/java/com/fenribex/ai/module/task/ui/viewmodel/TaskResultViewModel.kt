/*
 * Backs a task result screen. It loads a task's details through TaskApi, keeps only results with
 * status 2 in taskDetailsLiveData, and tracks the result on screen through curIndex, which
 * curTaskInfo reads. Most user actions (rating, starring, deleting, feedback, report, share,
 * download, regenerate, upscale) start a coroutine in viewModelScope, post a loading state, call
 * the API, and then either patch the cached TaskEntity in place or post finish, send a list update
 * event and navigate. Failures land in invokeOnCompletion handlers, which skip
 * CancellationException, clear loading and show a message through a LiveData or a toast. Downloads
 * and shares first resolve a URL through a retrying flow and then hand it to IO-dispatched
 * helpers.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import ArouterRouterHolder.ArouterRouterHelper

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quick.qt.commonsdk.QtConfigure
import com.fenribex.ai.module.common.api.ReportApi
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.constants.EventConstants
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.entity.ReportBody
import com.fenribex.ai.module.common.entity.ReportConfig
import com.fenribex.ai.module.common.entity.isImageType
import com.fenribex.ai.module.common.entity.isVideoType
import com.fenribex.ai.module.common.event.Event
import com.fenribex.ai.module.common.event.sendEvent
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.removeListItem
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toCurlyBracesString
import com.fenribex.ai.module.common.extensions.toIntString
import com.fenribex.ai.module.common.extensions.updateListItem
import com.fenribex.ai.module.common.file.AppFileProvider
import com.fenribex.ai.module.common.file.FolderName
import com.fenribex.ai.module.common.helper.arouter.forwardBuyMember
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.arouter.getMainActivityPath
import com.fenribex.ai.module.common.helper.arouter.taskService
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.share.ShareType
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.putNotNull
import com.fenribex.ai.module.common.track.trackParams
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.common.utils.GsonUtil
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.api.TaskApi
import com.fenribex.ai.module.task.entity.AssetPromptsReq
import com.fenribex.ai.module.task.entity.DownloadTaskBody
import com.fenribex.ai.module.task.entity.FeedbackContent
import com.fenribex.ai.module.task.entity.FeedbackTagsEntity
import com.fenribex.ai.module.task.entity.InteractTaskResultBody
import com.fenribex.ai.module.task.entity.PhotoTaskParams
import com.fenribex.ai.module.task.entity.QueryPointsAndOffersBody
import com.fenribex.ai.module.task.entity.ReportTaskBody
import com.fenribex.ai.module.task.entity.Resolution
import com.fenribex.ai.module.task.entity.ShareTaskBody
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskInfo
import com.fenribex.ai.module.task.entity.TaskResultFeedbackBody
import com.fenribex.ai.module.task.entity.TrackDataBody
import com.fenribex.ai.module.task.entity.UpscaleRatio
import com.fenribex.ai.module.task.entity.VideoSuperResolutionBody
import com.fenribex.ai.module.task.entity.VideoTaskParams
import com.fenribex.ai.module.task.entity.getTaskResultInteractionName
import com.fenribex.ai.module.task.entity.getTaskTrackMap
import com.fenribex.ai.module.task.entity.getTrackTaskStatus
import com.fenribex.ai.module.task.entity.toReportTaskBody
import com.fenribex.ai.module.task.manager.TaskType
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.NetworkUtils
import com.ws.libs.utils.TimeUtils
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager

import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retryWhen
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

/**
 * Takes no constructor arguments. The init block starts loading feedback tags as soon as an
 * instance is created.
 */
class TaskResultViewModel : ViewModel() {


    /**
     * One Retrofit client for each API is created per ViewModel instance and reused by every
     * request below.
     */
    private val taskApi: TaskApi = RetrofitClient.create(TaskApi::class.java)

    private val reportApi: ReportApi = RetrofitClient.create(ReportApi::class.java)

    /**
     * Index into the filtered taskInfos of the result on screen. Every reader here treats a null
     * value as 0.
     */
    private val _curIndex = MutableLiveData<Int>()
    val curIndex: MutableLiveData<Int> = _curIndex

    /**
     * Holds the task with taskInfos already reduced to status 2 entries. Local edits replace the
     * whole TaskEntity through copy, so observers receive a new object rather than a mutated one.
     */
    internal val _taskDetailsLiveData = MutableLiveData<TaskEntity>()
    val taskDetailsLiveData: MutableLiveData<TaskEntity> = _taskDetailsLiveData

    /**
     * Carries the delete success text from delTask and also the error messages of failed delete or
     * interaction calls.
     */
    private val _deleteRes = MutableLiveData<String?>()
    val deleteRes: LiveData<String?> = _deleteRes

    /**
     * Gets save_failed on any download failure. It gets null when an agent download is stopped to
     * send a non-VIP user to the purchase page.
     */
    internal val _downloadRes = MutableLiveData<String?>()
    val downloadRes: LiveData<String?> = _downloadRes

    /**
     * A non-null string shows loading with that text, where an empty string means the default
     * text. Null hides it.
     */
    private val _showLoading = MutableLiveData<String?>()
    val showLoading: LiveData<String?> = _showLoading

    /**
     * The feedback tag entry whose taskType equals the current task's type. It stays unset if no
     * cached or loaded config matches.
     */
    private val _taskFeedbackTagData = MutableLiveData<FeedbackTagsEntity?>()
    val taskFeedbackTagData: MutableLiveData<FeedbackTagsEntity?> = _taskFeedbackTagData

    /**
     * Filled by getReportConfig with the server's report options.
     */
    private val _reportConfig = MutableLiveData<ReportConfig?>()
    val reportConfig: MutableLiveData<ReportConfig?> = _reportConfig

    // 是否需要更新列表
    var isUpdateList = false
    /**
     * Epoch milliseconds, set at the start of every coroutine run of the public download method.
     */
    var downloadStartTime: Long = 0
    /**
     * Pair of the requested share target and the URL returned by shareTask. It is set with value,
     * not postValue.
     */
    private val _shareUrl = MutableLiveData<Pair<ShareType, String>>()
    val shareUrl: LiveData<Pair<ShareType, String>> = _shareUrl
    private val _shareFilePath = MutableLiveData<String>()
    val shareFilePath: LiveData<String> = _shareFilePath

    //是否重新生成了
    var isRegenerate = false

    /**
     * Posted true when the screen should close: after a regenerate, after starting video super
     * resolution, or after deleting the only remaining result.
     */
    private val _finish = MutableLiveData<Boolean>()
    val finish: LiveData<Boolean> = _finish

    /**
     * 可选的分辨率列表
     */
    private val _upscaleRatioList = MutableLiveData<List<UpscaleRatio>>()
    /**
     * The upscale options above the task's current resolution. It becomes an empty list when
     * fetching fails.
     */
    val upscaleRatioList: LiveData<List<UpscaleRatio>> = _upscaleRatioList

    /**
     * Used to register newly created task ids and to recognise the queue-full error of a failed
     * regenerate.
     */
    private val taskService: TaskService by taskService()


    /**
     * 是否需要增加file_type字段
     */
    internal fun appendAgentGeneralFileType(trackMap: MutableMap<String, Any>): MutableMap<String, Any> {
        // putIfAbsent keeps a file_type the caller already set. Only fenribex_agent_general tasks
        // get the final_video default.
        trackMap.let {
            if (it["task_type"] == "fenribex_agent_general") {
                it.putIfAbsent("file_type", "final_video")
            }
        }
        return trackMap
    }


    /**
     * Parses the task params as PhotoTaskParams and stores the number of non-blank
     * referImageOriginArr entries. For example, ["a", "", "b"] gives 2, while unparsable params or
     * a missing array give 0. The same map is returned, so this call can be chained with
     * appendAgentGeneralFileType.
     */
    internal fun appendReferenceImageInfo(
        trackMap: MutableMap<String, Any>,
        taskEntity: TaskEntity
    ): MutableMap<String, Any> {
        val params = try {
            Gson().fromJson(taskEntity.params, PhotoTaskParams::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        val caseId = params?.referImageOriginArr?.count { it.isNotBlank() } ?: 0
        trackMap["reference_image_count"] = caseId
        return trackMap
    }

    /**
     * The loading value is set synchronously before the coroutine starts, so this must be called
     * on the main thread. On success deleteRes gets delete_success, and on failure it gets the
     * exception message.
     */
    fun delTask(taskId: String) {
        _showLoading.value = ""
        viewModelScope.launchSafely {
            taskApi.deleteTask(taskId)
            hideLoading()
            _deleteRes.postValue(getStr(R.string.delete_success))
        }.invokeOnCompletion {
            // A null cause means the coroutine finished normally. Cancellation, for example when
            // the ViewModel is cleared, is skipped so no UI state is touched after teardown.
            it ?: return@invokeOnCompletion
            if (it is CancellationException) return@invokeOnCompletion
            hideLoading()
            it.printStackTrace()
            _deleteRes.postValue(it.message)
        }
    }

    /**
     * Drops the info with the given id from the cached details, resets the shown index and flags
     * that the task list changed.
     */
    private fun deleteTaskInfo(infoIdToDelete: String) {
        _taskDetailsLiveData.removeListItem(
            listGetter = { taskInfos },
            itemPredicate = { taskInfo -> taskInfo.taskInfoId == infoIdToDelete },
            containerUpdater = { newInfoList -> copy(taskInfos = newInfoList.toMutableList()) }
        )
        // 删除之后没办法知道原来的位置的元素，直接重置第一个
        _curIndex.value = 0
        // Marks that the cached list no longer matches what was loaded.
        isUpdateList = true
    }

    /**
     * Checks the network before doing any work. With feedback, the tag selection is tracked and
     * the feedback is sent in its own coroutine, and data.taskInfos must then be non-empty because
     * first() is read from it. Without feedback, only the rating, delete or favorite analytics
     * event is sent. Both paths then send the interaction itself.
     */
    fun interactTaskResult(
        data: InteractTaskResultBody,
        feedback: FeedbackContent? = null,
        category: Int? = null
    ) {
        if (!hasNetwork()) {
            showToast(R.string.network_unavailable)
            return
        }
        if (feedback != null) {
            // Null tags are tracked as an empty string.
            val tag = feedback.tags?.toCurlyBracesString() ?: ""
            trackTagSelection(tag)
            taskResultFeedback(
                data.taskInfos.first().taskId,
                data.taskInfos.first().taskInfoId,
                feedback,
                data.interact
            )
        } else {
            moreActionTrack(data.interact)
        }
        viewModelScope.launchSafely {
            // Loading is posted from inside the coroutine, so it can appear slightly after the
            // request is queued.
            showLoading()
            taskApi.interactTaskResult(data)
            // With a category, the task list update event is sent and the local task details are
            // left untouched. Without one, the local copy is updated to match the interaction.
            if (category != null) {
                sendEvent(Event(EventConstants.EVENT_TASK_LIST_UPDATE, category))
                showToast(getStr(R.string.delete_success))
            } else
                updateTaskResult(data.interact, feedback != null)
            hideLoading()
        }.invokeOnCompletion {
            // A failed interaction reports its message through deleteRes, the same channel delTask
            // uses.
            it ?: return@invokeOnCompletion
            if (it is CancellationException) return@invokeOnCompletion
            hideLoading()
            it.printStackTrace()
            _deleteRes.postValue(it.message)
        }
    }


    /**
     * Uses postValue, so it is safe to call from the IO helpers and from completion handlers on
     * any thread.
     */
    internal fun hideLoading() {
        _showLoading.postValue(null)
    }

    /**
     * getOrNull makes an index past the end return null instead of throwing, which happens while
     * details are still loading.
     */
    val curTaskInfo: TaskInfo?
        get() = _taskDetailsLiveData.value?.taskInfos?.getOrNull(_curIndex.value ?: 0)


    /**
     * Loads the details, clamps curIndex, filters the infos to status 2 and posts the result. For
     * example, with 4 infos of which 2 have status 2 and curIndex at 2, the check gives 2 <= 2 and
     * the index resets to 0. A failure only logs and hides loading.
     */
    fun getTaskDetail(taskId: String) {
        viewModelScope.launchSafely {
            showLoading()
            val taskDetails = taskApi.getTaskDetails(taskId)
            // The index check uses the count of infos with status 2, the ones kept for display.
            if ((taskDetails.taskInfos?.count { it.status == 2 } ?: 0) <= (_curIndex.value ?: 0)) {
                _curIndex.value = 0
            }
            // Null taskInfos stay null through the filter and the copy.
            val taskInfos = taskDetails.taskInfos?.filter {
                it.status == 2
            }
            val new = taskDetails.copy(taskInfos = taskInfos?.toMutableList())
            _taskDetailsLiveData.postValue(new)
            hideLoading()
        }.invokeOnCompletion {
            it ?: return@invokeOnCompletion
            if (it is CancellationException) return@invokeOnCompletion
            hideLoading()
            it.printStackTrace()
        }
    }

    /**
     * 重新生成任务
     */
    fun taskRegenerate(taskEntity: TaskEntity) {
        // The regenerate event is tracked before the request, so it is recorded even when the
        // request later fails.
        TrackQTManager.track(
            "task_regenerate",
            taskEntity.getTaskTrackMap()
        )
        viewModelScope.launchSafely {
            showLoading()
            val taskId: String
            // For task types other than text_to_speech, the body carries the original task's
            // inspiration parameters plus distinct_id.
            val trackData = getTrackDataBody(taskEntity)
            taskId = taskApi.taskRegenerate(taskEntity.taskId, trackData).taskId
            // 把原任务的灵感模式透传参数转存到新任务
            CommonTrackManager.run {
                val preCommonParams = getTaskInspirationCommonParamJsonStr(taskEntity.taskId)
                // The copy runs only when the new task id and the original's stored JSON are both
                // non-empty.
                if (taskId.isNotEmpty() && preCommonParams.isNotEmpty()) {
                    val currentCommonParamsStr = getTaskInspirationCommonParam(taskEntity.taskId)
                    updateInspirationCommonParam(currentCommonParamsStr)
                    saveTaskInspirationCommonParam(taskId)
                }
            }
            // The cost shown in the toast is a fresh quote, with the task type passed as both the
            // algorithm code and the task type.
            val credits =
                calculateCredits(taskEntity.taskType, taskEntity.params, taskEntity.taskType)
            isRegenerate = true
            // The new task is registered under the original's category before the list update
            // event is sent and the app navigates to the main activity's task tab.
            taskService.addTask(taskId, taskEntity.taskItemType.category)
            hideLoading()
            showToast(getStr(R.string.regenerate_cost, credits))
            _finish.postValue(true)
            sendEvent(Event(EventConstants.EVENT_TASK_LIST_UPDATE, taskEntity.taskItemType.category))
            ArouterRouterHelper.getInstance()
                .build(getMainActivityPath())
                .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
                .withInt("category", RouterParams.CATEGORY_ALL)
                .navigation()
        }.invokeOnCompletion {
            // Error handling order: RightsManager gets the first chance at a CustomHttpException
            // and uses a pay code from getCodeType, then the task queue check, then the two known
            // codes with their own toasts, and finally the server message. Non-HTTP failures show
            // network_unavailable when offline and generate_failed otherwise.
            it ?: return@invokeOnCompletion
            if (it is CancellationException) return@invokeOnCompletion
            hideLoading()
            it.printStackTrace()
            if (it is CustomHttpException) {
                val trackData = PayTrackData(getCodeType(taskEntity))
                if (RightsManager.handleError(it.code, trackData)) return@invokeOnCompletion
                if (taskService.isTaskQueueFull(it)) return@invokeOnCompletion
                when (it.code) {
                    745611 -> {
                        showToast(getStr(R.string.parallel_task_limit_exceeded))
                    }

                    745613 -> {
                        showToast(getStr(R.string.task_submission_too_fast))
                    }

                    else -> {
                        showToast(it.message ?: getStr(R.string.generate_failed))
                    }
                }
            } else {
                if (!hasNetwork())
                    showToast(R.string.network_unavailable)
                else
                    showToast(R.string.generate_failed)
            }
        }

    }


    /**
     * Tries the tags cached under rmtask_feedback_tags for the current language first. If the
     * cache is empty or does not parse, the config is loaded and parsed inline. If the cache is
     * usable, it is returned at once and the config is refreshed in the background. A parse
     * failure in the second step falls back to the cached value, which is null on that path.
     */
    fun getFeedbackTags() {
        viewModelScope.launchSafely {
            val lang = LanguageInstance.lang()
            val tagsEntity = try {
                val localTags = MMKVManager.getConfigByKey("rmtask_feedback_tags", null, lang)
                if (localTags.isNullOrEmpty()) {
                    null
                } else {
                    Gson().fromJson<List<FeedbackTagsEntity>>(
                        localTags,
                        object : TypeToken<List<FeedbackTagsEntity>>() {}.type
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            val resultTags = try {
                if (tagsEntity == null) {
                    val local = loadConfig("rmtask_feedback_tags", "sys", null, null, lang)
                    Gson().fromJson<List<FeedbackTagsEntity>>(
                        local,
                        object : TypeToken<List<FeedbackTagsEntity>>() {}.type
                    )
                } else {
                    // 已有缓存时在后台刷新配置
                    MainScope().launchSafely {
                        loadConfig("rmtask_feedback_tags", "sys", null, null, lang)
                    }.invokeOnCompletion {
                        if (it != null && it !is CancellationException) it.printStackTrace()
                    }
                    tagsEntity
                }
            } catch (e: Exception) {
                e.printStackTrace()
                tagsEntity
            }
            // When no tag list is available, taskFeedbackTagData keeps its previous value.
            if (resultTags != null) {
                val entry =
                    resultTags.firstOrNull { feedbackTagsEntity -> feedbackTagsEntity.taskType == _taskDetailsLiveData.value?.taskType }
                _taskFeedbackTagData.value = entry
            }
        }

    }


    /**
     * A failure only logs and hides loading, so reportConfig keeps its previous value.
     */
    fun getReportConfig(){
        viewModelScope.launchSafely {
            showLoading()
            var reportConfigRes = reportApi.getReportConfig()
            hideLoading()
            _reportConfig.postValue(reportConfigRes)
        }.invokeOnCompletion {
            it ?: return@invokeOnCompletion
            if (it is CancellationException) return@invokeOnCompletion
            hideLoading()
            it.printStackTrace()
        }
    }


    /**
     * Converts the user's report into a ReportTaskBody for the given task and result. A failure
     * shows server_request_failed.
     */
    fun report(body: ReportBody, taskId: String, taskInfoId: String) {
        viewModelScope.launchSafely {
            showLoading()
            val reportBody: ReportTaskBody = body.toReportTaskBody(taskId, taskInfoId)
            taskApi.report(reportBody)
            hideLoading()
            showToast(R.string.report_success)
        }.invokeOnCompletion {
            it ?: return@invokeOnCompletion
            if (it is CancellationException) return@invokeOnCompletion
            hideLoading()
            it.printStackTrace()
            showToast(R.string.server_request_failed)
        }
    }


    /**
     * Runs without a loading indicator. The save event is tracked and the toast shown only after
     * the request succeeds, and a failure is only logged.
     */
    fun assetPrompts(req: AssetPromptsReq) {
        viewModelScope.launchSafely {
            taskApi.assetPrompts(req)
            trackSavePrompts()
            showToast(R.string.saved_to_my_prompts)
        }.invokeOnCompletion {
            it ?: return@invokeOnCompletion
            if (it is CancellationException) return@invokeOnCompletion
            it.printStackTrace()
        }
    }

    /**
     * 下载任务结果，带水印与否由needVip决定
     */
    fun download(
        context: Context,
        needVip: Boolean,
        taskInfo: TaskInfo,
        type: TaskType?,
        algCode: String,
        fromAgent: Boolean = false,
        fileId: String? = null,
        typeStr: String? = null
    ) {
        // The click event is tracked only for calls that do not come from the agent page and only
        // once details are loaded.
        if (!fromAgent) {
            _taskDetailsLiveData.value?.let {
                val trackMap = it.getTaskTrackMap()
                trackMap["is_carry_watermark"] = (!needVip).toIntString()
                if (fromAgent) {
                    trackMap["page_name"] = "agent_task_page"
                }
                TrackQTManager.track("task_click_download", trackMap)
            }
        }
        // Flow of one run: an optional VIP check, the loading text, a detail reload for agent
        // calls, URL resolution with retries, then the file download on IO.
        viewModelScope.launchSafely {
            downloadStartTime = System.currentTimeMillis()
            // A download without a watermark needs VIP. Non-VIP users are sent to the purchase
            // page and the run ends without any request.
            if (needVip) {
                val vipInfo = getAccount().getUserVipInfo()
                if (vipInfo?.isVip() != true) {
                    hideLoading()
                    forwardBuyMember(PayTrackData("fenribex_task_download_nowatermark_android"))
                    if (fromAgent) {
                        _downloadRes.postValue(null)
                    }
                    return@launchSafely
                }
            }
            showLoading(getStr(R.string.saving))
            // For agent calls the details are reloaded by taskInfo.taskId. postValue applies the
            // new value later on the main thread.
            if (fromAgent) {
                _taskDetailsLiveData.postValue(taskApi.getTaskDetails(taskInfo.taskId))
            }
            // An explicit fileId wins. Otherwise taskInfo.fileId is used, and a blank one becomes
            // null.
            val realFileId = fileId ?: taskInfo.fileId.takeIf { it.isNotBlank() }
            val flow = getDownloadUrlFlow(needVip, taskInfo.taskId, taskInfo.taskInfoId, realFileId)
            // The flow emits exactly one Result: the URL, or the last error once retries are used
            // up.
            flow.collect { res ->
                res.onSuccess {
                    // The file name is the current millisecond count plus the type's extension,
                    // for example 1234.mp4 for VIDEO. A null type leaves the name ending in a dot.
                    download(
                        context,
                        type,
                        it,
                        "${System.currentTimeMillis()}.${getFileName(type)}",
                        needVip,
                        fromAgent,
                        typeStr
                    )
                }.onFailure {
                    it.printStackTrace()
                    hideLoading()
                    _downloadRes.postValue(getStr(R.string.save_failed))
                }
            }
        }.invokeOnCompletion {
            // Reached only for uncaught failures outside the URL flow, such as the VIP lookup or
            // the detail reload. It tracks task_download as failed, with agent-specific fields for
            // agent calls.
            it ?: return@invokeOnCompletion
            if (it is CancellationException) return@invokeOnCompletion
            taskDetailsLiveData.value?.let { taskEntity ->
                val photoTaskParams = try {
                    Gson().fromJson(taskEntity.params, PhotoTaskParams::class.java)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                val trackMap = taskEntity.getTaskTrackMap()
                trackMap["is_carry_watermark"] = (!needVip).toIntString()
                trackMap["task_status"] = "fail"
                trackMap["fail_reason"] = it.message ?: ""
                if (fromAgent) {
                    trackMap["page_name"] = "agent_details_page"
                    trackMap["file_type"] = typeStr ?: ""
                    trackMap["enable_bgm"] = RouterParams.switchBgm
                    trackMap["image_text_mode"] = RouterParams.switchITMode
                } else {
                    trackMap["page_name"] = "agent_task_page"
                }
                TrackQTManager.track(
                    "task_download",
                    appendAgentGeneralFileType(appendReferenceImageInfo(trackMap, taskEntity))
                )
            }
            _downloadRes.postValue(getStr(R.string.save_failed))
        }
    }

    /**
     * 获取下载地址，失败时重试
     */
    private fun getDownloadUrlFlow(
        isVip: Boolean,
        taskId: String,
        taskInfoId: String,
        fileId: String? = null
    ): Flow<Result<String>> {
        // The URL request is retried up to 3 times with a fixed 2000 ms pause (shouldRetryDownload),
        // so a result that never becomes ready gives a failure after about 3 × 2 s = 6 s, plus
        // request time.
        val maxRetryCount = 3L
        // A mutable holder passed to shouldRetryDownload, which receives the same instance on
        // every attempt.
        val retryDelay = Ref.LongRef().apply { element = 2000L }
        return flow {
            val downloadUrl =
                taskApi.downloadTaskResult(taskId, DownloadTaskBody(taskInfoId, isVip, fileId)).downloadUrl
            // An empty URL is turned into an exception so that it goes through the same retry path
            // as a failed request.
            if (downloadUrl.isEmpty()) {
                throw Exception("")
            }
            emit(Result.success(downloadUrl))
        }.retryWhen { cause, attempt ->
            shouldRetryDownload(cause, attempt, maxRetryCount, retryDelay)
        }.catch {
            // The final error is emitted as a failure value instead of being thrown, so collectors
            // handle both outcomes in one place.
            emit(Result.failure(it))
        }
    }

    /**
     * Extension for saved and shared files. AGENT results are saved as mp4, and null or any other
     * type gives an empty extension.
     */
    internal fun getFileName(type: TaskType?): String {
        return when (type) {
            TaskType.PHOTO -> "png"
            TaskType.VIDEO -> "mp4"
            TaskType.AUDIO -> "mp3"
            TaskType.AGENT -> "mp4"
            else -> ""
        }
    }

    /**
     * text_to_speech tasks start from an empty map, and all other types copy the original task's
     * inspiration parameters. distinct_id is always added. A null JSON result from GsonUtil
     * becomes an empty string.
     */
    private fun getTrackDataBody(taskEntity: TaskEntity): TrackDataBody {
        val map: MutableMap<String, Any?> = if (taskEntity.taskType != "text_to_speech") {
            CommonTrackManager.getTaskInspirationCommonParam(taskEntity.taskId).toMutableMap()
        } else {
            LinkedHashMap()
        }
        map["distinct_id"] = QtConfigure.getUMIDString(BaseApplication.getInstance())
        return TrackDataBody(GsonUtil.toJsonString(map) ?: "")
    }

    /**
     * Starts shareDownload from a coroutine. shareDownload launches its own coroutine, so this
     * only adds an outer launch.
     */
    fun mediaShare(taskInfo: TaskInfo, type: TaskType?, callback: (String?) -> Unit) {
        viewModelScope.launchSafely {
            shareDownload(taskInfo, type) {
                callback.invoke(it)
            }
        }
    }

    /**
     * Resolves the URL using the user's actual VIP status and saves the file into the temp cache.
     * The callback gets the path on success and null on every failure path handled here.
     */
    fun shareDownload(taskInfo: TaskInfo, type: TaskType?, callback: (String?) -> Unit) {
        showLoading()
        viewModelScope.launchSafely {
            val vipInfo = getAccount().getUserVipInfo()
            val flow = getDownloadUrlFlow(
                isVip = vipInfo?.isVip() == true, taskId = taskInfo.taskId, taskInfoId = taskInfo.taskInfoId, fileId = taskInfo.fileId.takeIf { it.isNotBlank() },
            )
            flow.collect { res ->
                res.onSuccess {
                    shareDownloadRes(it, name = "${System.currentTimeMillis()}.${getFileName(type)}") { it1 ->
                        callback.invoke(it1)
                    }
                }.onFailure {
                    it.printStackTrace()
                    hideLoading()
                    callback.invoke(null)
                }
            }
        }.invokeOnCompletion {
            it ?: return@invokeOnCompletion
            if (it is CancellationException) return@invokeOnCompletion
            it.printStackTrace()
            hideLoading()
            callback.invoke(null)
        }
    }


    /**
     * The default location is the app's temp cache folder. Any exception from the IO helper hides
     * loading and reports null to the callback.
     */
    internal suspend fun shareDownloadRes(
        url: String, parentPath: String = AppFileProvider.getCache(FolderName.Temp),
        name: String,
        callback: (String?) -> Unit
    ) {
        try {
            withContext(Dispatchers.IO) {
                shareDownloadFile(url, parentPath, name, callback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            hideLoading()
            callback.invoke(null)
        }
    }


    /**
     * 更新任务结果热度
     */
    private fun updateTaskResult(interact: String, isFeedBack: Boolean = false) {
        // delete sends the list update event first, then either closes the screen or removes the
        // shown result locally. Rating and star actions patch the shown info in place. An unknown
        // interact string changes nothing but still shows a toast.
        when (interact) {
            "delete" -> {
                _taskDetailsLiveData.value?.let {
                    sendEvent(Event(EventConstants.EVENT_TASK_LIST_UPDATE, getCategory(it.taskType)))
                }
                // 都删除了，直接关闭
                val size = _taskDetailsLiveData.value?.taskInfos?.size ?: 0
                // A size of 1 means the result just deleted was the last one shown.
                if (size == 1)
                    _finish.postValue(true)
                else
                    deleteTaskInfo(curTaskInfo?.taskInfoId ?: "")
            }

            "like" -> setReactionType(1)

            "dislike" -> setReactionType(2)

            "cancel_like",
            "cancel_dislike" -> setReactionType(0)

            "star" -> setStar(1)
            "unstar" -> setStar(0)
        }
        if (isFeedBack) {
            showToast(getStr(R.string.feedback_success))
        } else
            showToast(interact.getTaskResultInteractionName())

    }

    /**
     * Values used here are 1 for like, 2 for dislike and 0 for cleared. Only the info whose id
     * matches the one at curIndex is changed.
     */
    private fun setReactionType(type: Int) {
        _taskDetailsLiveData.updateListItem(
            listGetter = { taskInfos },
            itemPredicate = { taskInfo ->
                taskInfo.taskInfoId == _taskDetailsLiveData.value?.taskInfos?.getOrNull(_curIndex.value ?: 0)?.taskInfoId
            },
            itemUpdater = { copy(reactionType = type) },
            containerUpdater = { newInfoList -> copy(taskInfos = newInfoList.toMutableList()) }
        )
    }

    /**
     * 1 marks the shown result as starred, and 0 clears it.
     */
    private fun setStar(isStar: Int) {
        _taskDetailsLiveData.updateListItem(
            listGetter = { taskInfos },
            itemPredicate = { taskInfo ->
                taskInfo.taskInfoId == _taskDetailsLiveData.value?.taskInfos?.getOrNull(_curIndex.value ?: 0)?.taskInfoId
            },
            itemUpdater = { copy(isStar = isStar) },
            containerUpdater = { newInfoList -> copy(taskInfos = newInfoList.toMutableList()) }
        )
    }


    /**
     * Stamps the current info with the local clock in ms, then posts the task list update event
     * with the task's category.
     */
    fun setPushTime() {
        _taskDetailsLiveData.updateListItem(
            listGetter = { taskInfos },
            itemPredicate = { taskInfo ->
                taskInfo.taskInfoId == _taskDetailsLiveData.value?.taskInfos?.getOrNull(_curIndex.value ?: 0)?.taskInfoId
            },
            itemUpdater = { copy(publishedTime = System.currentTimeMillis()) },
            containerUpdater = { newInfoList -> copy(taskInfos = newInfoList.toMutableList()) }
        )
        _taskDetailsLiveData.value?.let {
            sendEvent(Event(EventConstants.EVENT_TASK_LIST_UPDATE, getCategory(it.taskType)))
        }
    }

    /**
     * Maps a task type to the category number sent with list update events: 1 for image types, 2
     * for video types and 3 for everything else.
     */
    private fun getCategory(taskType: String): Int {
        return when {
            taskType.isImageType() -> 1
            taskType.isVideoType() -> 2
            else -> 3
        }
    }

    /**
     *  直接拿url下载
     */
    internal suspend fun download(
        context: Context,
        type: TaskType?,
        url: String,
        name: String,
        needVip: Boolean,
        fromAgent: Boolean = false,
        fileType: String? = null
    ) {
        // Runs the file download on Dispatchers.IO. Any exception is tracked as a failed
        // task_download, hides loading and posts save_failed.
        try {
            withContext(Dispatchers.IO) {
                downloadTask(
                    url,
                    name,
                    type,
                    context,
                    needVip,
                    fromAgent = fromAgent,
                    typeStr = fileType
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            _taskDetailsLiveData.value?.let {
                val trackMap = it.getTaskTrackMap()
                trackMap["is_carry_watermark"] = (!needVip).toIntString()
                trackMap["task_status"] = "fail"
                trackMap["fail_reason"] = e.message ?: ""
                // Non-agent calls report agent_task_page and agent calls report
                // agent_details_page. Only agent calls add the file type and the two switch
                // values.
                trackMap["page_name"] = if (!fromAgent) "agent_task_page" else "agent_details_page"
                if (fromAgent) {
                    trackMap["file_type"] = fileType ?: ""
                    trackMap["enable_bgm"] = RouterParams.switchBgm
                    trackMap["image_text_mode"] = RouterParams.switchITMode
                }
                val realTrackMap = appendReferenceImageInfo(trackMap, taskEntity = it).let { appendAgentGeneralFileType(it) }
                TrackQTManager.track("task_download", realTrackMap)
            }
            hideLoading()

            _downloadRes.postValue(getStr(R.string.save_failed))
        }

    }


    /**
     * Tracks the selected feedback tags together with the current task's common track fields.
     */
    private fun trackTagSelection(tag: String) {
        _taskDetailsLiveData.value?.let {
            val trackMap = it.getTaskTrackMap()
            trackMap["evaluation_tag"] = tag
            TrackQTManager.track("task_tag_selection", trackMap)
        }
    }

    /**
     * The feedback request runs on its own without a loading indicator or error handling. Only the
     * interaction request reports results to the user.
     */
    private fun taskResultFeedback(
        taskId: String,
        taskInfoId: String,
        feedback: FeedbackContent,
        action: String
    ) {
        viewModelScope.launchSafely {
            taskApi.taskResultFeedback(taskId, TaskResultFeedbackBody(action, taskInfoId, feedback))
        }
    }

    /**
     * An empty message means loading with the default text. Null is reserved for hiding.
     */
    private fun showLoading(msg: String = "") {
        _showLoading.postValue(msg)
    }


    /**
     * delete, like, dislike and star map to analytics events. like and dislike also add a Chinese
     * evaluation label under evaluation_type. Other actions, such as unstar or cancel_like, send
     * nothing.
     */
    private fun moreActionTrack(interact: String) {

        val trackEvent = when (interact) {
            "delete" -> "task_delete"
            "like", "dislike" -> "task_rating"
            "star" -> "task_favorite"
            else -> null
        }
        val interaction = when (interact) {
            "like" -> "点赞"
            "dislike" -> "点踩"
            else -> null
        }
        trackEvent?.let {
            _taskDetailsLiveData.value?.let {
                val trackMap = it.getTaskTrackMap()
                interaction?.let {
                    trackMap["evaluation_type"] =it
                }
                TrackQTManager.track(trackEvent, trackMap)
            }
        }

    }


    /**
     * Needs a loaded current info. Missing ids are sent as empty strings, and the agent event id
     * is sent along so the server can identify agent results.
     */
    fun getShareUrl(type: ShareType) {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            showToast(R.string.network_unavailable)
            return
        }
        viewModelScope.launchSafely {
            showLoading()
            val taskId = curTaskInfo?.taskId ?: ""
            val taskInfoId = curTaskInfo?.taskInfoId ?: ""
            val agentEventId = curTaskInfo?.assetInfo?.agentEventId ?: ""
            val shareTaskBody = ShareTaskBody(taskInfoId, agentEventId)
            val shareTaskResult = taskApi.shareTask(taskId, shareTaskBody)
            // Assigned with value, so observers get the URL paired with the share target that was
            // requested.
            _shareUrl.value = type to shareTaskResult.shareUrl
            hideLoading()
        }.invokeOnCompletion {
            it ?: return@invokeOnCompletion
            if (it is CancellationException) return@invokeOnCompletion
            it.printStackTrace()
            hideLoading()
            if (it is CustomHttpException) {
                // This code shows share_not_supported. Every other failure shows the exception
                // message, or an empty toast if it has none.
                if (it.code == 745605) {
                    showToast(R.string.share_not_supported)
                    return@invokeOnCompletion
                } else
                    showToast(it.message ?: "")
            }else{
                showToast(it.message ?: "")
            }
        }
    }

    /**
     * Tracks a share from the task page. Nothing is sent while details are unloaded.
     */
    fun shareTrack() {
        _taskDetailsLiveData.value?.let {
            val trackMap = it.getTaskTrackMap()
            trackMap["page_name"] = "agent_task_page"
            TrackQTManager.track("task_share", trackMap)
        }
    }

    /**
     * Tracks the asset save with the task's status and type.
     */
    private fun trackSavePrompts() {
        _taskDetailsLiveData.value?.let {
            TrackQTManager.track(
                "asset_save", mapOf(
                    "task_status" to it.getTrackTaskStatus(),
                    "asset_type" to it.taskType,
                )
            )
        }
    }

    /**
     * taskExecutionType 2 is labelled "Idle task" and anything else "normal task". The task type
     * is sent as both the entry source and the forward type.
     */
    private fun trackSuperResolution(pointsConsumption: Int) {
        _taskDetailsLiveData.value?.let {
            TrackQTManager.track(
                "task_request",
                trackParams(
                    "task_execution_type", if (it.taskExecutionType == 2) "Idle task" else "normal task"
                )
                    .putNotNull("task_type", "video_super_resolution")
                    .putNotNull("points_consumption", pointsConsumption)
                    .putNotNull("source", "task trigger")
                    .putNotNull("task_entry_source", it.taskType)
                    .putNotNull("forward_task_type", it.taskType)
            )
        }
    }


    /**
     * Builds the quote request from data.toString(), which is expected to be the params JSON.
     * video_to_video forces resolution 720P, then idle 2 becomes 1 and unlimit_free 1 becomes 0.
     * For example, {"idle": 2,"unlimit_free":1} becomes {"idle": 1,"unlimit_free":0}. The server's
     * cost is then returned, with the effect_video adjustment below.
     */
    suspend fun calculateCredits(algCode: String, data: Any, taskType: String): Int {
        var partArrParams = data.toString()
        if (taskType == "video_to_video") {
            partArrParams = updateResolutionFor720P(partArrParams)
        }

        partArrParams = updateUnlimitFreeValue(
            updateIdleValue(
                partArrParams
            )
        )
        val body = QueryPointsAndOffersBody(
            algCode,
            partArrParams,
        )

        val queryPointsAndOffers = taskApi.queryPointsAndOffers(body)
        var cost = queryPointsAndOffers.cost
        if (taskType == "effect_video") {
            val videoTaskParamsStr = data.toString()
            val videoTaskParams = try {
                Gson().fromJson(videoTaskParamsStr, VideoTaskParams::class.java)
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
            // Takes the paraslist of the first params entry of the first AI config and keeps only
            // the imagearr entries. The first match's input is parsed as a JSON array.
            val referImgCnt = videoTaskParams?.getAiConfig()?.firstOrNull()?.params?.firstOrNull()?.paraslist
                ?.filter { para ->  para.paramsLimitType == "imagearr" }
            if (!referImgCnt.isNullOrEmpty()) {
                val referImgList: List<Any>? = GsonUtil.gson.fromJson(
                    referImgCnt.firstOrNull()?.input ?: "",
                    object : TypeToken<List<Any>>() {}.type
                )
                // For effect_video the quoted cost is multiplied by the reference image count
                // minus one. A cost of 10 with 3 images gives 20, and a single image gives 0. An
                // empty input leaves the quoted cost as it is.
                if (referImgList != null) cost *= referImgList.size - 1
            }
        }
        return cost
    }

    /**
     * 更新 JSON 字符串中 "idle": 2 为 "idle": 1
     */
    private fun updateIdleValue(jsonString: String): String {
        return updateJsonFieldValue(jsonString, "idle", "2", "1")
    }
    /**
     * 更新 JSON 字符串中 "unlimit_free": 1为 "unlimit_free": 0
     */
    private fun updateUnlimitFreeValue(jsonString: String): String {
        return updateJsonFieldValue(jsonString, "unlimit_free", "1", "0")
    }
    /**
     * 通用方法：更新 JSON 字符串中指定字段的值
     * @param jsonString 原始 JSON 字符串
     * @param fieldName 目标字段名（如 "idle"）
     * @param oldValue 原始值（如 "2"）
     * @param newValue 新值（如 "1"）
     * @return 更新后的 JSON 字符串
     */
    private fun updateJsonFieldValue(
        jsonString: String,
        fieldName: String,
        oldValue: String,
        newValue: String
    ): String {
        // 构建正则表达式：匹配字段名后的冒号和原始值（忽略空格/换行）
        val pattern = "(\"$fieldName\"\\s*:\\s*)$oldValue"
        // The capture group keeps the field name, colon and spacing, so only the value is
        // replaced. The value is matched only as an unquoted literal.
        val regex = Regex(pattern)
        // 替换为新值，保留原始格式（空格/换行）
        return regex.replace(jsonString, "$1$newValue")
    }


    /**
     * Replaces any quoted resolution value. For example, "resolution" : "1080P" becomes
     * "resolution" : "720P". An unquoted value is left unchanged.
     */
    private fun updateResolutionFor720P(jsonString: String): String {
        // 构建正则表达式：匹配 "resolution" 字段的值（忽略值前后的空格）
        val pattern = "(\"resolution\"\\s*:\\s*)\"[^\"]*\""
        val regex = Regex(pattern)
        // 替换为 "resolution": "720P"，保留原始格式（空格/换行）
        return regex.replace(jsonString, "$1\"720P\"")
    }


    /**
     * Does nothing but hide loading when the shown result has no asset info. The resolution is
     * lowercased, so "2K" and "2k" are sent the same way. The duration defaults to 5 when the
     * video metadata has none. On success the new task is registered as VIDEO, the screen finishes
     * and the app navigates to the task tab.
     */
    fun videoSuperResolution(resolution: String? = "2k", pointsConsumption: Int) {
        viewModelScope.launchSafely {
            showLoading()
            val fileInfo = curTaskInfo?.assetInfo ?: run {
                hideLoading()
                return@launchSafely
            }
            trackSuperResolution(pointsConsumption)
            val taskId = curTaskInfo?.taskId ?: ""
            val fileId = fileInfo.fileId
            val modifyIn = resolution?.lowercase(Locale.getDefault())
            val duration = fileInfo.videoMediaMetadata?.duration?.toInt() ?: 5
            val body = VideoSuperResolutionBody(taskId, fileId, modifyIn, duration, 1, null)
            val newTaskId = taskApi.videoSuperResolution(body).taskId
            hideLoading()
            isRegenerate = true
            taskService.addTask(newTaskId, TaskType.VIDEO.category)
            hideLoading()
            _finish.postValue(true)
            sendEvent(Event(EventConstants.EVENT_TASK_LIST_UPDATE, TaskType.VIDEO.category))
            ArouterRouterHelper.getInstance()
                .build(getMainActivityPath())
                .withInt("action", RouterParams.ACTON_SWITCH_TASKS)
                .withInt("category", RouterParams.CATEGORY_ALL)
                .navigation()
        }.invokeOnCompletion {
            it ?: return@invokeOnCompletion
            if (it is CancellationException) return@invokeOnCompletion
            it.printStackTrace()
            hideLoading()
            showToast(it.message ?: "")
        }
    }

    /**
     * Picks the pay tracking code for a failed regenerate. VIDEO tasks split into effect_video and
     * other video, AUDIO has its own code, and every other category uses the image code.
     */
    private fun getCodeType(taskEntity: TaskEntity): String {
        when (taskEntity.category) {
            TaskType.VIDEO.category -> {
                return if (taskEntity.taskType == "effect_video") {
                    "fenribex_aieffect_regen_android"
                } else {
                    "fenribex_video_regen_android"
                }
            }

            TaskType.AUDIO.category -> return "fenribex_audio_regen_android"
            else -> return "fenribex_image_regen_android"
        }
    }

    /**
     * Formats the stored incentive log time as a date and returns true when it is not today, so
     * the tips show at most on days without a log for today.
     */
    public fun showIncentiveTips(): Boolean {
        val incentiveLog = MMKVManager.getIncentiveLog()

        val formatDate = TimeUtils.formatDate(Date(incentiveLog))

        return !TimeUtils.isToday(formatDate)
    }

    /**
     * True only for the listed video task types whose params resolution is not exactly "4k".
     * Params that fail to parse give a null resolution, so those types still return true.
     */
    fun showSuperResolution(): Boolean {
        val taskEntity = taskDetailsLiveData.value
        val taskType = taskEntity?.taskType
        val showTaskTypes = setOf(
            "text_to_video",
            "image_to_video",
            "video_super_resolution",
            "refer_image_to_video",
            "refer_feature_video_to_video",
            "refer_edit_video_to_video"
        )
        val videoTaskParams = taskEntity?.let {
            try {
                Gson().fromJson(it.params, VideoTaskParams::class.java)
            } catch (e: Throwable) {
                e.printStackTrace()
                null
            }
        }
        return videoTaskParams?.resolution != "4k" && taskType in showTaskTypes
    }


    /**
     * 获取是否可选择的分辨率
     */
    fun getSuperResolutionList() {
        // Loading is posted before launching. Only Resolution entries with an index above the
        // task's current one are fetched, each in parallel on IO. awaitAll keeps the entry order
        // and fails as a whole if any fetch fails, which leads to the empty list in the failure
        // handler.
        showLoading()
        viewModelScope.launchSafely {
            val resolution = Resolution.getResolutionIndex(
                taskDetailsLiveData.value?.let {
                    val videoTaskParams = try {
                        Gson().fromJson(it.params, VideoTaskParams::class.java)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                    // A missing or unparsable resolution is passed as an empty string to
                    // getResolutionIndex.
                    videoTaskParams?.resolution
                } ?: "")

            val upscaleRatioList = Resolution.entries.filter { it.index > resolution }.map {
                async(Dispatchers.IO) {
                    fetchUpscaleRatio(it)
                }
            }.awaitAll()
            hideLoading()
            _upscaleRatioList.value = upscaleRatioList
        }.invokeOnCompletion {
            it ?: return@invokeOnCompletion
            if (it is CancellationException) return@invokeOnCompletion
            it.printStackTrace()
            hideLoading()
            _upscaleRatioList.value = emptyList()
        }
    }

    /**
     * Processes the task's last video file info on Dispatchers.IO, away from the main thread.
     */
    fun handlerLastVideoFileInfo(taskEntity: TaskEntity) {
        viewModelScope.launchSafely(Dispatchers.IO) {
            processLastVideoFileInfo(taskEntity)
        }
    }

    /**
     * Starts loading feedback tags as soon as the ViewModel is created, before any task detail
     * request.
     */
    init {
        getFeedbackTags()
    }




}
