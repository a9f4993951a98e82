/*
 * Holds the state of a text-to-speech and voice-cloning screen: tone lists, clone language and
 * prompt-text lists, clone details, the model list, loading and error flags, listen URLs and
 * credit cost, each behind a read-only LiveData over a mutable field. Most loaders launch a
 * coroutine with launchSafely on viewModelScope, often moving work to Dispatchers.IO through
 * helper functions or loader classes that receive this instance and can write its internal fields.
 * Their completion handlers ignore success and cancellation and send CustomHttpException codes to
 * codeError, sometimes offering them to RightsManager.handleError first. Helper functions convert
 * speed and pitch slider steps to server values and back.
 */
package com.fenribex.ai.module.audio.viewmodel

import config.FeatureFlags

import android.app.Application
import android.util.Log
import android.view.View

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import com.google.android.exoplayer2.ExoPlayer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.audio.api.CreateMusicAudioApi
import com.fenribex.ai.module.audio.entity.CloneLanguageCodeEntity
import com.fenribex.ai.module.audio.entity.CloneVoiceDetailsEntity
import com.fenribex.ai.module.audio.entity.TextToVoiceBody
import com.fenribex.ai.module.audio.entity.TonesEntity
import com.fenribex.ai.module.audio.entity.VoiceCloneTextEntity
import com.fenribex.ai.module.audio.entity.VoiceObject
import com.fenribex.ai.module.audio.track.AudioTrackManager
import com.fenribex.ai.module.audio.track.TrackDataBody
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.AudioGenerateConfigEntity
import com.fenribex.ai.module.common.entity.ConsumePointsResult
import com.fenribex.ai.module.common.entity.FunctionTrackEntry
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.account.ErrorData
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.memberService
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.service.MemberService
import com.ws.thirds.pay.common.PayTrackData
import com.ws.thirds.pay.common.RightsManager

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext

private const val TAG = "CreateVoiceViewModel"
class CreateVoiceViewModel(application: Application) : AndroidViewModel(application) {

    //----------------------添加成功后的音色----------------------------------------
    private val _cloneToneSuccess = MutableLiveData<Int>(-1)
    val cloneToneSuccessPositionLiveData: LiveData<Int> = _cloneToneSuccess

    //----------------------当前选中的音色----------------------------------------
    var isSelectedVoiceIdPos = 0

    //------------------------------批量选中音色 之前选中的音色----------------------
    internal fun moveMatchingItemToFirst(list: List<TonesEntity>): List<TonesEntity> {
        // With nothing selected, the same list instance is returned untouched. Otherwise the
        // selected tone moves to the front, for example [A, B*, C] becomes [B, A, C].
        val matchingItem = list.firstOrNull { it.isSelected } ?: return list
        val newList = list.filter { !it.isSelected }.toMutableList()
        // The flag is cleared on the shared entity object, so any other list holding B also sees
        // it as unselected.
        matchingItem.isSelected = false
        newList.add(0, matchingItem)
        return newList
    }

    fun setNewTonesEntityList(list: List<TonesEntity>) {
        // postValue delivers on the main thread later, so _tonesEntityList.value still holds the
        // old list right after this call, even though the position is already updated.
        isSelectedVoiceIdPos = list.indexOfFirst { it.isSelected }
        _tonesEntityList.postValue(list)
    }

    fun addCloneTone(cloneTone: TonesEntity) {
        // Reads the value currently set, not one still pending from an earlier postValue.
        val oldList = _tonesEntityList.value.orEmpty().toMutableList()
        // Inserting at index 0 shifts every existing tone by one, which is why the selected
        // position is recomputed from the new list.
        oldList.add(0, cloneTone)
        isSelectedVoiceIdPos = oldList.indexOfFirst { it.isSelected }
        _tonesEntityList.postValue(oldList)
    }

