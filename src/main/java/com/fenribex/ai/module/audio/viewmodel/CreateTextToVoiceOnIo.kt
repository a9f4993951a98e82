/*
 * Builds and sends a text-to-voice request. It turns the tone settings into server parameters,
 * with the speed mapping chosen by the US flag. It adds tracking data as JSON that includes the
 * distinct id. It posts whether the server returned a task id, and a non-empty id is registered
 * with the task service, which is looked up through the router. The loading flag is cleared once
 * the call returns.
 */
package com.fenribex.ai.module.audio.viewmodel

import com.google.gson.Gson
import com.fenribex.ai.module.audio.entity.TextToVoiceBody
import com.fenribex.ai.module.audio.entity.TonesEntity
import com.fenribex.ai.module.audio.track.TrackDataBody
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import config.FeatureFlags
import router.ArouterRouterHelper

internal suspend fun CreateVoiceViewModel.createTextToVoiceOnIo(stringArray: Array<String>, entity: TonesEntity, trackDataBody: TrackDataBody) {
        // toneEmotion is used as an index into stringArray, so a value out of range throws
        // ArrayIndexOutOfBoundsException.
        val tone_emotion = stringArray[entity.toneEmotion]
        val tone_key = keyToServerParam(entity.toneKey)
        val task_type = entity.taskType
        // Sends an empty string if there is no voice content.
        val content = _voiceContent.value ?: ""
        val voice_id = entity.voiceId
        val tone_speed: Float
        if (FeatureFlags.isUs) {
            tone_speed = mapVoiceSpeedToRangeUS(entity.toneSpeed)
        }else{
            tone_speed = mapVoiceSpeedToRange(entity.toneSpeed)
        }

        val language_code = entity.langCode
        val tone_volume = entity.toneVolume
        val commonParam = CommonTrackManager.inspirationCommonParam ?: emptyMap()
        val mutableMap = commonParam.toMutableMap()
        mutableMap["distinct_id"] = TrackQTManager.getDistinctId() ?: ""
        // Turns the common tracking map plus distinct_id into a JSON string; a missing distinct id
        // is sent as an empty string.
        val json = Gson().toJson(mutableMap, Map::class.java)

        val body = TextToVoiceBody(
            emotionChoice = tone_emotion,
            keyAdjustment = tone_key,
            loudnessAdjustment = tone_volume,
            speedAdjustment = tone_speed,
            text = content,
            voiceId = voice_id,
            taskType = task_type,
            userData = json,
            trackData = trackDataBody.trackDataJson,
            langCode = language_code,
            aiModelMark = _selectedModel.value?.mark
        )
        val data = musicAudioApi.createTextToVoice(body)
        data.taskId.let {
            if (!it.isNullOrEmpty()){
                this._createtextToVoiceState.postValue(true)
                val taskService =
                    ArouterRouterHelper.getInstance().build("/module_task/task_service").navigation() as? TaskService
                // If the router gives back no TaskService, the task is not registered, but true
                // has already been posted.
                taskService?.addTask(it, 3)
            }else{
                this._createtextToVoiceState.postValue(false)
            }
        }

        _ttsCreateLoadingState.postValue(false)
    }
