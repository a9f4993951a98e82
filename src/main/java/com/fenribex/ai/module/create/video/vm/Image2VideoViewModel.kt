/*
 * Loads video-generation settings and submits image-to-video or text-to-video jobs.
 * getVideoModelList posts the model list from remote config, and the UI picks one with
 * setCurrentVideoModelVersion. fetchPointCalculate posts the credit cost, and getLeisureTaskConfig
 * posts whether leisure mode is offered. imageToVideo reads the selected model and the cached
 * cost, runs credit and membership gates, works out width and height from the model's size config,
 * and calls the API. It reports results through its callback, from the coroutine on success or
 * from the completion handler on failure, so the model and cost should be loaded before
 * submitting.
 */
package com.fenribex.ai.module.create.video.vm

import android.util.Log
import android.util.Size
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.fenribex.ai.module.common.entity.ConsumePointsResult
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.LargeModelSizeConfig
import com.fenribex.ai.module.common.entity.VipType
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.forwardBuyMember
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.arouter.memberService
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.create.video.api.GenerateVideoApi
import com.fenribex.ai.module.create.video.entity.CameraControl
import com.fenribex.ai.module.create.video.entity.ImageToVideoBody
import com.fenribex.ai.module.create.video.entity.MirrorControl
import com.fenribex.ai.module.create.video.entity.TextToVideoBody
import com.fenribex.ai.module.res.R as RR
import com.ws.thirds.pay.common.AIFeature
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import unnamed.LeisureTaskEntity

class Image2VideoViewModel : ViewModel() {

    private val TAG = "Image2VideoViewModel"

    // 图生视频API接口
    private val generateVideoApi = RetrofitClient.create(GenerateVideoApi::class.java)
    /**
     * Latest cost estimate. imageToVideo reads its cost, and a null value counts as zero.
     */
    private val _pointCalculateData = MutableLiveData<ConsumePointsResult?>(null)
    /**
     * Starts false and stays false until getLeisureTaskConfig posts a value.
     */
    private val _leisureOpen = MutableLiveData<Boolean>(false)
    /**
     * Selected model. imageToVideo reads its version, mark, isNoTailFrame flag and valuesConfig
     * from here.
     */
    private val _currentModelEntity : MutableLiveData<LargeModel?> = MutableLiveData()
    /**
     * Kept so each new fetchPointCalculate call can cancel the request still in flight before
     * starting its own.
     */
    var pointJob : Job? = null
    var selectedCameraControl: CameraControl? = null // 存储选中的摄影控制数据

    /** 创作中 **/
    private var _isSubmitting = false
    /**
     * Plain pass-through to the backing field. imageToVideo clears it on its early-exit branches,
     * and setting it to true is left to callers.
     */
    var isSubmitting: Boolean
        get() = _isSubmitting
        set(value) {
            _isSubmitting = value
        }
    fun getLeisureOpen(): LiveData<Boolean> = _leisureOpen
    fun getPointCalculateData(): LiveData<ConsumePointsResult?> = _pointCalculateData

    /** 当前选中的模型版本 */
    val currentModelVersionLiveData = _currentModelEntity
    /** 全局视频模型版本列表 */
    private var _modelVersionList = MutableLiveData<MutableList<LargeModel>>()
    val modelListLiveData: LiveData<MutableList<LargeModel>> = _modelVersionList

    /**
     * Uses setValue, so LiveData requires this call on the main thread.
     */
    fun setCurrentVideoModelVersion(version: LargeModel?) {
        _currentModelEntity.value = version
    }

    /**
     * Posted true when imageToVideo starts and false on each exit path, including the failure
     * handler.
     */
    private var _loadingCreateState = MutableLiveData<Boolean>()
    val loadingCreateLiveData: LiveData<Boolean> = _loadingCreateState

    /**
     * params is passed unchanged to calculateCredits along with algCode.
     */
    fun fetchPointCalculate(algCode : String = "image_to_video", params : Any){
        pointJob?.cancel()
        // Runs on the IO dispatcher, so the result is delivered with postValue.
        pointJob = viewModelScope.launchSafely (Dispatchers.IO){
            val response = memberService().value.calculateCredits(algCode,params)
            _pointCalculateData.postValue(response)
            response.toString()
        }
        // Cancellation is expected when a newer request replaces this one, so it is not logged. On
        // other failures the previous estimate stays in place.
        pointJob?.invokeOnCompletion {
            val e = if (it is CancellationException) null else it
            e?.let { ex ->
                Log.e(TAG, "Error in fetching config: ${ex.message}")
            }
        }
    }