    /**
     * Leaves the list unchanged and only reports where a tone with the same voiceId sits; if no
     * tone matches, nothing is posted.
     */
    fun updateCloneTone(cloneTone: TonesEntity) {
        val tonesEntityList = _tonesEntityList.value.orEmpty().toMutableList()
        val index = tonesEntityList.indexOfFirst { it.voiceId == cloneTone.voiceId }
        if (index != -1) {
            _cloneToneSuccess.postValue(index)
        }
    }

    // 移除一个 CloneTone
    fun removeCloneTone(cloneTone: TonesEntity) {
        val oldList = _tonesEntityList.value.orEmpty().toMutableList()
        // contains and remove rely on TonesEntity equality; a tone not in the list leaves both the
        // list and the position as they were.
        if (oldList.contains(cloneTone)) {
            oldList.remove(cloneTone)
            isSelectedVoiceIdPos = oldList.indexOfFirst { it.isSelected }.coerceAtLeast(0)
            _tonesEntityList.postValue(oldList)
        }
    }
    //------------------------------批量选中音色 之前选中的音色----------------------
    //----------------------克隆当前语言列表----------------------------------------
    internal val _cloneLanguageCodeList = MutableLiveData<List<CloneLanguageCodeEntity>>()
    val cloneLanguageCodeListLiveData: LiveData<List<CloneLanguageCodeEntity>> = _cloneLanguageCodeList

    fun loadCloneLanguageList() {
        viewModelScope.launchSafely {

            withContext(Dispatchers.IO) {
                CloneLanguageListLoader(this@CreateVoiceViewModel).load()
            }

        }.invokeOnCompletion { error ->
            if (error == null || error is CancellationException) return@invokeOnCompletion
            if (error is CustomHttpException) {
                _codeError.postValue(ErrorData(error.code, error.message.toString()))
            }
        }
    }

    //----------------------单个音色克隆语言列表----------------------------------------
    internal val _cloneTTSLanguageCodeList = MutableLiveData<List<String>>()
    val cloneTTSLanguageCodeListLiveData: LiveData<List<String>> =
        _cloneTTSLanguageCodeList

    fun loadCloneTTSLanguageCodeList() {
        viewModelScope.launchSafely {

            withContext(Dispatchers.IO) {
                loadCloneTTSLanguageCodeListWork()
            }

        }.invokeOnCompletion { error ->
            if (error == null || error is CancellationException) return@invokeOnCompletion
            if (error is CustomHttpException) {
                _codeError.postValue(ErrorData(error.code, error.message.toString()))
            }
        }
    }

    //----------------------TTS音色列表----------------------------------------
    internal val _tonesEntityList = MutableLiveData<List<TonesEntity>>()
    val tonesListLiveData: LiveData<List<TonesEntity>> = _tonesEntityList

    private val _voiceCloneTextList = MutableLiveData<List<String>>()
    val voiceCloneTextLiveData: LiveData<List<String>> =
        _voiceCloneTextList

    /**
     * Text entered for synthesis; calculateCredits builds its prompt from it and createTextToVoice
     * sends it with the tracking event.
     */
    internal val _voiceContent = MutableLiveData<String>()
    val voiceContentLiveData: LiveData<String> = _voiceContent

    internal val _ttsLanguageCode = MutableLiveData<String>()
    val ttsLanguageCodeLiveData: LiveData<String> = _ttsLanguageCode

    fun setVoiceContent(content: String) {
        // Uses setValue, so it must be called on the main thread.
        _voiceContent.value = content
    }


