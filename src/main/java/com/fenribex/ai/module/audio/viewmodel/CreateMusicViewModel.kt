/*
 * Holds the state for a text-to-music screen: label options, the selected model, duration and
 * count settings, a credit estimate, and whether a generation request was accepted. A screen calls
 * getMusicLabelEntity to fill the label list, with the loading and error flags around it, and
 * fetchPointCalculate to refresh the credit cost as the prompt changes. It then calls
 * createTextToMusic, which reads createMusicDuration, createMusicNum and the selected model at
 * call time. An accepted request hands its task id to the task service. Failures are reported
 * through the success flag and codeError.
 */
package com.fenribex.ai.module.audio.viewmodel

import ArouterRouterHolder.ArouterRouterHelper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

class CreateMusicViewModel: ViewModel() {
    /**
     * Built once per ViewModel, so the text-to-music request and every later request share this
     * one API instance.
     */
    private val musicAudioApi = RetrofitClient.create(CreateMusicAudioApi::class.java)
    private val _clickLabelValue = MutableLiveData<String>("")
    val clickLabelValueLiveData: LiveData<String> = _clickLabelValue

    private val _musicLabelEntityList = MutableLiveData<List<MusicLabelEntity>>()
    val musicLabelEntityListLiveData: LiveData<List<MusicLabelEntity>> = _musicLabelEntityList

    private val _loadingState: MutableLiveData<Boolean> = MutableLiveData(false)

    //生成音乐时长，默认30s
    var createMusicDuration = 30

    //生成音乐数量，默认一首
    var createMusicNum = 1

    /**
     * Starts as false and is set again on each createTextToMusic outcome, so observers see false
     * both before any request and after a rejected one.
     */
    private val _musicCreateIsSuccess = MutableLiveData<Boolean>(false)
    val createIsSuccessLiveData: LiveData<Boolean> = _musicCreateIsSuccess

    private val _codeError = MutableLiveData<ErrorData>()
    val codeError: LiveData<ErrorData> = _codeError

    val loadingFlagLiveData: LiveData<Boolean> = _loadingState

    private val _loadDataErrorState = MutableLiveData<Boolean>(false)
    val loadDataErrorLiveData: LiveData<Boolean> = _loadDataErrorState

    private val _pointCalculateData = MutableLiveData<ConsumePointsResult?>(null)
    val pointCalculateData: LiveData<ConsumePointsResult?> = _pointCalculateData


    //计算积分 任务
    var pointJob: Job? = null

    //当前选中的大模型
    private val _selectedModel = MutableLiveData<LargeModel>()
    /**
     * Stays empty until updateSelectedModel is called, and createTextToMusic then sends a null
     * aiModelMark.
     */
    val selectedModelLiveData: LiveData<LargeModel> get() = _selectedModel

    //更新选中的大模型
    fun updateSelectedModel(model : LargeModel) {
        _selectedModel.value = model
    }




    /**
     * 描述 :文生音乐
     *
     * @param trackDataBody
     * @param tracingOriginId  追踪创新工厂原始 id
     * @param tracingResId     追踪创新工厂资产 id
     */
    fun createTextToMusic(
        prompt: String,
        trackDataBody: TrackDataBody,
        tracingOriginId: String?= null,
        tracingResId: String?= null
    ) {

        viewModelScope.launchSafely {


            // Runs before the request is built, so the request is sent only after this call
            // returns.
            getAccount().ensureSpaceIdNotEmpty()

            val body = musicAudioApi.createTextToMusic(
                TextToMusicBody(
                    duration = createMusicDuration,
                    prompt = prompt,
                    qty = createMusicNum,
                    aiModelMark = _selectedModel.value?.mark,
                    userData = Gson().toJson(
                        (CommonTrackManager.inspirationCommonParam?.toMutableMap()
                            ?: mutableMapOf<String, Any?>()).apply {
                                // Adds the tracking distinct id on top of a copy of the shared
                                // inspiration parameters, or on an empty map when those are null,
                                // and writes an empty string when no id is available.
                                put("distinct_id", TrackQTManager.getDistinctId() ?: "")
                            }, Map::class.java
                    ),
                    trackData = trackDataBody.trackDataJson,
                    tracingResId = tracingResId,
                    tracingOriginId = tracingOriginId
                )
            )
            // The request counts as accepted only when a non-empty task id comes back; a response
            // without one is reported as a failure with no error code.
            if (body.taskId.isNullOrEmpty()) {
                _musicCreateIsSuccess.setValue(false)
            } else {
                // Only an accepted request is registered with the task service. If the router does
                // not return a TaskService, the task is not added but the success flag stays true.
                _musicCreateIsSuccess.setValue(true)
                (ArouterRouterHelper.getInstance().build("/module_task/task_service").navigation() as? TaskService)
                    ?.addTask(body.taskId as String, 3)

            }

        }.invokeOnCompletion { throwable ->
            (throwable as? java.util.concurrent.CancellationException)?.let {
                // A cancelled coroutine, for example when the ViewModel is cleared, leaves the
                // success and error state untouched.
                return@invokeOnCompletion
            }
            throwable?.run {
                _musicCreateIsSuccess.setValue(false)
                // 检查是否是扣费接口的错误码
                if (throwable is CustomHttpException) {
                    // Only HTTP errors with a code reach this check. The error is posted to
                    // codeError only when RightsManager does not handle the code itself, and other
                    // exceptions just clear the success flag.
                    if (!RightsManager.handleError(
                            throwable.code,
                            PayTrackData("fenribex_audio_text2music_android")
                        )
                    ) {
                        _codeError.postValue(ErrorData(throwable.code, throwable.message.toString()))
                    }
                }
            }
        }

    }


