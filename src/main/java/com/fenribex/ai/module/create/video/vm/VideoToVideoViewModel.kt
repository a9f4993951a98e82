/*
 * Holds the state and requests for generating a video from one reference video slot and up to four
 * reference image slots. The UI fills the slots through updateViewModelByUploadTag, loads the
 * model versions with getReferVideoModelList and asks fetchPointCalculate for the cost. It then
 * starts generation with createReferVideoToVideo, which checks membership, sends the request and
 * posts the task id or clears the loading flag. generateTrack reads the same slots, settings, last
 * cost and current model to build analytics events, so those fields are shared between the
 * creation, cost and tracking paths.
 */
package com.fenribex.ai.module.create.video.vm

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.entity.ConsumePointsResult
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.forwardBuyMember
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.arouter.memberService
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.create.video.api.GenerateVideoApi
import com.fenribex.ai.module.create.video.entity.CameraControl
import com.fenribex.ai.module.create.video.entity.ReferVideoToVideoBody
import com.fenribex.ai.module.create.video.entity.ReferVideoToVideoImageItem
import com.fenribex.ai.module.create.video.entity.ReferVideoToVideoVideoItem
import com.fenribex.ai.module.create.video.entity.ReferenceToVideoImageInfo
import com.fenribex.ai.module.create.video.track.VideoTrackManager
import com.ws.thirds.pay.common.AIFeature
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import java.util.concurrent.CancellationException

class VideoToVideoViewModel : ViewModel() {

    /**
     * Log tag for the failures of the cost and model-list requests.
     */
    private val TAG = "ReferenceToVideoViewModel"

    /**
     * Last cost result, null until a calculation posts; generateTrack reads its cost, so events
     * sent before any calculation report null points consumption.
     */
    private val _pointCalculateData = MutableLiveData<ConsumePointsResult?>(null)
    val pointCalculateData: LiveData<ConsumePointsResult?>
        get() = _pointCalculateData

    /**
     * Replaced on each fetchPointCalculate call after cancelling the previous job, so a newer
     * calculation supersedes one still in flight.
     */
    var pointJob: Job? = null

    private val generateVideoApi: GenerateVideoApi = RetrofitClient.create(GenerateVideoApi::class.java)

    /** 参考图与参考视频项 */
    var image1: ReferenceToVideoImageInfo? = null
    var image2: ReferenceToVideoImageInfo? = null
    var image3: ReferenceToVideoImageInfo? = null
    var image4: ReferenceToVideoImageInfo? = null
    /**
     * The video slot uses the same info type as the images; its index takes part in the ordering
     * of shared files, and its tag is "video_1".
     */
    var video1: ReferenceToVideoImageInfo? = null

    var selectedCameraControl: CameraControl? = null
    var videoConfigReferType: String = "base"
    var videoConfigOriginal: Boolean = false
    /**
     * Only "yes" makes tracking report the sound effect type as "original"; any other value
     * reports null.
     */
    var videoConfigOriginalSound: String = "yes" // yes, no 是否原声
    /**
     * Reported to tracking only when currentModelAlgCode is "refer_feature_video_to_video"; with
     * the default "refer_edit_video_to_video" the tracked ratio is null.
     */
    var videoConfigRadio = "9:16"
    var videoConfigResolution = "720p"
    /**
     * Default for the duration parameter of createReferVideoToVideo and the generation duration in
     * every tracking event.
     */
    var videoConfigDuration = 3

    /**
     * Fixed at construction; generateTrack subtracts it from the current time, so 4500 ms after
     * creation gives an operation time of 4 seconds by integer division.
     */
    val trackEntryTimeStmp = System.currentTimeMillis()
    var inputTextTagOnly: String = "0"
    /**
     * Used only for tracking; the request takes its prompt from the createReferVideoToVideo
     * parameter.
     */
    var inputPrompt: String = "0"
    /**
     * Default for createQty, and always the tracked generation count, even when a call passes a
     * different createQty.
     */
    var qty: Int = 1
    /**
     * Sent as both function name and task type in tracking, and decides whether the ratio is
     * tracked.
     */
    var currentModelAlgCode: String = "refer_edit_video_to_video"

    val loadingCreateLiveData: LiveData<Boolean> get() = _loadingCreateState // 是否正在请求创作接口
    /**
     * Set true when creation starts and false on the non-member return, on success and on
     * non-cancellation failure.
     */
    private val _loadingCreateState = MutableLiveData<Boolean>()

    // 参考视频生视频的任务Id
    val referToVideoCreateStateLiveData: LiveData<String> get() = _referToVideoCreateState
    /**
     * Receives the task id returned by the creation request.
     */
    private var _referToVideoCreateState = MutableLiveData<String>()