    /**
     * Cache first: reads the cached JSON for key "rm_voice_config" in the given language, and on a
     * hit refreshes it in the background; on a miss it waits for loadConfig and parses that
     * result. The parsed voiceCloneText list is then published and the loading flag cleared.
     */
    fun loadCloneTextList(lang: String = LanguageInstance.lang()) {
        viewModelScope.launchSafely {
            _loadCloneDataErrorState.value = false
            _cloneTextLoadingState.value = true
            //获取缓存
            var config: VoiceCloneTextEntity? = null
            try {
                val cachedConfig = MMKVManager.getConfigByKey(
                    key = "rm_voice_config",
                    wsid = null,
                    lang = lang
                );
                // A null or empty cache entry, or JSON that fails to parse, leaves config null and
                // is treated as a cache miss.
                if (!cachedConfig.isNullOrEmpty()) {
                    val type = object : TypeToken<VoiceCloneTextEntity>() {}.type
                    config = Gson().fromJson(cachedConfig, type)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            try {
                // 读取key的配置：接口异步刷新缓存
                if (config != null) {
                    // The refresh runs in MainScope rather than viewModelScope, so clearing this
                    // view model does not cancel it; its result is discarded and this call shows
                    // the cached text.
                    MainScope().launchSafely {
                        loadConfig("rm_voice_config", "sys", null, null, lang)
                    }.invokeOnCompletion { }
                } else {
                    // 读取key的配置：接口获取值
                    val localConfig = loadConfig("rm_voice_config", "sys", null, null, lang)
                    try {
                        val type = object : TypeToken<VoiceCloneTextEntity>() {}.type
                        config = Gson().fromJson(localConfig, type)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            config?.let {
                _voiceCloneTextList.value = it.voiceCloneText
                Log.d(TAG, "loadCloneTextList config:$config")
            }

            // The error flag depends on the list as it now stands: if nothing new was parsed but
            // an earlier call filled the list, the old text stays and no error is shown.
            if (_voiceCloneTextList.value.isNullOrEmpty()) {
                _loadCloneDataErrorState.value = true
            }
            _cloneTextLoadingState.value = false
        }.invokeOnCompletion { error ->
            if (error == null || error is CancellationException) return@invokeOnCompletion
            // When the coroutine itself fails, both flags are reset here, since the steps that end
            // the body never ran.
            _loadCloneDataErrorState.value = true
            _cloneTextLoadingState.value = false
            if (error is CustomHttpException) {
                _codeError.postValue(ErrorData(error.code, error.message.toString()))
            }
        }
    }

    /**
     * Sets loading true and clears the error flag, runs loadTonesListEntityBody on IO, then clears
     * loading; a failure turns the error flag on instead.
     */
    fun loadTonesListEntity() {
        viewModelScope.launchSafely {
            _loadingToneListState.value = true
            _loadDataErrorState.value = false
            withContext(Dispatchers.IO) {
                loadTonesListEntityBody(this@CreateVoiceViewModel)
            }
            _loadingToneListState.value = false
        }.invokeOnCompletion { error ->
            if (error == null || error is CancellationException) return@invokeOnCompletion
            _loadingToneListState.value = false
            _loadDataErrorState.value = true
            if (error is CustomHttpException) {
                _codeError.postValue(ErrorData(error.code, error.message.toString()))
            }
        }
    }

    // 获取美国音色列表
    fun getUSVoiceList() {
        // Shares _loadingToneListState and _loadDataErrorState with loadTonesListEntity, so
        // whichever call finishes last decides both flags.
        viewModelScope.launchSafely {
            _loadingToneListState.value = true
            _loadDataErrorState.value = false
            withContext(Dispatchers.IO) {
                UsVoiceListLoader(this@CreateVoiceViewModel).load()
            }
            _loadingToneListState.value = false
        }.invokeOnCompletion { error ->
            if (error == null || error is CancellationException) return@invokeOnCompletion
            _loadingToneListState.value = false
            _loadDataErrorState.value = true
            if (error is CustomHttpException) {
                _codeError.postValue(ErrorData(error.code, error.message.toString()))
            }
        }
    }
    //----------------------音色列表----------------------------------------
    internal val musicAudioApi: CreateMusicAudioApi =
        RetrofitClient.create(CreateMusicAudioApi::class.java)

    private val _voiceList = MutableLiveData<List<VoiceObject>>()
    val voiceListLiveData: LiveData<List<VoiceObject>> = _voiceList

    fun getVoiceList() {
        viewModelScope.launchSafely {
            // The template id depends only on FeatureFlags.isUsRegion.
            val tplId = if (FeatureFlags.isUsRegion) "20340" else "20338"
            val data = musicAudioApi.getVoiceList(tplId)
            _voiceList.value = data.list
        }.invokeOnCompletion { error ->
            if (error !is CancellationException && error is CustomHttpException) {
                _codeError.postValue(ErrorData(error.code, error.message.toString()))
            }
        }
    }


    //----------------------试听音色----------------------------------------

    private val _voiceListenUrl = MutableLiveData<String>()
    val voiceListenUrlLiveData: LiveData<String> = _voiceListenUrl


    /**
     * Asks the server for a preview with the given speed, pitch and style strings and publishes
     * the returned downloadUrl for playback.
     */
    fun getVoiceListenUrl(
        tplId: String,
        speechRate: String,
        pitchRate: String,
        voiceStyle: String,
    ) {
        viewModelScope.launchSafely {
            val data = musicAudioApi.getVoiceListenUrl(
                tplId,
                speechRate,
                pitchRate,
                voiceStyle
            )
            _voiceListenUrl.value = data.downloadUrl
        }.invokeOnCompletion { error ->
            if (error !is CancellationException && error is CustomHttpException) {
                _codeError.postValue(ErrorData(error.code, error.message.toString()))
            }
        }
    }


    fun removeVoiceListenUrl() {
        // Emits null to observers, which therefore have to accept a null URL.
        _voiceListenUrl.value = null
    }

    val emotionArray: List<String> = listOf("Neutral", "Happy", "Sad", "Surprise", "Angry")

    //---------------------标题titles--------------------------------------
    //私有化_titleList用于VM内修改，public的titleLiveData用于View观察
    private val _titleList = MutableLiveData<List<String>>(emptyList())
    /**
     * Emits the last title pushed, or an empty string when none remain: addTitle("A"),
     * addTitle("B") gives "B", removeTitle then gives "A", and a further removeTitle gives "".
     */
    val titleLiveData: LiveData<String> =
        Transformations.map(_titleList) {
            _titleList.value?.lastOrNull() ?: ""
        }

    //添加新title并通知observe
    fun addTitle(title: String) {
        // A new list is built and assigned each time, so every call notifies observers; setValue
        // requires the main thread.
        _titleList.value = (_titleList.value ?: emptyList()).toMutableList().apply { add(title) }
    }

    //删除一个title并通知observe
    fun removeTitle() {
        _titleList.value = (_titleList.value ?: emptyList()).toMutableList().apply { removeLastOrNull() }
    }

    //--------------------错误---------------------------------------
    private val _codeError = MutableLiveData<ErrorData>()
    /**
     * Shared sink for server error codes from every loader in this class.
     */
    val codeError: LiveData<ErrorData> = _codeError
    //--------------------加载音色列表 错误---------------------------------------
    private val _loadingToneListState = MutableLiveData(false)
    val loadingToneListLiveData: LiveData<Boolean> = _loadingToneListState
    private val _loadDataErrorState = MutableLiveData(false)
    val loadDataErrorLiveData: LiveData<Boolean> = _loadDataErrorState

    //---------------加载克隆列表错误 和 加载中-----------------------------------------
    private val _loadCloneDataErrorState = MutableLiveData(false)
    /**
     * Turns the boolean into a View visibility constant so a layout can use it directly: true
     * gives View.VISIBLE, false gives View.GONE.
     */
    val loadCloneDataErrorLiveData: LiveData<Int> =
        Transformations.map(_loadCloneDataErrorState) {
            if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    private val _cloneTextLoadingState = MutableLiveData(false)
    val cloneTextLoadingLiveData: LiveData<Boolean> =
        _cloneTextLoadingState

    //---------------上传loading 删除loading  错误-----------------------------------------
    internal val _uploadLoadingState = MutableLiveData<Boolean>()
    val uploadLoadingFlagLiveData: LiveData<Boolean> = _uploadLoadingState

    internal val _ttsCreateLoadingState = MutableLiveData<Boolean>()
    val ttsCreateLoadingLiveData: LiveData<Boolean> =
        _ttsCreateLoadingState

    private val _deleteLoadingState = MutableLiveData<Boolean>()
    val deleteLoadingFlagLiveData: LiveData<Boolean> = _deleteLoadingState


    internal val _cloneVoiceDetails = MutableLiveData<CloneVoiceDetailsEntity>()
    /**
     * Typed as MutableLiveData, so code holding this public property can also write the value.
     */
    val cloneVoiceDetailsLiveData: MutableLiveData<CloneVoiceDetailsEntity> =
        _cloneVoiceDetails

    private val _cloneVoiceList = MutableLiveData<List<CloneVoiceDetailsEntity>>()
    val cloneVoiceDetailsListLiveData: MutableLiveData<List<CloneVoiceDetailsEntity>> =
        _cloneVoiceList

    fun clearCloneVoiceDetailsLiveData() {
        // Sends null so a screen that observes again does not act on details from an earlier task.
        _cloneVoiceDetails.value = null
    }


    internal val _createtextToVoiceState = MutableLiveData<Boolean>()
    val createTextToVoiceStateLiveData: MutableLiveData<Boolean> = _createtextToVoiceState
    private val _textToVoiceConsumeCredits = MutableLiveData<ConsumePointsResult>()

    val textToVoiceConsumeCreditsLiveData: LiveData<ConsumePointsResult> =
        _textToVoiceConsumeCredits


    //---------------------克隆提交音乐-----------------------------------------
    fun uploadCloneMyRecord(
        uploadPath: String,
        langCode: String = LanguageInstance.configLang(),
        cloneText: String? = null,
        voiceName: String? = null
    ) {
        // Set before the coroutine starts and on the calling thread, so this method must be called
        // on the main thread; the body runs on Dispatchers.IO.
        _uploadLoadingState.value = true
        viewModelScope.launchSafely(Dispatchers.IO) {
            uploadCloneMyRecordBody(this@CreateVoiceViewModel, uploadPath, langCode, cloneText, voiceName)
        }.invokeOnCompletion { error ->
            if (error == null || error is CancellationException) return@invokeOnCompletion
            _uploadLoadingState.postValue(false)
            if (error is CustomHttpException) {
                // The rights handler gets the error code first, with a tracking tag and the
                // selected model's mark (null when no model is chosen); codeError only receives
                // codes it returns false for.
                RightsManager.handleError(
                    error.code,
                    PayTrackData(
                        "fenribex_audio_text2speech_clone_android",
                        modelMark = _selectedModel.value?.mark
                    )
                ).let { isHandle ->
                    if (!isHandle) {
                        _codeError.postValue(ErrorData(error.code, error.message.toString()))
                    }
                }
            }
        }
    }

    fun deleteCloneVoice(taskId: String) {
        viewModelScope.launchSafely(Dispatchers.IO) {
            val data = musicAudioApi.deleteCloneVoice(taskId)
            // The flag carries the outcome, not progress: true only when the server answers code
            // 0, false for any other code or a failure.
            _deleteLoadingState.postValue(data.code == 0)
        }.invokeOnCompletion { error ->
            if (error == null || error is CancellationException) return@invokeOnCompletion
            _deleteLoadingState.postValue(false)
            if (error is CustomHttpException) {
                _codeError.postValue(ErrorData(error.code, error.message.toString()))
            }
        }
    }

    fun resetCloneVoiceState() {
        // Null resets the upload state so that it differs from both true and false.
        _uploadLoadingState.value = null
    }

    /**
     * With a callback the result goes only to it and the LiveData is untouched; without one it is
     * posted to cloneVoiceDetailsLiveData.
     */
    fun getCloneVoiceDetails(
        taskId: String,
        onResult: ((CloneVoiceDetailsEntity) -> Unit)? = null
    ) {
        viewModelScope.launchSafely {
            val data = musicAudioApi.getCloneVoiceDetails(taskId)
            if (onResult != null) {
                onResult.invoke(data)
            } else {
                _cloneVoiceDetails.postValue(data)
            }
        }.invokeOnCompletion { error ->
            if (error == null || error is CancellationException) return@invokeOnCompletion

            // On failure null is posted even when a callback was given, so LiveData observers
            // learn of the error either way.
            _cloneVoiceDetails.postValue(null)
            if (error is CustomHttpException) {
                RightsManager.handleError(
                    error.code, PayTrackData(
                        "fenribex_audio_text2speech_clone_android",
                        modelMark = _selectedModel.value?.mark
                    )
                ).let { isHandle ->
                    if (!isHandle) {
                        _codeError.postValue(ErrorData(error.code, error.message.toString()))
                    }
                }
            }
        }
    }

    /**
     * Uses setValue, so the caller must be on the main thread; a non-zero response code keeps the
     * previous list.
     */
    private suspend fun loadCloneVoiceList() {
        val response = musicAudioApi.getCloneToneList()
        if (response.code == 0) {
            _cloneVoiceList.value = response.data ?: emptyList()
        }
    }


    private var submitClickTime: Long = 0
    var selectTonesEntity: TonesEntity? = null
    var trackEntity: FunctionTrackEntry? = null
    /**
     * Start of the elapsed-time measurement in createTextToVoice; while it stays 0 the reported
     * time is counted from the epoch.
     */
    var pageSartTime: Long = 0
    var editAudioConfigEntity: AudioGenerateConfigEntity? = null


    fun createTextToVoice(
        stringArray: Array<String>,
        existLanguageTone: TonesEntity? = null,
        trackDataBody: TrackDataBody
    ) {
        _ttsCreateLoadingState.postValue(true)
        // A passed tone takes speed and key from the selected tone, or defaults 2 and 5 (speed 1.0
        // and pitch 0 after mapping), and volume is forced to 0; the passed object itself is
        // changed.
        val currentTone = if (existLanguageTone != null) {
            existLanguageTone.toneSpeed = selectTonesEntity?.toneSpeed ?: 2
            existLanguageTone.toneKey = selectTonesEntity?.toneKey ?: 5
            existLanguageTone.toneVolume = 0
            existLanguageTone
        } else {
            selectTonesEntity
        }
        viewModelScope.launchSafely {
            // Runs even when currentTone is null; the loading flag set above is only cleared here
            // on failure.
            createTextToVoiceWork(currentTone, stringArray, trackDataBody)
        }.invokeOnCompletion { error ->
            if (error == null || error is CancellationException) return@invokeOnCompletion
            _ttsCreateLoadingState.postValue(false)
            if (error is CustomHttpException) {
                RightsManager.handleError(
                    error.code,
                    PayTrackData(
                        "fenribex_audio_text2speech_android",
                        modelMark = _selectedModel.value?.mark
                    )
                ).let { isHandle ->
                    if (!isHandle) {
                        _codeError.postValue(ErrorData(error.code, error.message.toString()))
                    }
                }
            }
        }

        // Tracking runs right after the launch, in this same call, before generation finishes, and
        // only when a tone exists and trackEntity is set.
        if (currentTone != null) {
            submitClickTime = System.currentTimeMillis()
            // Integer division truncates: a page start at 10,000 ms and a click at 25,500 ms gives
            // 15 seconds.
            val elapsedSeconds = ((submitClickTime - pageSartTime) / 1000)
            this@CreateVoiceViewModel.trackEntity?.let {
                // taskType 1 is reported as "Preset Tone" and any other as "Clone Tone"; cost
                // comes from the last calculateCredits result, else 0. stringArray must hold an
                // entry at the selected tone's toneEmotion (index 0 with no selection). Key and
                // speed are converted first, e.g. toneKey 5 gives 0 and toneSpeed 2 gives 1.0f.
                AudioTrackManager.trackTextToSpeechGenerateEvent(
                    _voiceContent.value,
                    _textToVoiceConsumeCredits.value?.cost ?: 0,
                    elapsedSeconds.toInt(),
                    currentTone.voiceId,
                    if (currentTone.taskType == 1) {
                        "Preset Tone"
                    } else {
                        "Clone Tone"
                    },
                    stringArray[selectTonesEntity?.toneEmotion ?: 0],
                    currentTone.toneVolume,
                    keyToServerParam(currentTone.toneKey),
                    mapVoiceSpeedToRange(currentTone.toneSpeed),
                    it.source,
                    it.functionLayer,
                    it.functionLayer,
                    it.functionButton,
                    it.taskEntrySource,
                    it.forwardTaskType,
                    "text_to_speech",
                    _selectedModel.value?.mark,
                    "task_request"
                )
            }

        }
    }

    fun checkLanguageByText(content: String) {
        // Loading goes true before the coroutine starts and is cleared here only on failure.
        _ttsCreateLoadingState.postValue(true)
        viewModelScope.launchSafely {
            withContext(Dispatchers.IO) {
                checkLanguageByTextWork(content)
            }
        }.invokeOnCompletion { error ->
            if (error == null || error is CancellationException) return@invokeOnCompletion
            _ttsCreateLoadingState.postValue(false)
            if (error is CustomHttpException) {
                _codeError.postValue(ErrorData(error.code, error.message.toString()))
            }
        }

    }

    /**
     * Built with the application context on first access and released in onCleared.
     */
    val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(application).build()
    }

    public override fun onCleared() {
        exoPlayer.release()
    }

//--------------------多语言模型---------------------------------------

    /**
     * 模型列表
     */
    private val _modelListLiveData = MutableLiveData<List<LargeModel>>()
    val modelListLiveData: LiveData<List<LargeModel>> = _modelListLiveData

    /** 选中的模型 */
    internal val _selectedModel = MutableLiveData<LargeModel>()
    val selectedModelLiveData: LiveData<LargeModel> = _selectedModel

    fun updateSelectedModel(model: LargeModel) {
        _selectedModel.value = model
    }

    /**
     * Same cache-first pattern as loadCloneTextList, using key "rm_audio_model_ver", the product
     * id and the default config language. There is no completion handler, so failures outside the
     * try blocks are left to launchSafely.
     */
    fun getModelsConfig() {
        viewModelScope.launchSafely {
            val defaultLang = LanguageInstance.defaultConfigLang()
            val productId = LanguageInstance.productId().toString()
            //获取缓存
            var config: List<LargeModel>? = null
            try {
                val cachedConfig = MMKVManager.getConfigByKey(
                    key = "rm_audio_model_ver",
                    wsid = null,
                    lang = defaultLang
                )
                if (!cachedConfig.isNullOrEmpty()) {
                    val type =
                        object : TypeToken<List<LargeModel>>() {}.type
                    config = Gson().fromJson(cachedConfig, type)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            try {
                if (config != null) {
                    // 读取key的配置：接口异步刷新缓存
                    MainScope().launchSafely {
                        loadConfig("rm_audio_model_ver", productId, null, null, defaultLang)
                    }.invokeOnCompletion { }
                } else {
                    // 读取key的配置：接口获取值
                    val localConfig = loadConfig(
                        "rm_audio_model_ver",
                        productId,
                        null,
                        null,
                        defaultLang
                    )
                    try {
                        // 将读取到的配置转化为对象
                        val type =
                            object :
                                TypeToken<List<LargeModel>>() {}.type
                        config = Gson().fromJson(localConfig, type)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // Keeps only models whose version is "tomoviee_2.0"; if no config could be read, null
            // is posted rather than an empty list.
            _modelListLiveData.postValue(config?.filter {
                it.version == "tomoviee_2.0"
            })
        }
    }

    fun calculateCredits() {
        // A null content gives "tomoviee", an empty one gives "tomoviee_voice", and any other text
        // is used as is.
        var prompt = _voiceContent.value?.let {
            it.ifEmpty {
                "tomoviee_voice"
            }
        } ?: "tomoviee"
        viewModelScope.launchSafely {
            // Without a selected tone no request is made and the previous cost stays.
            selectTonesEntity?.let {
                val service: MemberService by memberService()
                val data = service.calculateCredits(
                    "text_to_speech",
                    TextToVoiceBody(
                        emotionChoice = "Happy",
                        keyAdjustment = keyToServerParam(it.toneKey),
                        speedAdjustment = mapVoiceSpeedToRange(it.toneSpeed),
                        text = prompt,
                        voiceId = it.voiceId,
                        taskType = it.taskType
                    )
                )
                _textToVoiceConsumeCredits.postValue(data)
            }


        }
    }

    /**
     * 将TTS语音速度档位映射为速度值
     * @param number  Int
     */
    fun mapVoiceSpeedToRange(number: Int): Float {

        // Steps 0 to 6 map to speeds 0.5 to 2.0 in steps of 0.25; for example step 3 gives 1.25f.
        // Any other step falls back to 1.0f, the same as step 2.
        val mappedValue = when (number) {
            0 -> 0.5f
            1 -> 0.75f
            2 -> 1.0f
            3 -> 1.25f
            4 -> 1.5f
            5 -> 1.75f
            6 -> 2.0f
            else -> 1.0f // 默认映射
        }
        return mappedValue
    }

    /**
     * 将TTS语音速度值映射为档位（区分美国）
     * @param speed  Float?
     */
    fun mapRangeToVoiceSpeed(speed: Float? = 1.0f): Int {
        // Matching uses exact float equality, so 1.3f or null falls to step 2. The default 1.0f
        // gives step 2 outside the US but step 3 in the US, where values are offsets from -2 to 4.
        return if (FeatureFlags.isUsRegion) {
            when (speed) {
                -2f -> 0
                -1f -> 1
                0f -> 2
                1f -> 3
                2f -> 4
                3f -> 5
                4f -> 6
                else -> 2
            }
        } else {
            when (speed) {
                0.5f -> 0
                0.75f -> 1
                1f -> 2
                1.25f -> 3
                1.5f -> 4
                1.75f -> 5
                2f -> 6
                else -> 2
            }
        }
    }

    internal fun mapVoiceSpeedToRangeUS(number: Int): Float {
        // US steps 0 to 6 map to offsets -2 to 4, with step 2 as the 0f centre; the US branch of
        // mapRangeToVoiceSpeed undoes this.
        return when (number) {
            0 -> -2f
            1 -> -1f
            2 -> 0f
            3 -> 1f
            4 -> 2f
            5 -> 3f
            6 -> 4f
            else -> 0f // 默认映射
        }
    }

    fun serverParamToKey(param: Int): Int {
        // Server pitch values -5 to 5 map to slider keys 0 to 10; for example 2 gives 7, and any
        // value outside that range gives key 0.
        return when (param) {
            -5 -> 0
            -4 -> 1
            -3 -> 2
            -2 -> 3
            -1 -> 4
            0 -> 5
            1 -> 6
            2 -> 7
            3 -> 8
            4 -> 9
            5 -> 10
            else -> 0 // 默认返回左边
        }
    }//serverParamToKey


    fun keyToServerParam(key: Int): Int {
        // Undoes serverParamToKey, so key 7 gives 2 and 2 gives back 7; a key outside 0 to 10
        // gives 5, the highest pitch.
        return when (key) {
            0 -> -5
            1 -> -4
            2 -> -3
            3 -> -2
            4 -> -1
            5 -> 0
            6 -> 1
            7 -> 2
            8 -> 3
            9 -> 4
            10 -> 5
            else -> 5 // 默认返回5
        }
    }//keyToServerParam

}