    fun getLeisureTaskConfig() {
        viewModelScope.launchSafely(context = Dispatchers.IO) {
            //休闲任务列表
            val leisureInfo: LeisureTaskEntity? = try {
                // A load or parse failure is caught and becomes null, so no flag is posted and the
                // current value stays.
                val configString: String? = loadConfig("tmai_leisure_task_list", "sys", null, null, "all")
                configString?.let { Gson().fromJson<LeisureTaskEntity>(it, LeisureTaskEntityTypeToken().type) }
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            }

            // 获取休闲任务配置
            if (leisureInfo != null) {
                // A null VIP info makes the !! throw, and the handler below treats that like any
                // other failure.
                val vipInfo = getAccount().getUserVipInfo()!!
                _leisureOpen.postValue(leisureInfo.isImageToVideoSupported(vipInfo))
            }
        }.invokeOnCompletion {
            val e = if (it is CancellationException) null else it
            e?.let { ex ->
                Log.e(TAG, "Error in fetching leisure task config: ${ex.message}")
                // When the lookup fails, the leisure option is reported as open instead of staying
                // hidden.
                _leisureOpen.postValue(true)
            }
        }
    }

    fun getVideoModelList() {
        viewModelScope.launchSafely {
            val configLang: String = LanguageInstance.defaultConfigLang()
            val productId = LanguageInstance.productId().toString()
            //图生视频模型列表
            val largeModelList:MutableList<LargeModel>? = try{
                // The config is keyed by product id and config language, so the list can differ
                // per product and locale.
                val configString: String? = loadConfig("rm_video_model_ver", productId, null, null, configLang)
                configString?.let {
                    Gson().fromJson<MutableList<LargeModel>>(it, LargeModelListTypeToken().type)
                }
            }catch (e:Exception){
                e.printStackTrace()
                null
            }

            // 获取图生视频逻辑
            if (largeModelList != null) {
                val largeModelString = Gson().toJson(largeModelList, MutableList::class.java)
                // Posted only after a successful parse. On failure the earlier list is kept.
                _modelVersionList.postValue(largeModelList)
            }
        }.invokeOnCompletion {
            val e = if (it is CancellationException) null else it
            e?.let { ex ->
                Log.e(TAG, "Error in fetching config: ${ex.message}")
            }
        }
    }

