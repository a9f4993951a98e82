/*
 * Holds the state behind the photo-creation screen and turns the user's choices into network calls
 * whose results reach the UI through LiveData. Most network actions launch a coroutine in
 * viewModelScope and attach a completion handler; the inline handlers ignore cancellation and, on
 * failure, log the error and post null or an action that carries the error. Generation, credit
 * estimates and reference-image recognition are handed to request functions that receive this
 * ViewModel, while the character library methods call CharacterLibApi directly and report through
 * characterActionLiveData. Callers set fields such as shareId and originImageUrl, and later calls
 * read them, so they must be filled before canAddToCharacter or imageRecognition runs. Ratio,
 * resolution and quantity options are built locally, while generation modes and prompt templates
 * come from cached remote config.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

import ArouterRouterHolder.ArouterRouterHelper
import config.FeatureFlags as PromptLengthFlags
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import android.util.Size
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.ConsumePointsResult
import com.fenribex.ai.module.common.entity.ModelConfigData
import com.fenribex.ai.module.common.entity.RatioSizeMapper
import com.fenribex.ai.module.common.entity.getText
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.hasNetwork
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.helper.arouter.memberService
import com.fenribex.ai.module.common.helper.arouter.taskService
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.service.MemberService
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.photo.api.CharacterLibApi
import com.fenribex.ai.module.photo.api.PhotoApi
import com.fenribex.ai.module.photo.entity.AddCharacterBody
import com.fenribex.ai.module.photo.entity.AiPhotoDraft
import com.fenribex.ai.module.photo.entity.CharacterAction
import com.fenribex.ai.module.photo.entity.CharacterAddAction
import com.fenribex.ai.module.photo.entity.CharacterDeleteAction
import com.fenribex.ai.module.photo.entity.CharacterInfo
import com.fenribex.ai.module.photo.entity.CharacterList
import com.fenribex.ai.module.photo.entity.CharacterListBody
import com.fenribex.ai.module.photo.entity.CharacterUpdateAction
import com.fenribex.ai.module.photo.entity.DeleteCharacterBody
import com.fenribex.ai.module.photo.entity.GenerateMode
import com.fenribex.ai.module.photo.entity.ImageRecognitionBody
import com.fenribex.ai.module.photo.entity.PhotoQuantity
import com.fenribex.ai.module.photo.entity.PromptTemplate
import com.fenribex.ai.module.photo.entity.PromptTemplatesEntity
import com.fenribex.ai.module.photo.entity.Ratio
import com.fenribex.ai.module.photo.entity.ReferenceType
import com.fenribex.ai.module.photo.entity.Resolution
import com.fenribex.ai.module.photo.entity.UpdateCharacterBody
import com.fenribex.ai.module.photo.track.PhotoTrackManager
import com.fenribex.ai.module.res.R
import com.ws.thirds.pay.common.AIFeature
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager
import java.io.Serializable
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

class CreatePhotoViewModel : ViewModel() {
    val photoApi: PhotoApi = PhotoApi.create()
    private val characterLibApi: CharacterLibApi = CharacterLibApi.create()
    /**
     * Generation failures post null here, so observers must treat null as a failed launch; the
     * public alias is also mutable, so outside code can post to it too.
     */
    private val _createTaskLiveData = MutableLiveData<String?>()
    val createTaskLiveData: MutableLiveData<String?> = _createTaskLiveData

    val _consumeCreditsLiveData = MutableLiveData<ConsumePointsResult>()
    val consumeCreditsLiveData: LiveData<ConsumePointsResult> = _consumeCreditsLiveData

    /**
     * Holds the last loaded character page, or null after a failed load; canAddToCharacter and
     * getDefaultName read its current value directly, so they only see what has been loaded so
     * far.
     */
    private val _charactersLiveData = MutableLiveData<CharacterList?>()
    val charactersLiveData: LiveData<CharacterList?> = _charactersLiveData

    /**
     * Every add, update or delete posts one action here; inline failures set error on the action
     * instead of posting nothing.
     */
    val _characterActionLiveData = MutableLiveData<CharacterAction>()
    val characterActionLiveData: LiveData<CharacterAction> = _characterActionLiveData

    val memberService: MemberService by memberService()

    /**
     * Maps the reference tab position to its ReferenceType; changeReferenceType looks positions up
     * here, so only 0, 1 and 2 give a value.
     */
    val referImages: MutableMap<Int, ReferenceType> = mutableMapOf(
        0 to ReferenceType.Character(),
        1 to ReferenceType.Body(),
        2 to ReferenceType.Posture()
    )
    val isCreateTaskButtonEnabledLiveData = MutableLiveData<Pair<Int, Boolean>>()
    /**
     * Starts on position 0 and reads referImages while initializing, so it must stay declared
     * below that map.
     */
    val _referenceTypeLiveData = MutableLiveData(referImages[0])
    val referenceTypeLiveData: LiveData<ReferenceType?> = _referenceTypeLiveData
    private val _promptTemplateLiveData = MutableLiveData<List<PromptTemplate>?>()
    val promptTemplateLiveData: LiveData<List<PromptTemplate>?> = _promptTemplateLiveData
    
    var prompt: CharSequence? = null

    var localImagePath: String? = null
    var uploadJobId: String? = null
    
    /**
     * When set, canAddToCharacter returns false, and imageRecognition sends it in the request
     * body.
     */
    var shareId: String? = null
    /**
     * imageRecognition sends this as its only image URL, or an empty string when it is null.
     */
    var originImageUrl: String? = null
    
    var draft: AiPhotoDraft? = null

    // Non-blank, distinct values; null when none are left
    fun buildOriginArr(vararg args: String?): List<String>? {
        // Example: ("a", null, " ", "a", "b") gives ["a", "b"]; if every argument is null or blank
        // the result is null, not an empty list.
        return args.filterNotNull().filter { it.isNotBlank() }.distinct().ifEmpty { null }
    }

    /**
     * Same launch pattern as the two estimates below, but it also passes the prompt and reference
     * type; failures go to CalculateCreditsExceptionHandler rather than to an inline handler.
     */
    fun calculateCredits(
        prompt: String, ratio: Ratio, resolution: Resolution,
        quantity: PhotoQuantity, mode: GenerateMode? = null,
        resourceType: ReferenceType
    ) {
        viewModelScope.launchSafely {
            calculateCreditsRequest(
                ratio = ratio,
                resolution = resolution,
                resourceType = resourceType,
                quantity = quantity,
                generateMode = mode,
                prompt = prompt
            )
        }.invokeOnCompletion(CalculateCreditsExceptionHandler())
    }

    fun calculateTextToImageCredits(
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity,
        mode: GenerateMode? = null
    ) {
        viewModelScope.launchSafely {
            calculateTextToImageCreditsRequest(
                ratio = ratio,
                resolution = resolution,
                quantity = quantity,
                generateMode = mode
            )
        }.invokeOnCompletion(CalculateTextToImageCreditsExceptionHandler())
    }

    fun calculateImageToImageCredits(
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity
    ) {
        viewModelScope.launchSafely {
            calculateImageToImageCreditsRequest(
                ratio = ratio,
                resolution = resolution,
                quantity = quantity
            )
        }.invokeOnCompletion(CalculateImageToImageCreditsExceptionHandler())
    }

    // Throws when the user lacks the rights to generate
    suspend fun checkGenerateAvailable() {
        val res = RightsManager.checkRights(
            AIFeature.VipFeature,
            payTrackData = PayTrackData("fenribex_img_ref2img_android")
        )
        // A failed rights check becomes a CustomHttpException with the rights error code and
        // message, so inside a launched block it reaches the completion handler just like a server
        // error.
        if (!res.isValid()) {
            throw CustomHttpException(res.errorCode, res.errorMsg)
        }
    }

    /**
     * Requests one page of up to 50 characters and replaces the LiveData value with it; pages are
     * not merged, so loading another page overwrites the earlier list.
     */
    fun getCharacters(page: Int = 1) {
        viewModelScope.launchSafely {
            val result = characterLibApi.getCharacters(
                CharacterListBody(
                    page = page,
                    page_size = 50
                )
            )
            _charactersLiveData.postValue(result)
        }.invokeOnCompletion {
            // Cancellation, such as when viewModelScope is cancelled as the ViewModel is cleared,
            // is not reported as a failure.
            if (it is CancellationException) return@invokeOnCompletion
            if (it != null) {
                it.printStackTrace()
                _charactersLiveData.postValue(null)
            }
        }
    }

    /**
     * True only when no shareId is set and no loaded character has the same file_id; before any
     * list is loaded the lookup finds nothing, so only shareId decides. TextUtils.equals treats
     * two null ids as equal.
     */
    fun canAddToCharacter(fileId: String?): Boolean = shareId.isNullOrEmpty() &&
            _charactersLiveData.value?.list?.find { TextUtils.equals(it.file_id, fileId) } == null

    // Next default character name: the format followed by the highest existing number + 1
    fun getDefaultName(format: String): String {
        // Any exception in building or matching falls back to the format followed by 1.
        return runCatching {
            // format goes into the pattern as is, followed by one captured run of digits, and the
            // anchors make the whole name match.
            val pattern = "^$format(\\d+)$".toRegex()

            _charactersLiveData.value?.list?.orEmpty()
                .orEmpty()
                .filter { !it.name.isNullOrEmpty() }
                .mapNotNull {
                    // Names that don't match, or whose digits overflow Int, are dropped. Example:
                    // format "Role" with names "Role2", "Role7" and "Other" gives numbers 2 and 7,
                    // so the result is "Role8"; with no matches it is "Role1".
                    pattern.find(it.name!!)?.groupValues?.get(1)?.toIntOrNull()
                }
                .let { numbers ->
                    val nextIndex = (numbers.maxOrNull() ?: 0) + 1
                    "$format$nextIndex"
                }
        }.getOrElse {
            "$format${1}"
        }
    }

    // Generation models configured for the given algorithm code
    fun getGenerateModeTypes(context: Context, algCode: String): List<GenerateMode>? {
        // Any failure, such as a missing config, an empty array or no entry for algCode, makes the
        // result null, the same as when isShow is false.
        return runCatching {
            val langCode: String =
                LanguageInstance.defaultConfigLang()
            val config =
                MMKVManager.getConfigByKey("tm_model_ver", null, langCode)
            // The cached tm_model_ver config must be a JSON array whose first object holds one
            // entry for each algorithm code.
            val jsonArray = JsonParser.parseString(config).asJsonArray
            val algCodeObject = jsonArray[0].asJsonObject.getAsJsonObject(algCode)
            val gson = Gson()
            // The entry is serialized back to text so Gson can map it onto ModelConfigData.
            val jsonString = gson.toJson(algCodeObject)
            val modelConfigData =
                gson.fromJson<ModelConfigData>(jsonString, ModelConfigData::class.java)
            if (!modelConfigData.isShow) {
                null
            } else {
                // A null data list also yields null; the name and desc of each entry are resolved
                // through getText.
                modelConfigData.data?.map {
                    GenerateMode(it.icon, it.name.getText(), it.desc.getText(), it.version, it.isVip)
                }
            }
        }.getOrNull()
    }

    /**
     * Quantities 1 through 4, built from index + 1.
     */
    fun getQuantities(): List<PhotoQuantity> = List(4) {
        PhotoQuantity(it + 1)
    }

    /**
     * getSize passes each entry's format string to RatioSizeMapper; the last argument runs 0 to 2
     * in list order.
     */
    fun getResolutions(context: Context): List<Resolution> = listOf(
        Resolution(context.getString(com.fenribex.ai.module.res.R.string.regular_quality), "360P", 0),
        Resolution(context.getString(com.fenribex.ai.module.res.R.string.standard_quality), "720P", 1),
        Resolution(context.getString(com.fenribex.ai.module.res.R.string.high_quality), "1080P", 2)
    )

    /**
     * getSize reads wRatio and hRatio from these entries to work out the output size.
     */
    fun getAllRatio(): List<Ratio> = listOf(
        Ratio(com.fenribex.ai.module.res.R.drawable.rm_ic32_ratio_9_16_normal, 9, 16),
        Ratio(com.fenribex.ai.module.res.R.drawable.rm_ic32_ratio_4_3_normal, 4, 3),
        Ratio(com.fenribex.ai.module.res.R.drawable.rm_ic32_ratio_3_4_normal, 3, 4),
        Ratio(com.fenribex.ai.module.res.R.drawable.rm_ic32_ratio_1_1_normal, 1, 1),
        Ratio(com.fenribex.ai.module.res.R.drawable.rm_ic32_ratio_16_9_normal, 16, 9),
        Ratio(com.fenribex.ai.module.res.R.drawable.rm_ic32_ratio_2_3_normal, 2, 3),
    )

    data class UserData(val distinct_id: String? = null) : Serializable

    /**
     * modelMark is not sent with the request; it is used only to tag PayTrackData when a rights
     * error is handled.
     */
    fun referImageToImage(
        prompt: String,
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity,
        resourceType: ReferenceType,
        parentTaskId: String? = null,
        shareId: String? = null,
        shareFileIds: List<String>? = null,
        tracingResId: String? = null,
        tracingOriginId: String? = null,
        trackData: Map<String, Any?>? = null,
        modelMark: String? = null
    ) {
        viewModelScope.launchSafely {
            // Calls the request function that takes this ViewModel as model, not this method
            // itself, since the arguments differ; a null trackData becomes an empty map.
            referImageToImage(
                ratio = ratio,
                resolution = resolution,
                quantity = quantity,
                model = this@CreatePhotoViewModel,
                resourceType = resourceType,
                tracingOriginId = tracingOriginId,
                trackData = trackData.orEmpty(),
                prompt = prompt,
                tracingResId = tracingResId,
                parentTaskId = parentTaskId,
                shareId = shareId
            )
        }.invokeOnCompletion {
            if (it is CancellationException) return@invokeOnCompletion
            if (it != null) {
                it.printStackTrace()
                // The null task result is posted before any toast, so observers see the failure
                // whatever message follows.
                createTaskLiveData.postValue(null)
                if (it is CustomHttpException) {
                    // A toast is shown only if RightsManager.handleError did not take the error
                    // code and the task service does not report a full queue; otherwise those
                    // handlers deal with informing the user.
                    if (!RightsManager.handleError(
                            it.code,
                            PayTrackData(
                                "fenribex_img_ref2img_android",
                                modelMark = modelMark
                            )
                        ) && !taskService().value.isTaskQueueFull(
                            it
                        )
                    ) {
                        showToast(it.message ?: getStr(R.string.generate_failed))
                    }
                } else {
                    // Non-HTTP errors show the generic failure, or the no-network message when
                    // there is no connection.
                    showToast(
                        if (hasNetwork()) R.string.generate_failed else R.string.network_unavailable
                    )
                }
            }
        }
    }

    fun changeReferenceType(position: Int) {
        // A position outside 0..2 sets null, since the map has no such key; setting value directly
        // requires the main thread.
        _referenceTypeLiveData.value = referImages[position]
    }

    /**
     * Error handling matches referImageToImage, but it tags the text-to-image pay track id with no
     * model mark, and trackData is passed on as given, null included.
     */
    fun textToImage(
        prompt: String,
        ratio: Ratio,
        resolution: Resolution,
        quantity: PhotoQuantity,
        mode: GenerateMode? = null,
        parentTaskId: String? = null,
        tracingResId: String? = null,
        tracingOriginId: String? = null,
        trackData: Map<String, Any?>? = null
    ) {
        viewModelScope.launchSafely {
            requestTextToImage(
                ratio = ratio,
                resolution = resolution,
                quantity = quantity,
                mode = mode,
                tracingOriginId = tracingOriginId,
                trackData = trackData,
                prompt = prompt,
                tracingResId = tracingResId,
                parentTaskId = parentTaskId
            )
        }.invokeOnCompletion {
            if (it is CancellationException) return@invokeOnCompletion
            if (it != null) {
                it.printStackTrace()
                createTaskLiveData.postValue(null)
                if (it is CustomHttpException) {
                    if (!RightsManager.handleError(
                            it.code,
                            PayTrackData("fenribex_img_text2img_android", modelMark = null)
                        ) && !taskService().value.isTaskQueueFull(
                            it
                        )
                    ) {
                        showToast(it.message ?: getStr(R.string.generate_failed))
                    }
                } else {
                    showToast(if (hasNetwork()) R.string.generate_failed else R.string.network_unavailable)
                }
            }
        }
    }

    fun imageRecognition(fileId: String, mark: String, callback: (String?, Throwable?) -> Unit) {

        viewModelScope.launchSafely {
            val imageUrl = originImageUrl ?: ""
            // The body holds the file id, shareId, originImageUrl (or an empty string) as its only
            // image, and the mark.
            val result = photoApi.imageRecognition(ImageRecognitionBody(fileId, shareId, mutableListOf(imageUrl), mark))
            // A null response throws here and ends in the completion handler, which reports it
            // through the callback.
            val taskId = result!!.taskId
            val taskService = ArouterRouterHelper.instance().build("/module_task/task_service").navigation() as? TaskService
            // The new task is registered with the task service found by its router path; if that
            // lookup does not yield a TaskService, the safe cast gives null and registration is
            // skipped.
            taskService?.addTask(taskId, 1)
            // Success is delivered on the main thread; failures come from the completion handler,
            // which does not switch threads.
            withContext(Dispatchers.Main) {
                callback.invoke(taskId, null)
            }
        }.invokeOnCompletion {
            if (it is CancellationException) return@invokeOnCompletion
            if (it != null) {
                callback.invoke(null, it)
            }
        }
    }

    fun imageRecognition(resourceType: ReferenceType, callback: (Throwable?) -> Unit) {
        // The start time is stamped before launch so the measured recognition time covers the
        // whole request; errors go to ImageRecognitionErrorHandler with the same type and
        // callback.
        resourceType.startRecognitionTime = SystemClock.elapsedRealtime()
        viewModelScope.launchSafely {
            runImageRecognition(resourceType,this@CreatePhotoViewModel,callback)
        }.invokeOnCompletion(ImageRecognitionErrorHandler(resourceType,callback))
    }

    fun getSize(ratio: Ratio,resolution: Resolution) : Size{
        return getSize(ratio.wRatio,ratio.hRatio,resolution.format)
    }

    private fun getSize(wRatio: Int, hRatio: Int, format: String): Size {
        return RatioSizeMapper.getSize(wRatio, hRatio, format)
    }

    /**
     * startTime must come from SystemClock.elapsedRealtime, because the tracked duration subtracts
     * it from that clock; the duration is whole seconds, e.g. 2,500 ms tracks as 2.
     */
    fun addCharacter(name: String, fileId: String, subjectNum: Int, startTime: Long) {
        viewModelScope.launchSafely {
            characterLibApi.addCharacter(
                AddCharacterBody(
                    name = name, file_id = fileId, subject_num = subjectNum
                )
            )
            PhotoTrackManager.trackAddCharacter(
                status = "success",
                duration = (SystemClock.elapsedRealtime() - startTime) / 1000
            )
            // The add action is posted only after the request and tracking succeed; failures are
            // passed to AddCharacterExceptionHandler with the start time and file id.
            _characterActionLiveData.postValue(CharacterAddAction(fileId = fileId))
        }.invokeOnCompletion(AddCharacterExceptionHandler(startTime,this,fileId))
    }

    fun updateCharacter(actorId: String, name: String, fileId: String) {
        viewModelScope.launchSafely {
            // The update action is posted only once the request returns without throwing.
            characterLibApi.updateCharacter(actorId, UpdateCharacterBody(name = name, file_id = fileId))
            _characterActionLiveData.postValue(
                CharacterUpdateAction(actorId = actorId, fileId = fileId)
            )
        }.invokeOnCompletion {
            if (it is CancellationException) return@invokeOnCompletion
            if (it != null) {
                it.printStackTrace()
                _characterActionLiveData.postValue(
                    CharacterUpdateAction(actorId = actorId, fileId = fileId, error = it)
                )
            }
        }
    }

    /**
     * Every selected character is removed in one request; the posted action lists all their actor
     * ids and the file ids that are not null.
     */
    fun deleteCharacter(characters: List<CharacterInfo>) {
        viewModelScope.launchSafely {
            val actorIds = characters.map { it.actor_id }
            characterLibApi.deleteCharacters(DeleteCharacterBody(actor_ids = actorIds.toMutableList()))
            _characterActionLiveData.postValue(
                CharacterDeleteAction(
                    actorIds = actorIds,
                    fileIds = characters.mapNotNull { it.file_id }
                )
            )
        }.invokeOnCompletion {
            if (it is CancellationException) return@invokeOnCompletion
            if (it != null) {
                it.printStackTrace()
                // On failure the same ids are posted with the error, so the observer knows which
                // characters the failure concerns.
                _characterActionLiveData.postValue(
                    CharacterDeleteAction(
                        actorIds = characters.map { it.actor_id },
                        fileIds = characters.mapNotNull { it.file_id },
                        error = it
                    )
                )
            }
        }
    }

    fun getPromptTemplates() {
        viewModelScope.launchSafely {
            val configKey = "rm_app_home_prompt"
            val configSpaceName = "app"
            val expire = 7200000L
            // The flag picks the config language: every language or zh-CN only.
            val configLang: String = if (PromptLengthFlags.useAllLang) "all" else "zh-CN"

            var data : PromptTemplatesEntity? = null
            try {
                // The cached copy is tried first; a parse failure is only logged and leaves data
                // null, which sends the code down the network path below.
                val promptMMKV = MMKVManager.getConfigByKey(configKey,null,configLang)
                promptMMKV?.takeIf { it.isNotEmpty() }?.let {
                    val type = object : TypeToken<PromptTemplatesEntity>() {}.type
                    data = Gson().fromJson<PromptTemplatesEntity>(it, type)
                }
            }catch (e : Exception){
                e.printStackTrace()
            }

            try {
                if (data != null) {
                    // Use the cached config now and refresh it in the background
                    MainScope().launchSafely {
                        loadConfig(
                            configKey,
                            configSpaceName,
                            validTime = expire,
                            lang = configLang
                        )
                    }.invokeOnCompletion {
                        if (it is CancellationException) return@invokeOnCompletion
                        it?.printStackTrace()
                    }
                } else{
                    // With no usable cache the coroutine waits for the config; a null or
                    // unparsable response leaves data null once the catch logs it.
                    val jsonStr: String? = loadConfig(
                        configKey,
                        configSpaceName,
                        validTime = expire,
                        lang = configLang
                    )
                    val type = object : TypeToken<PromptTemplatesEntity>() {}.type
                    data = Gson().fromJson<PromptTemplatesEntity>(jsonStr, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Takes the current text-to-image template list; a missing or empty list posts null.
            val promptList = data?.textToImage?.getCurrentPromptTemplate()
            if (promptList.isNullOrEmpty()) {
                _promptTemplateLiveData.postValue(null)
            } else {
                // Shows up to four templates in random order, so each load can show a different
                // set.
                _promptTemplateLiveData.postValue(promptList.shuffled().take(4))
            }
        }.invokeOnCompletion {
            if (it is CancellationException) return@invokeOnCompletion
            if (it != null) {
                it.printStackTrace()
                _promptTemplateLiveData.postValue(null)
            }
        }
    }

    companion object {
        private const val DEFAULT_AI_MODEL_MARK = "seededit_3.0"
        private const val DEFAULT_UNLIMIT_FREE = 0
        /**
         * Both limits are public for other classes to share; neither is read in this class.
         */
        const val MAX_LENGTH = 800
        const val MAX_USER_CHARACTER = 20
    }

}
