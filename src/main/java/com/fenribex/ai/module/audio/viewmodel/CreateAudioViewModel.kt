/*
 * Drives text-to-audio creation: it loads the prompt label list, tracks the chosen model and the
 * clicked prompt word, estimates the credit cost, and submits create requests. Each piece of state
 * is a private MutableLiveData exposed as read-only LiveData. createAudioDuration and
 * createAudioNum are read both by the cost estimate and by the create request, so the UI should
 * set them before calling either. When a create request fails, the error goes to RightsManager
 * first. Only codes it does not handle reach codeError.
 */
package com.fenribex.ai.module.audio.viewmodel

import ArouterRouterHolder.ArouterRouterHelper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.audio.api.CreateMusicAudioApi
import com.fenribex.ai.module.audio.entity.MusicLabelEntity
import com.fenribex.ai.module.audio.entity.TextToMusicBody
import com.fenribex.ai.module.audio.track.TrackDataBody
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.ConsumePointsResult
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.account.ErrorData
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.arouter.memberService
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope

class CreateAudioViewModel : ViewModel() {

    /**
     * The API proxy is built once per ViewModel and shared by every create call.
     */
    private val musicAudioApi: CreateMusicAudioApi = RetrofitClient.create(CreateMusicAudioApi::class.java)
    /**
     * Read at call time by createTextToAudio and fetchPointCalculate, so a change only affects
     * later requests and estimates.
     */
    var createAudioDuration: Int = 5
    var createAudioNum: Int = 1

    private val _clickLabelValue = MutableLiveData<String>("")
    val clickLabelValueLiveData: LiveData<String> get() = _clickLabelValue

    private val _audioLabelEntityList = MutableLiveData<List<MusicLabelEntity>>()
    val musicLabelEntityListLiveData: LiveData<List<MusicLabelEntity>> get() = _audioLabelEntityList

    //加载数据状态
    private val _loadingState = MutableLiveData<Boolean>(false)
    val loadingFlagLiveData: LiveData<Boolean> get() = _loadingState

    private val _loadDataErrorState = MutableLiveData<Boolean>(false)
    val loadDataErrorLiveData: LiveData<Boolean> get() = _loadDataErrorState

    // 积分相关
    private val _pointCalculateData = MutableLiveData<ConsumePointsResult>(null)
    val pointCalculateData: LiveData<ConsumePointsResult> get() = _pointCalculateData
    /**
     * Kept so that a new estimate can cancel the one still running.
     */
    var pointJob: Job? = null

    //创建是否成功
    private val _audioCreateIsSuccess = MutableLiveData<Boolean>(false)
    val createIsSuccessLiveData: LiveData<Boolean> get() = _audioCreateIsSuccess

    private val _codeError = MutableLiveData<ErrorData>()
    val codeError: LiveData<ErrorData> get() = _codeError

    private val _selectedModel = MutableLiveData<LargeModel>()
    val selectedModelLiveData: LiveData<LargeModel> get() = _selectedModel
    fun updateSelectedModel(model: LargeModel) {
        _selectedModel.value = model
    }

    fun createTextToAudio(
        prompt: String,
        trackDataBody: TrackDataBody,
        tracingOriginId: String? = null,
        tracingResId: String? = null
    ) {
        viewModelScope.launchSafely {
            // Runs before the request is built, so a failure here stops the call before anything
            // is sent.
            getAccount().ensureSpaceIdNotEmpty()
            val data = musicAudioApi.createTextToAudio(
                TextToMusicBody(
                    createAudioDuration,
                    prompt,
                    createAudioNum,
                    selectedModelLiveData.value?.mark,

                    Gson().toJson(
                        (CommonTrackManager.inspirationCommonParam?.toMutableMap() ?: LinkedHashMap()).apply {
                            // toMutableMap copies the shared common params, so adding distinct_id
                            // does not change CommonTrackManager's map. A missing id is sent as an
                            // empty string rather than being dropped.
                            put("distinct_id", TrackQTManager.getDistinctId() ?: "")
                        },
                        MutableMap::class.java
                    ),
                    trackDataBody.trackDataJson,
                    tracingResId,
                    tracingOriginId
                )
            )
            val taskId = data.taskId
            // A null or empty taskId counts as failure. For example, a response with taskId ""
            // sets the flag to false and records no task.
            if (!taskId.isNullOrEmpty()) {
                _audioCreateIsSuccess.value = true
                // 添加任务记录
                val taskService = ArouterRouterHelper.getRouter()
                    .build("/module_task/task_service")
                    .navigation() as? TaskService
                // If the router lookup does not give a TaskService, the cast yields null and the
                // task is not recorded, but success stays true.
                taskService?.addTask(taskId, 3)
            } else {
                _audioCreateIsSuccess.value = false
            }
        }.invokeOnCompletion { throwable ->
            val realError =
                if (throwable is kotlinx.coroutines.CancellationException) null else throwable
            if (realError != null) {
                _audioCreateIsSuccess.value = false
                // Errors that are not CustomHttpException only clear the success flag; no
                // ErrorData is posted for them.
                if (realError is CustomHttpException) {
                    // handleError returns true when it has dealt with the code itself; only an
                    // unhandled code is passed to the UI through codeError.
                    if (!RightsManager.handleError(
                            realError.code,
                            PayTrackData("fenribex_audio_text2sfx_android")
                        )
                    ) {
                        _codeError.postValue(
                            ErrorData(
                                realError.code,
                                realError.message.toString()
                            )
                        )
                    }
                }
            }
        }
    }



