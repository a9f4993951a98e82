/*
 * Backs a reference-image-to-video screen. It holds up to four reference image slots plus camera,
 * ratio, resolution, duration, background-music and quantity settings, and turns them into one
 * generation request. Callers fill slots through updateViewModelByUploadTag, load models with
 * getReferVideoModelList, pick one with setCurrentVideoModelVersion and request a credit estimate
 * with fetchPointCalculate before calling createReferToVideo. The generation path reads the latest
 * estimate and the current model, so without them the cost check sees 0 and the request carries no
 * model. Results reach the UI only through LiveData: loading flags, the new task id, the credit
 * estimate and the model list.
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
import com.fenribex.ai.module.common.entity.VipType
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.forwardBuyMember
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.arouter.memberService
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.create.video.api.GenerateVideoApi
import com.fenribex.ai.module.create.video.entity.CameraControl
import com.fenribex.ai.module.create.video.entity.MirrorControl
import com.fenribex.ai.module.create.video.entity.ReferenceToVideoBody
import com.fenribex.ai.module.create.video.entity.ReferenceToVideoImageInfo
import com.fenribex.ai.module.create.video.track.VideoTrackManager
import com.fenribex.ai.module.res.R
import com.ws.thirds.pay.common.AIFeature
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope

class ReferenceToVideoViewModel : ViewModel() {
    private val TAG = "ReferenceToVideoViewModel"
    /**
     * Built once per view model; every generation request in createReferToVideo goes through this
     * instance.
     */
    private val generateVideoApi = RetrofitClient.create(GenerateVideoApi::class.java)

    // 图片信息
    var subjectImage1: ReferenceToVideoImageInfo? = null
    /**
     * Each of the four slots stays null until an image is set for its tag; createReferToVideo and
     * generateTrack use only the non-null ones.
     */
    var subjectImage2: ReferenceToVideoImageInfo? = null
    var sceneImage: ReferenceToVideoImageInfo? = null
    var styleImage: ReferenceToVideoImageInfo? = null

    // 参数字段
    var videoConfigModelPos: Int = 0
    /**
     * Its value feeds the default MirrorControl for generation and the camera movement field in
     * tracking; it is null when nothing is selected.
     */
    var selectedCameraControl: CameraControl? = null
    var videoConfigRadio: String = "9:16"
    /**
     * Compared case-insensitively with "1080p" to choose the stricter rights check, and sent
     * lowercased in the request.
     */
    var videoConfigResolution: String = "720p" // default value
    var videoConfigDuration: Int = 5 // default value
    var videoConfigAddBgmFlag: Boolean = false
    var videoConfigQtyPos: Int = 0

    /**
     * Captured when the view model is created; generateTrack reports the seconds elapsed since
     * then as total operation time.
     */
    val trackEntryTimeStmp: Long = System.currentTimeMillis()

    var inputTextTagOnly = "0"
    var inputPrompt = "0"


    /**
     * Any value above 1 makes createReferToVideo run the concurrency rights check; it is also the
     * default createQty and the reported generation count.
     */
    var qty: Int = 1

    /**
     * Holds the latest credit estimate; while it is null, the cost check in createReferToVideo
     * uses a threshold of 0.
     */
    private val _pointCalculateData = MutableLiveData<ConsumePointsResult?>(null)
    val pointCalculateData: LiveData<ConsumePointsResult?>
        get() = _pointCalculateData
    /**
     * Replaced on every fetchPointCalculate call after the previous job is cancelled, so only the
     * newest estimate is meant to be posted.
     */
    var pointJob: Job? = null // 管理积分计算的协程Job，便于取消

    private var _loadingReferToVideoState = MutableLiveData<Boolean>()
    val loadingReferToVideoLiveData: LiveData<Boolean> = _loadingReferToVideoState

    /**
     * Receives the task id of each successfully created generation.
     */
    private var _referToVideoCreateState = MutableLiveData<String>()
    val referToVideoCreateStateLiveData: LiveData<String> = _referToVideoCreateState


    private val _currentModelEntity = MutableLiveData<LargeModel?>()
    val currentModelVersionLiveData: MutableLiveData<LargeModel?> = _currentModelEntity
    /**
     * 动态列表
     */
    private var _modelVersionList = MutableLiveData<List<LargeModel>?>()
    val modelListLiveData: LiveData<List<LargeModel>?> = _modelVersionList

    private var _isSubmitting: Boolean = false
    var isSubmitting: Boolean
        get() = _isSubmitting
        set(value) {
            _isSubmitting = value
        }


    /**
     * 校验权益，不满足时抛出CustomHttpException
     */
    private suspend fun checkGenerateAvailable(type: String, modelMark: String? = null) {
        // Throws instead of returning, so a failed check aborts the surrounding coroutine;
        // createReferToVideo's completion handler then passes the error code to
        // RightsManager.handleError.
        val result = RightsManager.checkRights(
            AIFeature.VipFeature,
            payTrackData = PayTrackData(type, modelMark = modelMark)
        )
        if (!result.isValid()) {
            throw CustomHttpException(result.errorCode, result.errorMsg)
        }
    }

    /**
     * 生成视频
     */

    fun createReferToVideo(
        prompt: String,
        resolution: String? = videoConfigResolution,
        duration: Int? = 5,
        mirrorControl: MirrorControl = MirrorControl(selectedCameraControl?.value),
        ratio: String? = videoConfigRadio,
        userData: String? = null,
        trackData: Map<String, Any>?,
        parentTaskId: String? = null,
        createQty: Int = this.qty,
        addBgm: Boolean? = videoConfigAddBgmFlag,
        shareId: String? = null
    ) {
        // Loading is raised before launching; the two early returns, the success path and the
        // failure handler each lower it again.
        _loadingReferToVideoState.postValue(true)
        // A var because later checks overwrite it; the completion handler reads the last value
        // set, e.g. a 1080p request with qty 3 reports the concurrency code.
        var payTrackDataCodeType = "fenribex_video_ref2vid_android"
        viewModelScope.launchSafely {
            // 将已选图片按照index从小到大排
            val requestImages = listOfNotNull(subjectImage1, subjectImage2, sceneImage, styleImage)
                .sortedBy { it -> it.index }

            // Filled only when a non-empty shareId is given; it then lists the uri of each sorted
            // image that has one.
            val sharedImageUrl: ArrayList<String>? = if(shareId?.isNotEmpty() == true) {
                val subjectImage1Url = requestImages.mapNotNull { it.uri }
                ArrayList(subjectImage1Url)
            } else null

            val userVipInfo = getAccount().getUserVipInfo()!!

            // Uses the last estimate, e.g. a cost of 30 against 20 total credits stops here; with
            // no estimate yet the threshold is 0.
            val creditThreshold = pointCalculateData.value?.cost ?: 0

            if (creditThreshold > (userVipInfo?.vipInfo?.totalCredits ?: 0)) {
                showToast(getStr(R.string.insufficient_credits))
                _loadingReferToVideoState.postValue(false)
                // Runs after the toast so that, if rights are not valid, the thrown exception
                // reaches the completion handler's rights handling; if the check passes the
                // coroutine simply returns.
                checkGenerateAvailable(
                    payTrackDataCodeType,
                    currentModelVersionLiveData.value?.mark
                )
                return@launchSafely
            }

            // 免费用户只能使用tomoviee_2.0与tomoviee_2.1模型
            if (currentModelVersionLiveData.value?.version != "tomoviee_2.0"
                &&
                currentModelVersionLiveData.value?.version != "tomoviee_2.1"
                &&userVipInfo?.getVipType() == VipType.FREE) {
                isSubmitting=false
                _loadingReferToVideoState.postValue(false)
                forwardBuyMember(
                    PayTrackData(
                        payTrackDataCodeType,
                        modelMark = currentModelVersionLiveData.value?.mark
                    ), "basic"
                )
                return@launchSafely
            }




            // A 1080p request needs its own rights check first; a failure aborts here and the
            // request is never sent.
            if (resolution.equals("1080p", ignoreCase = true)) {
                payTrackDataCodeType = "fenribex_video_ref2vid_1080p_android"
                checkGenerateAvailable(
                    payTrackDataCodeType,
                    currentModelVersionLiveData.value?.mark
                )
            }

            // Runs after the resolution check, so for multi-quantity requests the concurrency code
            // replaces the 1080p one.
            if (this@ReferenceToVideoViewModel.qty > 1) {
                payTrackDataCodeType = QTY_PAY_TRACK_DATA_CODE_TYPE
                checkGenerateAvailable(payTrackDataCodeType, currentModelVersionLiveData.value?.mark)
            }

            getAccount().ensureSpaceIdNotEmpty()

            // The current model supplies both the mark inside the body and the version passed as a
            // separate argument.
            val response = generateVideoApi.referToVideo(
                body = ReferenceToVideoBody(
                    prompt = prompt,
                    mirrorControl = mirrorControl,
                    resolution = resolution?.lowercase(),
                    duration = duration,
                    ratio = ratio,
                    trackData = Gson().toJson(trackData, Map::class.java),
                    shareFileIds = sharedImageUrl,
                    shareId = shareId,
                    addBgm = addBgm,
                    aiModelMark = currentModelVersionLiveData.value?.mark,
                    qty = createQty,
                    images = requestImages
                ),
                modelVersion = currentModelVersionLiveData.value?.version
            )
            // Tracked only after the API call returns, so a failed request produces no
            // task_request event.
            generateTrack("task_request", trackData)
            _referToVideoCreateState.postValue(response!!.taskId)
            _loadingReferToVideoState.postValue(false)
        }.invokeOnCompletion {
            // A null cause means normal completion, which already lowered loading; cancellation is
            // skipped, so a cancelled request leaves loading as it was.
            it?.run {
                if (this !is CancellationException) {
                    _loadingReferToVideoState.postValue(false)
                    if (this is CustomHttpException) {
                        val payTrackData = PayTrackData(
                            payTrackDataCodeType,
                            modelMark = currentModelVersionLiveData.value?.mark,
                        )
                        RightsManager.handleError(this.code, payTrackData)
                    }
                }
            }
        }
    }


    fun fetchPointCalculate(algCode: String = "refer_image_to_video", params: Any) {
        // Cancelling first keeps an older estimate from being posted after a newer request has
        // started.
        pointJob?.cancel()
        pointJob = viewModelScope.launchSafely(Dispatchers.IO) {
            val service by memberService()
            val result = service.calculateCredits(algCode, params)
            // postValue because this block runs on the IO dispatcher.
            _pointCalculateData.postValue(result)
        }.apply {
            invokeOnCompletion {
                if (it != null && it !is CancellationException) {
                    Log.e(TAG, "Error in fetching config: ${it.message}")
                }
            }
        }
    }

    fun generateTrack(
        eventName: String,
        trackRouteData: Map<String, Any>? = null,
    ) {
        // Integer division below turns e.g. 12,345 ms into 12 seconds.
        val elapsed = System.currentTimeMillis() - this.trackEntryTimeStmp
        val subject1 = if (subjectImage1!=null) "subject_1" else null
        val subject2 = if (subjectImage2 != null) "subject_2" else null
        val scene = if (sceneImage != null) "scene" else null
        val style = if (styleImage != null) "style" else null
        VideoTrackManager.trackCreateVideo(
            inputText=inputPrompt,
            inputTextTagOnly=inputTextTagOnly,
            uploadType=listOfNotNull(subject1, subject2, scene, style).joinToString(","),
            assetFileId=Gson().toJson(listOfNotNull(subjectImage1?.uri, subjectImage2?.uri, sceneImage?.uri, styleImage?.uri), List::class.java),
            generationDuration=this.videoConfigDuration,
            ratio = videoConfigRadio,
            clarity=this@ReferenceToVideoViewModel.videoConfigResolution,
            cameraMovementParams=this.selectedCameraControl?.value,
            pointsConsumption = this.pointCalculateData.value?.cost,
            operationTotalTime= (elapsed/1000).toInt(),
            modelType = currentModelVersionLiveData.value?.mark,
            soundEffectType = if(this@ReferenceToVideoViewModel.videoConfigAddBgmFlag) "soundeffect" else null,
            eventName = eventName,
            trackRouteData=trackRouteData,
            functionName="refer_image_to_video",
            generationCount=this.qty
        )
    }


    /**
     * 根据uploadTag设置对应的图片信息
     */
    fun updateViewModelByUploadTag(uploadTag: String, imageInfo: ReferenceToVideoImageInfo?) {
        // Unknown tags are ignored; passing null clears the slot.
        when (uploadTag) {
            "subject_1" -> {
                subjectImage1 = imageInfo
            }

            "subject_2" -> {
                subjectImage2 = imageInfo
            }

            "scene" -> {
                sceneImage = imageInfo
            }

            "style" -> {
                styleImage = imageInfo
            }
        }
    }

    fun getImageInfoByUploadTag(uploadTag: String): ReferenceToVideoImageInfo? {
        // Accepts the same tags as updateViewModelByUploadTag; any other tag yields null.
        when (uploadTag) {
            "subject_1" -> {
                return subjectImage1
            }

            "subject_2" -> {
                return subjectImage2
            }

            "scene" -> {
                return sceneImage
            }

            "style" -> {
                return styleImage
            }
        }
        return null
    }

    fun getReferVideoModelList() {
        viewModelScope.launchSafely {
            // Starts null, so loading goes through the branch after the elvis, which parses the
            // config JSON into this list.
            var referVideoModelList: List<LargeModel>? = null
            try {
                referVideoModelList?.let {
                    MainScope().launchSafely {
                        loadConfig(
                            "rm_video_refrence_model_ver",
                            "app",
                            null,
                            null,
                            "all"
                        )
                    }.invokeOnCompletion {
                        if (it != null && it !is CancellationException) {
                            it.printStackTrace()
                        }
                    }
                } ?: let {
                    val json = loadConfig(
                        "rm_video_refrence_model_ver",
                        "app",
                        null,
                        null,
                        "all"
                    )
                    // A parse failure lands in the catch below and leaves the list null, so
                    // nothing is posted.
                    referVideoModelList = Gson().fromJson(json, object : TypeToken<List<LargeModel>>() {}.type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Only a non-null list is posted, so observers keep the previous list when loading
            // fails.
            referVideoModelList?.let {
                _modelVersionList.postValue(it)
            }
        }.invokeOnCompletion {
            if (it != null && it !is CancellationException) {
                Log.e(TAG, "Error in fetching config: ${it.message}")
            }
        }
    }
    fun setCurrentVideoModelVersion(version: LargeModel?){
        // setValue must be called on the main thread, unlike the postValue calls elsewhere in this
        // class.
        _currentModelEntity.setValue(version)
    }

    companion object {
        /**
         * Replaces the pay tracking code whenever qty is above 1.
         */
        private const val QTY_PAY_TRACK_DATA_CODE_TYPE =  "fenribex_task_concurrency_android"
    }
}