    // 图生视频
    fun imageToVideo(
        firstImageUri: String?,
        tailImageUri: String?,
        prompt: String,
        resolution: String,
        duration: Int? = 5,
        mirrorControl: MirrorControl = MirrorControl(""),
        ratio: String,
        userData: String? = null,
        trackData: String? = null,
        parentTaskId: String? = null,
        qty: Int = 1,
        idle: Int = 0,
        shareId: String? = null,
        addBgm: Boolean?= null,
        mouthDrive: Boolean?= null,
        tracingOriginId: String?= null,
        tracingResId: String?= null,
        resSuccess: (String?, String?, Int?) -> Unit
    ) {
        // Posted before the coroutine starts, so the loading state shows at once.
        _loadingCreateState.postValue(true)

        // The completion handler reads this variable, so it tracks the last branch reached. With
        // resolution "1080p" and qty 2, it ends up as the concurrency code.
        var payCode = "fenribex_video_img2vid_android"
        viewModelScope.launchSafely {
            val userInfo = getAccount().getUserVipInfo()!!
            // Uses the estimate from the last fetchPointCalculate. With cost 30 and 20 total
            // credits, the toast is shown and submission stops. If no estimate was fetched, the
            // cost is 0 and the check passes.
            val sCost = _pointCalculateData.value?.cost ?: 0
            val credit = userInfo.vipInfo?.totalCredits ?: 0
            if (sCost > credit) {
                showToast(getStr(RR.string.insufficient_credits))
                _isSubmitting = false
                // After the toast, the rights check still runs. If it throws, the failure path
                // lets RightsManager handle the error code.
                checkGenerateAvailable("fenribex_video_img2vid_android", _currentModelEntity.value?.mark)
                _loadingCreateState.postValue(false)
                return@launchSafely
            }
            // Must come before the general idle check so idle tasks at 1080p use their own pay
            // code. Both checks send non-premium users to the premium purchase.
            if (idle == 2 && userInfo.getVipType() != VipType.PREMIUM && resolution.equals("1080p",ignoreCase = true)) {
                _isSubmitting = false
                forwardBuyMember(PayTrackData("fenribex_video_img2vid_Idletask&1080p_android",modelMark = _currentModelEntity.value?.mark), "premium")
                _loadingCreateState.postValue(false)
                return@launchSafely
            }
            if (idle == 2 && userInfo.getVipType() != VipType.PREMIUM) {
                _isSubmitting = false
                forwardBuyMember(PayTrackData("fenribex_video_img2vid_idletask_android",modelMark = _currentModelEntity.value?.mark), "premium")
                _loadingCreateState.postValue(false)
                return@launchSafely
            }
            // Free users may use only tomoviee_2.0 or tomoviee_2.1. With no model selected, the
            // version is null, so a free user is also sent to the basic purchase.
            if (_currentModelEntity.value?.version != "tomoviee_2.0" &&
                _currentModelEntity.value?.version != "tomoviee_2.1" &&
                userInfo.getVipType() == VipType.FREE
            ) {
                _isSubmitting = false
                forwardBuyMember(PayTrackData("fenribex_video_img2vid_android",modelMark = _currentModelEntity.value?.mark), "basic")
                _loadingCreateState.postValue(false)
                return@launchSafely
            }
            // Each of these rights checks throws when it fails, which aborts the coroutine before
            // any request is sent.
            if (resolution.equals("1080p", true)) {
                payCode = "fenribex_video_img2vid_1080p_android"
                checkGenerateAvailable("fenribex_video_img2vid_1080p_android", _currentModelEntity.value?.mark)
            }
            if (qty > 1) {
                payCode = "fenribex_task_concurrency_android"
                checkGenerateAvailable("fenribex_task_concurrency_android", _currentModelEntity.value?.mark)
            }

            // 确保 space_id 已获取
            getAccount().ensureSpaceIdNotEmpty()

            // A model without a tail frame gets one image. If the first image is empty, the tail
            // moves into its place: first null and tail "a" gives imgUrl1 "a" and imgUrl2 null.
            val isNoTailFrame = _currentModelEntity.value?.isNoTailFrame == true
            val imgUrl1 = if (isNoTailFrame && firstImageUri.isNullOrEmpty()) tailImageUri else firstImageUri
            val imgUrl2 = if (isNoTailFrame) null else tailImageUri
            // Null when no model is selected or the config has no match. Width and height are then
            // sent as null.
            val modelEntity = _currentModelEntity.value?.let { entity ->
                findSizeInConfig(
                    entity,
                    ratio,
                    resolution
                )
            }
            // With no image at all, the same options go to the text-to-video endpoint instead. The
            // model version is the second argument in both branches.
            val response = if (firstImageUri.isNullOrEmpty() && tailImageUri.isNullOrEmpty()) {
                generateVideoApi.textToVideo(
                    TextToVideoBody(
                        width = modelEntity?.width,
                        height = modelEntity?.height,
                        duration = duration,
                        mirrorControl = mirrorControl,
                        prompt = prompt,
                        ratio = ratio,
                        resolution = resolution,
                        userData = userData,
                        trackData = trackData,
                        parentTaskId = parentTaskId,
                        tracingResId = tracingResId,
                        tracingOriginId = tracingOriginId,
                        aiModelMark = _currentModelEntity.value?.mark,
                        addBgm = addBgm,
                        mouthDrive = mouthDrive,
                        qty = qty,
                        idle = idle
                    ),_currentModelEntity.value?.version
                )
            } else {
                generateVideoApi.imageToVideo(
                    ImageToVideoBody(
                        width = modelEntity?.width,
                        height = modelEntity?.height,
                        refreshId = 0,
                        firstImageUri = imgUrl1,
                        tailImageUri = imgUrl2,
                        prompt = prompt,
                        mirrorControl = mirrorControl,
                        resolution = resolution,
                        duration = duration,
                        ratio = ratio,
                        currentTag = "itv",
                        userData = userData,
                        tracingResId = tracingResId,
                        tracingOriginId = tracingOriginId,
                        trackData = trackData,
                        parentTaskId = parentTaskId,
                        aiModelMark = _currentModelEntity.value?.mark,
                        shareFileIds = if (shareId.isNullOrEmpty()) null else {
                            // Always two entries, with an empty string for a missing image. For
                            // example, imgUrl2 null gives ["x", ""].
                            listOf(imgUrl1 ?: "", imgUrl2 ?: "")
                        },
                        shareId = shareId,
                        addBgm = addBgm,
                        mouthDrive = mouthDrive,
                        qty = qty,
                        idle = idle
                    ),_currentModelEntity.value?.version
                )
            }
            _loadingCreateState.postValue(false)
            // On success the callback gets ("", taskId, 0). A null response makes the !! throw,
            // and that is handled as a failure.
            resSuccess.invoke("", response!!.taskId, 0)
        }.invokeOnCompletion {
            // Failures other than cancellation end up here. The message text depends on whether a
            // network is available.
            val e = if (it is CancellationException) null else it
            e?.let { ex ->
                _loadingCreateState.postValue(false)
                val onFailMessage =
                    if (hasNetwork()) RR.string.task_failed else RR.string.network_unavailable
                if (ex is CustomHttpException){
                    // When handleError returns true, the callback gets a null message instead of a
                    // failure text, along with the HTTP code.
                    if (RightsManager.handleError(ex.code, PayTrackData(payCode,modelMark = _currentModelEntity.value?.mark))) {
                        resSuccess.invoke(null, "", ex.code)
                    } else {
                        Log.e(TAG, "Error ${ex.message},code: ${ex.code}")
                        resSuccess.invoke(
                            getStr(onFailMessage),
                            "",
                            ex.code
                        )
                    }
                }else{
                    // Failures that are not HTTP errors are reported with code -1.
                    resSuccess.invoke(
                        getStr(onFailMessage),
                        "",
                        -1
                    )
                }
            }
        }
    }

