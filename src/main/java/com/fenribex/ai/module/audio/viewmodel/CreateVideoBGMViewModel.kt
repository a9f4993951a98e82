/*
 * Submits a video soundtrack generation request and fetches a separate credit-cost quote, exposing
 * both results as LiveData. createVideoSoundTrack builds a request body from cloudVideoFileId, the
 * selected model's mark and tracking parameters. It hands any returned task id to a routed task
 * service, and reports failure either through the success flag or through an error code.
 * fetchPointCalculate keeps at most one quote request running by cancelling the previous job
 * first. Both requests read cloudVideoFileId when their coroutine runs, so it should be set before
 * calling either.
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
import com.fenribex.ai.module.audio.entity.VideoSoundTrackBody
import com.fenribex.ai.module.audio.track.TrackDataBody
import com.fenribex.ai.module.common.entity.AudioGenerateConfigEntity
import com.fenribex.ai.module.common.entity.ConsumePointsResult
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.account.ErrorData
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.arouter.memberService
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

class CreateVideoBGMViewModel : ViewModel() {
    private val musicAudioApi =
        RetrofitClient.create(CreateMusicAudioApi::class.java)

    /**
     * Holds the latest credit quote and stays null until the first quote is posted.
     */
    private val _pointCalculateData = MutableLiveData<ConsumePointsResult?>(null)
    /**
     * Becomes true only when the server returns a non-empty task id; any failure resets it to
     * false.
     */
    private val _bgmCreateIsSuccess = MutableLiveData(false)
    val createIsSuccessLiveData: LiveData<Boolean> = _bgmCreateIsSuccess

    //错误码监听
    private val _codeError = MutableLiveData<ErrorData>()
    val codeError: LiveData<ErrorData> = _codeError

    // 上传的视频文件ID
    var cloudVideoFileId: String? = null
    /**
     * Kept so that a new quote request can cancel one still in flight.
     */
    var pointJob: Job? = null

    private val _selectedModel = MutableLiveData<LargeModel>()
    val selectedModelLiveData: LiveData<LargeModel> = _selectedModel

    fun createVideoSoundTrack(parentTaskId: String? = null,
                              prompt: String? = null,
                              editAudioConfigEntity: AudioGenerateConfigEntity? = null,
                              trackDataBody: TrackDataBody) {
        viewModelScope.launchSafely {
            getAccount().ensureSpaceIdNotEmpty()
            val taskEntity = musicAudioApi.createVideoSoundTrack(VideoSoundTrackBody(
                cloudVideoFileId,
                prompt.orEmpty(),
                Gson().toJson(CommonTrackManager.inspirationCommonParam.orEmpty().toMutableMap().apply {
                    put("distinct_id", TrackQTManager.getDistinctId() ?: "")
                }, Map::class.java),
                trackDataBody.trackDataJson,
                parentTaskId,
                editAudioConfigEntity?.tracingResId,
                editAudioConfigEntity?.tracingOriginId,
                if (editAudioConfigEntity?.shareId.isNullOrEmpty().not()) {
                    listOfNotNull(cloudVideoFileId)
                } else {
                    null
                },
                editAudioConfigEntity?.shareId,
                _selectedModel.value?.mark,
            ))
            val taskId = taskEntity.taskId
            // taskId为空，则视为任务失败
            if (!taskId.isNullOrEmpty()) {
                _bgmCreateIsSuccess.value = true
                (ArouterRouterHelper.getInstance()
                    .build("/module_task/task_service").navigation() as? TaskService)?.addTask(
                    taskId = taskId,
                    category = 2,
                )
            } else {
                _bgmCreateIsSuccess.value = false
            }
        }.invokeOnCompletion { throwable ->
            throwable ?: return@invokeOnCompletion
            when (throwable) {
                is CancellationException -> {} // 忽略CancellationException
                else -> {
                    _bgmCreateIsSuccess.value = false

                    if (throwable is CustomHttpException) {
                        // An error code is posted to observers only when handleError returns
                        // false.
                        if (!RightsManager.handleError(throwable.code, PayTrackData("fenribex_audio_dubbing_android"))) {
                            //发送错误码
                            _codeError.postValue(
                                ErrorData(
                                    throwable.code, throwable.message.toString()
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    // 计价接口请求数据
    fun fetchPointCalculate(prompt: String) {
        pointJob?.cancel()
        // Runs on the IO dispatcher, which is why the result is delivered with postValue rather
        // than value.
        pointJob = viewModelScope.launchSafely(Dispatchers.IO) {
            val pointCalculateData = memberService().value.calculateCredits(
                algCode = "video_soundtrack",
                data = VideoSoundTrackBody(cloudVideoFileId ?: "tomoviee", prompt)
            )
            _pointCalculateData.postValue(pointCalculateData)
            pointCalculateData.toString()
        }
        pointJob?.invokeOnCompletion {
            // Cancellation by a newer quote request is ignored silently; other failures are only
            // logged, leaving the previous quote in place.
            if (it is CancellationException) return@invokeOnCompletion
            if (it != null) {
                Log.e("Image2VideoViewModel", "Error in fetching config: ${it.message}")
                return@invokeOnCompletion
            }
        }
    }

    val pointCalculateData: LiveData<ConsumePointsResult?>
        get() = _pointCalculateData

    /**
     * 大模型选择
     */
    fun updateSelectedModel(model: LargeModel) {
        // Assigning value directly means this must be called on the main thread, as LiveData
        // requires.
        _selectedModel.value = model
    }
}
