/*
 * Backs a video extend screen: it holds LiveData for the selectable model list, the chosen model
 * and a credit cost estimate, and it submits the video-to-video request. getModelsConfig fills the
 * model list from cached config or loads it. setCurrentVideoModelVersion records the chosen model,
 * whose mark is later sent to both the rights check and the request body. videoToVideo runs the
 * optional rights check, the account space check and the API call in that order inside one
 * coroutine. It reports success with a task id, or any failure other than cancellation with a
 * message and code, through a single callback.
 */
package com.fenribex.ai.module.create.video.vm

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.ConsumePointsResult
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.MirrorCategory
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.arouter.memberService
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.create.video.api.GenerateVideoApi
import com.fenribex.ai.module.create.video.entity.VideoToVideoBody
import com.fenribex.ai.module.res.R
import com.ws.thirds.pay.common.AIFeature
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.MainScope

class VideoExtendViewModel : ViewModel() {
    /**
     * Created once when the ViewModel is constructed and shared by every videoToVideo call.
     */
    private val generateVideoApi = RetrofitClient.create(GenerateVideoApi::class.java)

    private val _validate = MutableLiveData(false)
    private val _mirrorCategoryData = MutableLiveData<List<MirrorCategory>?>(null)
    private val _pointCalculateData = MutableLiveData<ConsumePointsResult?>(null)
    private val _modelListLiveData = MutableLiveData<List<LargeModel>?>()
    private val _currentModelEntity = MutableLiveData<LargeModel?>()

    val mirrorCategoryData: LiveData<List<MirrorCategory>?> = _mirrorCategoryData

    val modelListLiveData: LiveData<List<LargeModel>?> = _modelListLiveData
    val currentModelVersionLiveData = _currentModelEntity
    val pointCalculateData: LiveData<ConsumePointsResult?> = _pointCalculateData
    val validate: LiveData<Boolean> = _validate

    /**
     * Uses setValue, so it must be called on the main thread; checkGenerateAvailable and
     * videoToVideo read the mark from this value at the time they run.
     */
    fun setCurrentVideoModelVersion(version: LargeModel?) {
        _currentModelEntity.value = version
    }

    fun fetchPointCalculate(algCode: String = "video_to_video", params: Any) {
        // If the job ends with a throwable, it is only logged, and pointCalculateData keeps its
        // previous value because the assignment is never reached.
        viewModelScope.launchSafely {
            val memberService = memberService()
            val cm = memberService.value.calculateCredits(algCode, params)
            _pointCalculateData.value = cm
        }.invokeOnCompletion {
            if (it != null) {
                Log.e("Image2VideoViewModel", "Error in fetching config: ${it.message}")
            }
        }
    }


    fun getModelsConfig() {
        viewModelScope.launchSafely {
            var originalList: List<LargeModel>? = null
            try {
                // A parse failure here is printed and leaves originalList null, which falls
                // through to the fresh load below.
                val jsonData = MMKVManager.getConfigByKey("rm_video_extend_model_ver", null, "all")
                if (!jsonData.isNullOrEmpty()) {
                    val gson = Gson()
                    val listType = object : TypeToken<List<LargeModel>>() {}.type
                    originalList = gson.fromJson(jsonData, listType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Without a cached list, load the config now; otherwise refresh it in the background
            try {
                if (originalList == null) {
                    val jsonData = loadConfig("rm_video_extend_model_ver", "app", null, null, "all")
                    val gson = Gson()
                    val listType = object : TypeToken<List<LargeModel>>() {}.type

                    originalList = gson.fromJson(jsonData, listType)
                } else {
                    // This refresh runs on a new MainScope rather than viewModelScope, so clearing
                    // the ViewModel does not cancel it. Its return value is ignored, so the list
                    // posted now is the cached one. Cancellation is not printed.
                    MainScope().launchSafely {
                        loadConfig("rm_video_extend_model_ver", "app", null, null, "all")
                    }.invokeOnCompletion {
                        it?.takeIf { it !is CancellationException }?.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // postValue is safe from any thread; null is posted when both the cache and the load
            // yield nothing or fail.
            _modelListLiveData.postValue(originalList)
        }
    }


    /**
     * An invalid rights result becomes a CustomHttpException carrying its error code, so the
     * completion handler in videoToVideo can pass that code to RightsManager.handleError.
     */
    suspend fun checkGenerateAvailable() {
        val payResult = RightsManager.checkRights(
            feature = AIFeature.VipFeature,
            payTrackData = PayTrackData(
                codeType = "fenribex_video_rewrite_android",
                modelMark = _currentModelEntity.value?.mark
            ),
        )
        //再校验是否开通了会员
        if (!payResult.isValid()) {
            throw CustomHttpException(
                payResult.errorCode,
                payResult.errorMsg
            )
        }
    }

    fun videoToVideo(
        videoUri: String,
        prompt: String,
        resolution: String,
        duration: Int,
        ratio: String,
        userData: String,
        trackData: String,
        parentTaskId: String? = null,
        shareId: String? = null,
        tracingOriginId: String? = null,
        tracingResId: String? = null,
        resSuccess: (msg: String?, requestId: String, code: Int) -> Unit
    ) {
        viewModelScope.launchSafely {
            // The comparison is exact and case-sensitive: "1080P" triggers the rights check, while
            // "720P" or "1080p" go straight to submission.
            if (resolution == "1080P") {
                checkGenerateAvailable()
            }
            getAccount().run {
                // Runs after the rights check and before the request; if it throws, nothing is
                // sent and the error reaches the completion handler.
                ensureSpaceIdNotEmpty()
            }
            // shareFileIds is a one-element list holding videoUri only when shareId is non-null,
            // and is otherwise null.
            val res = generateVideoApi.videoToVideo(
                body = VideoToVideoBody(
                    videoUri = videoUri,
                    prompt = prompt,
                    resolution = resolution,
                    duration = duration,
                    ratio = ratio,
                    aiModelMark = _currentModelEntity.value?.mark,
                    userData = userData,
                    trackData = trackData,
                    parentTaskId = parentTaskId,
                    shareFileIds = shareId?.run { listOf(videoUri) },
                    shareId = shareId,
                    tracingResId = tracingResId,
                    tracingOriginId = tracingOriginId,
                )
            )
            // Success reports an empty message and code 0. A null response makes !! throw a
            // NullPointerException, which the handler reports as a generic failure with code -1.
            resSuccess("", res!!.taskId, 0)
        }.invokeOnCompletion {
            // Cancellation, such as when viewModelScope is cleared, ends silently with no
            // callback. The message is chosen by connectivity at the moment of failure.
            it?.takeIf { it !is CancellationException }?.run {
                val msg = if (hasNetwork()) {
                    getStr(R.string.task_failed);
                } else {
                    getStr(R.string.network_unavailable)
                }
                if (this is CustomHttpException) {
                    val payTrackData = PayTrackData(
                        codeType = "fenribex_video_rewrite_android",
                        modelMark = _currentModelEntity.value?.mark
                    )
                    // When RightsManager handles the code itself, the callback gets a null message
                    // along with the code. Otherwise it gets the generic message and the same
                    // code.
                    if (RightsManager.handleError(
                            errorCode = this.code,
                            payTrackData = payTrackData
                        )
                    ) {
                        resSuccess(null, "", this.code);
                    } else {
                        Log.e(
                            "Image2VideoViewModel", "Error ${this.message},code: ${this.code}"
                        )
                        resSuccess(msg, "", this.code);
                    }
                } else {
                    // Failures that are not CustomHttpException always report code -1.
                    resSuccess(msg, "", -1);
                }
            }
        }
    }
}