    /**
     * 内部判断URL是否为短链接
     */
    fun isShortUrl(fileId: String): Boolean {
        // True only for non-empty ids with the "pcloud/" prefix.
        return fileId.isNotEmpty() && fileId.startsWith("pcloud/")
    }

    /**
     * Clears the loading state, then throws CustomHttpException with the checker's error code and
     * message. Callers rely on this throw to stop submission.
     */
    private suspend fun checkGenerateAvailable(type: String,modelMark:String?=null){
        val checker = RightsManager.checkRights(AIFeature.VipFeature, payTrackData = PayTrackData(type,modelMark = modelMark))
        if(!checker.isValid()){
            _loadingCreateState.postValue(false)
            throw CustomHttpException(checker.errorCode, checker.errorMsg)
        }
    }

    /**
     * Returns the value of the first key that matches ignoring case, so "1080P" finds "1080p". A
     * null or empty map or a blank key returns null.
     */
    private fun <V> findIgnoreCase(
        map: Map<String, V?>?,
        key: String?
    ): V? {
        return if (map != null && map.isNotEmpty() && !key.isNullOrBlank()) {
            map.entries.firstOrNull { it.key.equals(key, ignoreCase = true) }?.value
        } else null
    }

    /**
     * 从 LargeModel 配置中查找匹配的宽高
     *
     * 该方法通过分辨率和比例标签在模型的 valuesConfig 配置中查找对应的尺寸信息。
     * 配置结构为：Map<分辨率, Map<比例标签, 尺寸配置>>
     *
     * @param model 大模型实体，包含尺寸配置
     * @param ratioLabel 比例标签(label)，如 "9:16"、"16:9" 等
     * @param resolutionFormat 分辨率格式，如 "1080p"
     * @return 匹配的宽高尺寸，如果未找到则返回 null
     */
    private fun findSizeInConfig(model: LargeModel, ratioLabel: String?, resolutionFormat: String?): Size? {
        if(ratioLabel.isNullOrEmpty() || resolutionFormat.isNullOrEmpty()) return null
        val sizeMap = model.valuesConfig
        if (sizeMap.isNullOrEmpty()) return null
        // First level is resolution, second level is ratio label. A miss at either level returns
        // null.
        val findIgnoreCaseRes = findIgnoreCase(sizeMap, resolutionFormat)
        if(findIgnoreCaseRes == null) return null
        val entity : LargeModelSizeConfig? = findIgnoreCase(findIgnoreCaseRes, ratioLabel)
        if(entity == null) return null
        val width = entity.width
        val height = entity.height
        // Missing or non-positive sizes are rejected, so a width of 0 returns null instead of a
        // zero Size.
        if(width == null || height == null || width <= 0 || height <= 0) return null
        return Size(width, height)
    }
}