     fun setAudioPromptWord(word: String) {
        _clickLabelValue.value = word
    }

    /**
     * 获取AudioLabel
     */
    public fun getAudioLabelEntity() {
        // Prefers the cached list for the current language. It falls back to a blocking config
        // load only when the cache is empty or unreadable.
        viewModelScope.launchSafely {
            _loadingState.value = true
            _loadDataErrorState.value = false
            val lang = LanguageInstance.lang()
            val key = "rmai_audio_tab_list"
             var tabList: List<MusicLabelEntity>? = null
            try {
                val cacheData = MMKVManager.getConfigByKey(
                    key,
                    null,
                    lang
                )
                // A cache entry that fails to parse is caught below and leaves tabList null, which
                // makes the network path run.
                if (!cacheData.isNullOrEmpty()) {
                    tabList = Gson().fromJson(
                        cacheData,
                        object : TypeToken<List<MusicLabelEntity>>() {}.type
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                if (tabList != null) {
                    // On a cache hit, the config is reloaded on MainScope, which is not tied to
                    // this ViewModel, so the reload can outlive it. Its result is not used here,
                    // so this call still shows the cached list.
                    MainScope().launchSafely {
                        loadConfig(key, "sys", null, null, lang)
                    }.invokeOnCompletion { throwable ->
                        val realError =
                            if (throwable is kotlinx.coroutines.CancellationException) null else throwable
                        if (realError != null) {
                            realError.printStackTrace()
                        }
                    }
                } else {
                    // On a cache miss this waits for the loaded config. If loading or parsing
                    // throws, tabList stays null and the catch below raises the error flag.
                    val result = loadConfig(key, "sys", null, null, lang)
                    tabList = Gson().fromJson(
                        result,
                        object : TypeToken<List<MusicLabelEntity>>() {}.type
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (tabList == null) {
                    _loadDataErrorState.value = true
                }
            }
            // Failures inside the two try blocks keep the current list as it is; the error flag is
            // set when no list could be loaded, or when an exception escapes to the completion
            // handler.
            if (tabList != null) {
                _audioLabelEntityList.value = tabList
            }
            // Loading ends here on the normal path; the completion handler covers the path where
            // an exception escapes.
            _loadingState.value = false
        }.invokeOnCompletion { throwable ->
            val realError =
                if (throwable is kotlinx.coroutines.CancellationException) null else throwable
            // Any escaping non-cancellation error both shows the error state and stops loading, so
            // the UI is not left spinning.
            if (realError != null) {
                _loadDataErrorState.value = true
                _loadingState.value = false
            }
        }
    }


    /**
     * Lets the UI clear the error state, for example before a retry.
     */
    fun setLoadDataErrorState(isVisibility: Boolean){
        _loadDataErrorState.value = isVisibility
    }
    /**
     * 获取积分计算
     */
    fun fetchPointCalculate(prompt: String) {
        // Only the newest prompt's estimate is kept. If two prompts are typed in quick succession,
        // the first job is cancelled and only the second posts a result.
        pointJob?.cancel()
        // This runs on the IO dispatcher, which is why the result is published with postValue.
        pointJob = viewModelScope.launchSafely(Dispatchers.IO) {
            val result = memberService().value.calculateCredits(
                "text_to_sfx",
                TextToMusicBody(
                    createAudioDuration,
                    prompt.ifEmpty { "FenriBex Music" },
                    createAudioNum
                )
            )
            _pointCalculateData.postValue(result)
        }.apply {
            invokeOnCompletion { throwable ->
                throwable?.let {
                    if (it !is CancellationException) {
                        Log.e(
                            "Image2VideoViewModel",
                            "Error in fetching config: ${throwable.message}"
                        )
                    }
                }
            }
        }
    }
}
