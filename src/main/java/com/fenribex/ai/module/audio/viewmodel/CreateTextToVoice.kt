/*
 * Starts creating text-to-speech. It stops at once if no tone is chosen. A non-VIP user who picks
 * a VIP tone has the loading flag cleared and is sent to the membership purchase flow. Every other
 * case passes the request to the IO dispatcher for submission.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.fenribex.ai.module.audio.entity.TonesEntity
import com.fenribex.ai.module.audio.track.TrackDataBody
import com.fenribex.ai.module.common.helper.arouter.forwardBuyMember
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.ws.thirds.pay.common.PayTrackData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CreateVoiceViewModel.createTextToVoiceWork(
        uploadToneInfo: TonesEntity?,
        stringArray: Array<String>,
        trackDataBody: TrackDataBody
    ) {
        val entity = uploadToneInfo ?: return
        getAccount().ensureSpaceIdNotEmpty()
        val isVip = getAccount().getUserVipInfo()?.isVip() ?: false
        // If VIP info is missing, the user counts as non-VIP; the case-insensitive check also
        // matches "VIP".
        if (isVip.not() && entity.type.equals("vip", ignoreCase = true)){
            _ttsCreateLoadingState.postValue(false)
            forwardBuyMember(
                PayTrackData(codeType = "fenribex_audio_text2speech_vip_android", modelMark = _selectedModel.value?.mark),
                "basic"
            )
            return
        }
        // Runs the network request and its LiveData posts off the main thread.
        withContext(Dispatchers.IO) {
            createTextToVoiceOnIo(stringArray, entity, trackDataBody)
        }

    }