    /**
     * 获取音乐类型参数
     */
    fun getMusicLabelEntity() {
        viewModelScope.launchSafely {
            _loadingState.value = true
            _loadDataErrorState.value = false
            val lang = LanguageInstance.lang()
            // Tries the per-language cache first. A missing, empty or unparsable cache entry gives
            // null, which forces the blocking network load below.
            var labelList: List<MusicLabelEntity>? = try {
                val cacheList =
                    MMKVManager.getConfigByKey("rmai_music_tab_list", null, lang)
                if (!cacheList.isNullOrEmpty()) {
                    Gson().fromJson(
                        cacheList,
                        object : com.google.gson.reflect.TypeToken<List<MusicLabelEntity>>() {}.type
                    )
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            try {
                if (labelList != null) {
                    // 已有缓存时在后台刷新配置
                    kotlinx.coroutines.MainScope().launchSafely {
                        loadConfig("rmai_music_tab_list", "sys", null, null, lang)
                    }.invokeOnCompletion {
                        (it as? CancellationException)?.let {
                            return@invokeOnCompletion
                        }
                        it?.run { it.printStackTrace() }
                    }
                } else {
                    // With no cache, the label list waits for this load and its parsed result.
                    val loadList = loadConfig("rmai_music_tab_list", "sys", null, null, lang)
                    val itemList = Gson().fromJson<List<MusicLabelEntity>>(
                        loadList,
                        object : com.google.gson.reflect.TypeToken<List<MusicLabelEntity>>() {}.type
                    )
                    labelList = itemList
                }
            } catch (e: Exception) {
                e.printStackTrace()
                if (labelList == null) {
                    // A failed load raises the error flag only when there is nothing to show; a
                    // cached list still counts as success.
                    _loadDataErrorState.value = true
                }
            }
            if (labelList != null) {
                // Leaves any previously posted list in place when no list was obtained.
                _musicLabelEntityList.value = labelList
            }

            // 设置加载状态为 false
            _loadingState.value = false
        }.invokeOnCompletion {
            (it as? CancellationException)?.let {
                return@invokeOnCompletion
            }
            it?.run {
                // The error state is also set by exceptions thrown outside the two try blocks
                // above.
                _loadDataErrorState.value = true
                // Exceptions thrown outside the inner try blocks skip the normal reset, so this
                // handler clears the loading flag as well.
                _loadingState.value = false
            }
        }
    }


    fun setLoadDataErrorState(isVisibility: Boolean) {
        _loadDataErrorState.value = isVisibility
    }

    //设置输入框的提示语
    fun setMusicPromptWord(strValue: String) {
        _clickLabelValue.value = strValue
    }

    fun fetchPointCalculate(prompt: String) {
        // Cancelling the previous estimate means only the latest prompt's result is posted; the
        // cancelled job is ignored by its completion handler.
        pointJob?.cancel()
        // Runs on the IO dispatcher, which is why the result is delivered with postValue and not
        // setValue.
        pointJob = viewModelScope.launchSafely(Dispatchers.IO) {
            val music = memberService().value.calculateCredits(
                "text_to_music",
                TextToMusicBody(duration = createMusicDuration, prompt = prompt.takeIf {
                    it.isNotEmpty()
                }
                    ?: "FenriBex Music", qty = createMusicNum)
            )
            _pointCalculateData.postValue(music)
        }

        pointJob?.invokeOnCompletion {
            (it as? java.util.concurrent.CancellationException)?.let {
                return@invokeOnCompletion
            }
            it?.run {
                // Estimate failures are only logged. The last posted estimate stays visible.
                Log.e("Image2VideoViewModel", "Error in fetching config: ${it.message}")
            }
        }
    }


}