    // 模型版本信息
    val currentModelVersionLiveData get() = _currentModelEntity
    /**
     * Its mark goes into the request and every pay tracking record; its version is sent as the
     * model version.
     */
    private val _currentModelEntity = MutableLiveData<LargeModel>()


    // 当前模型版本最新状态
    fun setCurrentVideoModelVersion(version: LargeModel?) {
        _currentModelEntity.value = version
    }


    val modelListLiveData: LiveData<List<LargeModel>> get() = _modelVersionList

    /**
     * Filled only by getReferVideoModelList when the config parses into a non-null list.
     */
    private var _modelVersionList = MutableLiveData<List<LargeModel>>()


    // 校验会员权益，不满足时抛出错误码
    private suspend fun checkGenerateAvailable(type: String, modelMark: String? = null) {
        val result = RightsManager.checkRights(
            AIFeature.VipFeature,
            payTrackData = PayTrackData(
                codeType = type,
                modelMark = modelMark
            )
        )
        if (!result.isValid()) {
            throw CustomHttpException(result.errorCode, result.errorMsg)
        }
    }


    /**
     * Default arguments read the config fields at call time, so a later change to resolution,
     * duration or qty applies only to later calls.
     */
    fun createReferVideoToVideo(
        prompt: String,
        resolution: String? = videoConfigResolution,
        duration: Int = videoConfigDuration,
        ratio: String? = null,
        userData: String? = null,
        trackData: Map<String, Any>?,
        parentTaskId: String? = null,
        createQty: Int = qty,
        shareId: String? = null,
        videos: List<ReferVideoToVideoVideoItem>,
        images: List<ReferVideoToVideoImageItem>? = null
    ) {
        // Posted before the coroutine starts so the loading state shows while the account is
        // checked.
        _loadingCreateState.postValue(true)
        viewModelScope.launchSafely {
            // Merges all filled slots and orders them by their index, so the shared file list
            // follows slot index rather than field order.
            val allRefs = listOfNotNull(
                video1, image1, image2, image3, image4
            ).sortedBy {
                it.index
            }
            // Share file ids are sent only for a non-empty shareId; for null or "" the field is
            // null. Slots without a uri are dropped.
            val paramsImageList: ArrayList<String>? =
                if (!shareId.isNullOrEmpty()) {
                        allRefs.mapNotNullTo(ArrayList()) { it.uri }
                } else {
                    null
                }
            val account = getAccount()
            // A null VIP info counts as non-member; the user is sent to the purchase flow and
            // creation stops without a request.
            if (account.getUserVipInfo()?.isVip() != true) {
                forwardBuyMember(
                    PayTrackData(
                        codeType = "fenribex_video_ref2vid_android",
                        modelMark = _currentModelEntity.value?.mark
                    )
                )
                _loadingCreateState.postValue(false)
                return@launchSafely
            }
            // Ensures the account has a space id before the request is built.
            getAccount().ensureSpaceIdNotEmpty()

            // The tracking map travels inside the request as a JSON string.
            val currentPageTrace = Gson().toJson(trackData, Map::class.java)

            val request = generateVideoApi.referVideoToVideo(
                ReferVideoToVideoBody(
                    prompt = prompt,
                    qty = createQty,
                    videos = videos,
                    images = images,
                    resolution = resolution?.lowercase(),
                    duration = duration,
                    aspectRatio = ratio,
                    modelVersion = _currentModelEntity.value?.version,
                    userData = userData,
                    parentTaskId = parentTaskId,
                    trackData = currentPageTrace,
                    shareId = shareId,
                    shareFileIds = paramsImageList,
                    aiModelMark = _currentModelEntity.value?.mark,
                )
            )
            // Tracked only after the request returns, so failed requests send no "task_request"
            // event.
            generateTrack("task_request", trackData)
            _referToVideoCreateState.postValue(request!!.taskId)
            _loadingCreateState.postValue(false)
        }.invokeOnCompletion { exception ->
            if (exception != null && exception !is CancellationException) {
                _loadingCreateState.postValue(false)
                if (exception is CustomHttpException) {
                    RightsManager.handleError(
                        exception.code,
                        PayTrackData(
                            codeType = "fenribex_video_ref2vid_android",
                            modelMark = _currentModelEntity.value?.mark
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher, which is why the result is delivered with postValue; the default
     * algCode differs from the default currentModelAlgCode.
     */
    fun fetchPointCalculate(algCode: String = "refer_feature_video_to_video", params: Any) {
        pointJob?.cancel()
        pointJob = viewModelScope.launchSafely(context = Dispatchers.IO) {
            val memberService = memberService()
            val res = memberService.value.calculateCredits(
                algCode,
                params
            )
            _pointCalculateData.postValue(res)
        }.apply {
            invokeOnCompletion { exception ->
                if (exception != null && exception !is java.util.concurrent.CancellationException) {
                    Log.e(TAG, "Error in fetching config: ${exception.message}")
                }
            }
        }
    }


    /**
     * Builds one analytics event from the current slots and settings; callable any time, with the
     * route map passed through unchanged.
     */
    fun generateTrack(
        eventName: String,
        trackRouteData: Map<String, Any>? = null
    ) {
        val consumTimeSum = System.currentTimeMillis() - this.trackEntryTimeStmp

        // Tags follow a fixed order, so filled video1 and image2 give "video_1,image_2".
        val referenceImageArr = listOfNotNull(
            if (video1 != null) "video_1" else null,
            if (image1 != null) "image_1" else null,
            if (image2 != null) "image_2" else null,
            if (image3 != null) "image_3" else null,
            if (image4 != null) "image_4" else null
        )

        val referenceImageStr = referenceImageArr.joinToString(separator = ",")
        // Uris in the same fixed order, serialized as a JSON array; null uris are left out, so the
        // array can be shorter than the tag list.
        val originImageUrlList: List<Any> =
            listOfNotNull(video1?.uri, image1?.uri, image2?.uri, image3?.uri, image4?.uri)

        val originImageUrlStr = Gson().toJson(originImageUrlList, List::class.java)
        val videoDuration = videoConfigDuration
        val videoRatio =
            if (currentModelAlgCode == "refer_feature_video_to_video") videoConfigRadio else null
        val consumeCredit = _pointCalculateData.value?.cost

        VideoTrackManager.trackCreateVideo(
            inputText = inputPrompt,
            inputTextTagOnly = inputTextTagOnly,
            uploadType = referenceImageStr,
            assetFileId = originImageUrlStr,
            generationDuration = videoDuration,
            ratio = videoRatio,
            pointsConsumption = consumeCredit,
            operationTotalTime = (consumTimeSum / 1000).toInt(),
            generationCount = qty,
            trackRouteData = trackRouteData,
            functionName = currentModelAlgCode,
            taskType = currentModelAlgCode,
            soundEffectType = if (videoConfigOriginalSound == "yes") "original" else null,
            eventName = eventName,
            modelType = _currentModelEntity.value?.mark
        )
    }


    /**
     * Maps an upload tag to its slot; unknown tags give null.
     */
    fun getImageInfoByUploadTag(uploadTag: String): ReferenceToVideoImageInfo? {
        return when (uploadTag) {
            "image_1" -> image1
            "image_2" -> image2
            "image_3" -> image3
            "image_4" -> image4
            "video_1" -> video1
            else -> null
        }
    }

    /**
     * 获取参考视频模型版本
     */
    fun getReferVideoModelList() {
        // Loads the version list from the "rm_video_to_video_model_ver" app config in the current
        // language and parses it as JSON; load or parse errors are caught and printed, leaving the
        // list null so nothing is posted.
        viewModelScope.launchSafely {
            var list: List<LargeModel>? = null
            val lang = LanguageInstance.defaultConfigLang2()
            try {
                if (list == null) {
                    val data =
                        loadConfig(
                            "rm_video_to_video_model_ver",
                            "app",
                            null,
                            null,
                            lang,
                        )
                    // The TypeToken keeps the element type so Gson builds LargeModel items instead
                    // of generic maps.
                    list = Gson().fromJson(data, object : TypeToken<List<LargeModel>>() {}.type)
                } else {
                    MainScope().launchSafely {
                        loadConfig(
                            "rm_video_to_video_model_ver",
                            "app",
                            null,
                            null,
                            lang,
                        )
                    }.invokeOnCompletion { exception ->
                        if (exception != null && exception !is CancellationException) {
                            exception.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            list?.apply {
                Gson().toJson(this, List::class.java)
                _modelVersionList.postValue(this)
            }
        }.invokeOnCompletion { exception ->
            if (exception != null && exception !is java.util.concurrent.CancellationException) {
                Log.e(TAG, "Error in fetching config: ${exception.message}")
            }
        }
    }


    /**
     * Writes a slot by tag; null clears it and unknown tags change nothing, matching
     * getImageInfoByUploadTag.
     */
    fun updateViewModelByUploadTag(uploadTag: String, imageInfo: ReferenceToVideoImageInfo?) {
        when (uploadTag) {
            "image_1" -> image1 = imageInfo
            "image_2" -> image2 = imageInfo
            "image_3" -> image3 = imageInfo
            "image_4" -> image4 = imageInfo
            "video_1" -> video1 = imageInfo
        }
    }

}
