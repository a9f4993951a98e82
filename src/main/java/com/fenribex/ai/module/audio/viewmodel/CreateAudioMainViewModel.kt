/*
 * Holds screen state for audio creation and exposes it through read-only LiveData views backed by
 * private MutableLiveData. Setters post values, so they can be called from background threads, and
 * observers receive the latest value on the main thread. getModelsConfig fills the model list: a
 * cached list is used at once and refreshed in the background, while with no cache it waits for
 * the remote config. Both paths keep only models whose version is tomoviee_2.0.
 */
package com.fenribex.ai.module.audio.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.audio.api.CreateMusicAudioApi
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.AudioGenerateConfigEntity
import com.fenribex.ai.module.common.entity.FunctionTrackEntry
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.module.common.entity.account.ErrorData
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.lang.LanguageInstance

import kotlinx.coroutines.MainScope

import java.util.concurrent.CancellationException

class CreateAudioMainViewModel : ViewModel() {
    // 当前tab
    var currentTabPos: Int = 0

    /**
     * Stays "homepage card" until a caller assigns a different source.
     */
    var sourceFrom = "homepage card"

    var trackEntity: FunctionTrackEntry? = null

    var viewPagerChangeCount =0

    var editAudioConfigEntity: AudioGenerateConfigEntity? = null

    private val musicAudioApi = RetrofitClient.create(CreateMusicAudioApi::class.java)

    /**
     * Four label-flag pairs, labelled one to four, with every flag starting as false.
     */
    val quantityOptions = listOf(
        "1" to false,
        "2" to false,
        "3" to false,
        "4" to false
    )
    private val _dataFromChild = MutableLiveData<String>()

    val dataFromChildLiveData: LiveData<String> = _dataFromChild


    // 使用 MutableLiveData 来存储错误数据
    private val _codeError = MutableLiveData<ErrorData>()

    val codeError: LiveData<ErrorData> = _codeError

    // 面板是否展开状态的 LiveData
    private val _isPanelShowing = MutableLiveData<Boolean>(false)
    val isPanelShowingLiveData: LiveData<Boolean> = _isPanelShowing

    /**
     * 模型列表 LiveData
     */
    private val _modelListLiveData = MutableLiveData<List<LargeModel>>()
    val modelListLiveData: LiveData<List<LargeModel>> = _modelListLiveData

    fun setErrorData(errorData: ErrorData) {
        // Uses postValue, so this works from any thread; if several values are posted before the
        // main thread runs, only the last is delivered.
        _codeError.postValue(errorData)
    }

    // 设置面板展开状态
    fun setPanelShow(show: Boolean) {
        _isPanelShowing.postValue(show)
    }

    /**
     * 获取创建音频的模型配置,再异步同步一次
     */
    fun getModelsConfig() {
        viewModelScope.launchSafely {
            val langCode = LanguageInstance.defaultConfigLang()
            val configId = LanguageInstance.productId().toString()

            // 优先读取本地缓存
            val localList: List<LargeModel>? = try {
                // A null, empty or unparsable cached string yields a null list, which sends
                // control to the remote branch below.
                val localJson = MMKVManager.getConfigByKey("rm_audio_model_ver", null, langCode)
                if (!localJson.isNullOrEmpty()) {
                    val type = object : TypeToken<List<LargeModel>>() {}.type
                    Gson().fromJson<List<LargeModel>>(localJson, type)
                } else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (localList != null) {
                // 本地有缓存：直接使用，并异步拉取远端刷新缓存
                MainScope().launchSafely {
                    loadConfig(
                        "rm_audio_model_ver",
                        configId,
                        null,
                        null,
                        langCode
                    )
                }.invokeOnCompletion { e ->
                    if (e != null && e !is CancellationException) e.printStackTrace()
                }
                // The cached list is posted without waiting for the refresh. For example, a cache
                // of three models with one at version tomoviee_2.0 posts a one-item list.
                _modelListLiveData.postValue(localList.filter { it.version == "tomoviee_2.0" })
            } else {
                // 本地无缓存：等待拉取远端
                val list: List<LargeModel>? = try {
                    val json = loadConfig(
                        "rm_audio_model_ver",
                        configId,
                        null,
                        null,
                        langCode
                    )
                    val type = object : TypeToken<List<LargeModel>>() {}.type
                    Gson().fromJson<List<LargeModel>>(json, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // A failed fetch or parse posts null, so observers must handle a null list as well
                // as an empty filtered one.
                _modelListLiveData.postValue(list?.filter { it.version == "tomoviee_2.0" })
            }
        }
    }

}
