/*
 * Reads the voice-clone language code config value, parses it with Gson into a list of strings and
 * posts it to _cloneTTSLanguageCodeList.
 */
package com.fenribex.ai.module.audio.viewmodel

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

const val KEY_TTS_vOICE_CLONE_LANGUAGE_CODE_LIST = "voice_clone_basic_language_code"

/**
 * 加载配置配置语言code集合文件
 */
internal suspend fun CreateVoiceViewModel.loadCloneTTSLanguageCodeListWork() {
    val value = musicAudioApi.getConfigData(
        KEY_TTS_vOICE_CLONE_LANGUAGE_CODE_LIST,
        "app",
        "all",
    ).configValue
    var data: List<String>? = null
    // A null or empty value posts null, while malformed JSON throws before anything is posted.
    if (value != null) {
        if (!TextUtils.isEmpty(value)) {
            val type = CloneTtsLanguageCodeListToken().type
            data = Gson().fromJson(value, type)
        }
    }
    _cloneTTSLanguageCodeList.postValue(data)
}
