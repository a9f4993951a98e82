/*
 * Fetches the voice-clone language config from the view model's API, parses its JSON value into
 * CloneLanguageCodeEntity items and posts them to the view model's list; a null or empty value
 * posts null.
 */
package com.fenribex.ai.module.audio.viewmodel

import android.text.TextUtils
import com.google.gson.Gson
import com.fenribex.ai.module.audio.entity.CloneLanguageCodeEntity

internal class CloneLanguageListLoader(private val viewModel: CreateVoiceViewModel) {
    suspend fun load() {
        val config = viewModel.musicAudioApi.getConfigData(
            "voice_clone_language_code", "app", "all"
        )
        var list: List<CloneLanguageCodeEntity>? = null
        config.configValue?.apply {
            if (TextUtils.isEmpty(this).not()) {
                val listType = CloneLanguageListToken().type
                list = Gson().fromJson<List<CloneLanguageCodeEntity>?>(this, listType)
            }
        }
        viewModel._cloneLanguageCodeList.postValue(list)
    }
}
