/*
 * Sends the text as a one-item language check request, posts the TTS language code of the first
 * result (null if no list comes back), then clears the TTS loading flag.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.fenribex.ai.module.audio.entity.CheckTextLanguageBody
import com.fenribex.ai.module.audio.entity.Text

internal suspend fun CreateVoiceViewModel.checkLanguageByTextWork(content: String) {
        val list = musicAudioApi.checkLanguageByText(
            CheckTextLanguageBody(
                listOf(
                    Text("0", 1, content)
                )
            )
        )
        _ttsLanguageCode.postValue(list?.get(0)?.ttsLangCode)

        _ttsCreateLoadingState.postValue(false)
    }
