/*
 * Builds analytics payloads for music and sound-effect generation, text-to-speech, voice cloning,
 * uploads, exposure and page clicks, and hands each one to TrackQTManager.track with an event
 * name. Every method starts from a fresh map and adds keys from the constants below through
 * putNotNull. Each method then sends its payload once. No state is kept between calls; the only
 * outside read is CommonTrackManager.inspirationCommonParam. When source is exactly "inspiration
 * community", trackMusicAudioGenerateEvent and trackFunctionExpose merge those shared parameters
 * into their payload. The public key constants are also used by TrackDataBody, so both payloads
 * use the same field names.
 */
package com.fenribex.ai.module.audio.track

import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.common.track.putNotNull
import com.fenribex.ai.module.common.track.trackParams

object AudioTrackManager {

    /**
     * These public keys also serve as TrackDataBody's JSON names and map keys, so renaming one
     * changes both payloads.
     */
    const val SOURCE = "source"
    const val FORWARD_TASK_TYPE = "forward_task_type"
    const val TASK_ENTRY_SOURCE = "task_entry_source"
    const val FUNCTION_TAB = "function_tab"
    const val FUNCTION_LAYER = "function_layer"
    const val FUNCTION_BUTTON = "function_button"

    /**
     * Private keys used only inside this object; each value is the exact field name sent with the
     * event.
     */
    private const val POINTS_CONSUMPTION = "points_consumption"
    private const val OPERATION_TOTAL_TIME = "operation_total_time"
    private const val MODEL_TYPE = "model_type"
    private const val UPLOAD_TYPE = "upload_type"
    private const val FUNCTION_NAME = "function_name"
    private const val PAGE_NAME = "page_name"
    private const val DISTINCT_ID = "distinct_id"
    private const val TASK_TYPE = "task_type"

    private const val INPUT_TEXT = "input_text"
    private const val VOICE_ID = "voice_id"
    private const val VOICE_TYPE = "voice_type"
    private const val PARAMETERS_INTONATION = "parameters_Intonation"
    private const val PARAMETERS_VOLUME = "parameters_volume"
    private const val PARAMETERS_PITCH = "parameters_pitch"
    private const val PARAMETERS_SPEECHRATE = "parameters_speechrate"

    private const val ASSET_FILE_ID = "asset_file_id"

    private const val VOICE_TASK_TYPE = "task_type"
    private const val CLONE_TASK_STATUS = "task_status"
    private const val CLONE_AGREEMENT_STATUS = "agreement_status"
    private const val CLONE_TASK_TIME = "task_time"
    /**
     * These public clone values are not read by any method here; trackCloneProcessEvent sends
     * whatever status string the caller passes.
     */
    const val CLONE_CLICK_CLONE = "click_clone"
    const val CLONE_CLICK_RECORD = "click_record"
    const val CLONE_RECORD_START = "record_start"
    const val CLONE_RECORD_END = "record_end"

    private const val GENERATION_DURATION = "generation_duration"
    private const val GENERATION_COUNT = "generation_count"

    /**
     * A new map on each call, so one event's payload never carries into another.
     */
    private fun createTrackMap(): MutableMap<String, Any> = mutableMapOf()

    /**
     * Collects the generation fields and routes on createType to one of four event names. For
     * example, "text_to_sfx" sends "text2soundeffect_generate", while an unlisted value such as
     * "remix" falls back to "task_request" with the same map.
     */
    fun trackMusicAudioGenerateEvent(
        inputText: String?,
        generationDuration: Int? = null,
        generationCount: Int? = null,
        pointsConsumption: Int,
        operationTotalTime: Int,
        source: String,
        taskEntrySource: String? = null,
        forwardTaskType: String? = null,
        assetFileId: String? = null,
        taskType: String? = null,
        modelType: String? = null,
        createType: String
    ) {
        val trackData = createTrackMap()
        trackData.putNotNull(INPUT_TEXT, inputText)
        trackData.putNotNull(GENERATION_DURATION, generationDuration)
        trackData.putNotNull(GENERATION_COUNT, generationCount)
        trackData.putNotNull(POINTS_CONSUMPTION, pointsConsumption)
        trackData.putNotNull(OPERATION_TOTAL_TIME, operationTotalTime)
        trackData.putNotNull(SOURCE, source)
        trackData.putNotNull(TASK_ENTRY_SOURCE, taskEntrySource)
        trackData.putNotNull(FORWARD_TASK_TYPE, forwardTaskType)
        trackData.putNotNull(TASK_TYPE, taskType)
        trackData.putNotNull(MODEL_TYPE, modelType)
        // Kotlin's contentEquals compares text, so only an exact "inspiration community" source
        // merges the shared parameters, and a null common map merges nothing. The merge runs after
        // the method's own keys, so any key they share is written last by this loop.
        if (source.contentEquals("inspiration community")) {
            CommonTrackManager.inspirationCommonParam?.forEach { (k, v) -> trackData.putNotNull(k, v) }
        }
        when (createType) {
            "text_to_music" -> TrackQTManager.track(
                "text2music_generate", trackData
            )

            "text_to_sfx" -> TrackQTManager.track(
                "text2soundeffect_generate", trackData
            )

            "video_soundtrack" -> {
                // asset_file_id is added only on this branch; for every other createType,
                // assetFileId is accepted but not sent.
                trackData.putNotNull(ASSET_FILE_ID, assetFileId)
                TrackQTManager.track(
                    "video_soundtrack_generate", trackData
                )
            }

            else -> TrackQTManager.track("task_request", trackData)
        }
    }

    /**
     * Goes through trackClick, so this sends page_click with function_button_name "model_button"
     * and page_name "text_to_speech".
     */
    fun trackTTSClickModel() {
        trackClick("model_button", pageName = "text_to_speech")
    }

    /**
     * Starts from trackParams with the button name and chains putNotNull for the optional fields;
     * every click is sent under the event name page_click.
     */
    fun trackClick(
        buttonName: String, model: String? = null, pageName: String? = null,
        stayTime: Long? = null, input: String? = null,
    ) {
        val trackData = trackParams("function_button_name", buttonName)
            .putNotNull(MODEL_TYPE, model)
            .putNotNull(PAGE_NAME, pageName)
            .putNotNull("page_stay_time", stayTime)
            .putNotNull(INPUT_TEXT, input)
        TrackQTManager.track("page_click", trackData)
    }

    /**
     * The arguments are positional, so they must follow trackClick's parameter order: buttonName,
     * model, pageName, stayTime, input.
     */
    fun trackTTSClickFinish(model: String, stayTime: Long, input: String?) {
        trackClick(
            "return_button",
            model,
            "text_to_speech",
            stayTime,
            input
        )
    }

    /**
     * uploadType defaults to "video"; a caller that passes null explicitly replaces that default
     * with null.
     */
    fun trackFileClickUpload(uploadType: String? = "video", functionName: String? = null) {
        val trackData = createTrackMap().apply {
            putNotNull(UPLOAD_TYPE, uploadType)
            putNotNull(FUNCTION_NAME, functionName)
        }
        TrackQTManager.track("file_click_upload", trackData)
    }

    /**
     * Sends voice_cloning_task with task_status, agreement_status and task_time; all three
     * parameters default to null.
     */
    fun trackCloneProcessEvent(
        taskStatus: String? = null,
        agreementStatus: String? = null,
        taskTime: Int? = null
    ) {
        val trackMap = createTrackMap()
        trackMap.putNotNull(CLONE_TASK_STATUS, taskStatus)
        trackMap.putNotNull(CLONE_AGREEMENT_STATUS, agreementStatus)
        trackMap.putNotNull(CLONE_TASK_TIME, taskTime)
        TrackQTManager.track("voice_cloning_task", trackMap)
    }

    /**
     * Reports a failed verification with task_type fixed to "text_to_speech" rather than taken
     * from the caller.
     */
    fun trackTextToSpeechVerifyFailedEvent(
        inputText: String? = null,
        pointsConsumption: Int,
        operationTotalTime: Int,
        voiceId: String,
        voiceType: String
    ) {
        val trackData = createTrackMap().apply {
            putNotNull(INPUT_TEXT, inputText)
            putNotNull(POINTS_CONSUMPTION, pointsConsumption)
            putNotNull(OPERATION_TOTAL_TIME, operationTotalTime)
            putNotNull(VOICE_ID, voiceId)
            putNotNull(VOICE_TYPE, voiceType)
            putNotNull(TASK_TYPE, "text_to_speech")
        }
        TrackQTManager.track("task_verification_failed", trackData)
    }

    /**
     * Every call uses the same payload keys; eventName defaults to "tts_generate" but lets a
     * caller send them under another event name. Unlike the music and exposure methods, an
     * "inspiration community" source does not merge the shared parameters here.
     */
    fun trackTextToSpeechGenerateEvent(
        inputText: String? = null,
        pointsConsumption: Int,
        operationTotalTime: Int,
        voiceId: String,
        voiceType: String,
        parametersIntonation: String,
        parametersVolume: Int,
        parametersPitch: Int,
        parametersSpeechrate: Float,
        source: String?,
        functionTab: String? = null,
        functionLayer: String? = null,
        functionButton: String? = null,
        taskEntrySource: String? = null,
        forwardTaskType: String? = null,
        taskType: String? = null,
        modelType: String? = null,
        eventName: String = "tts_generate"
    ) {
        val trackData = createTrackMap().apply {
            putNotNull(INPUT_TEXT, inputText)
            putNotNull(POINTS_CONSUMPTION, pointsConsumption)
            putNotNull(OPERATION_TOTAL_TIME, operationTotalTime)
            putNotNull(SOURCE, source)
            putNotNull(FUNCTION_TAB, functionTab)
            putNotNull(FUNCTION_LAYER, functionLayer)
            putNotNull(FUNCTION_BUTTON, functionButton)
            putNotNull(FORWARD_TASK_TYPE, forwardTaskType)
            putNotNull(TASK_ENTRY_SOURCE, taskEntrySource)
            putNotNull(VOICE_ID, voiceId)
            putNotNull(VOICE_TYPE, voiceType)
            putNotNull(PARAMETERS_INTONATION, parametersIntonation)
            putNotNull(PARAMETERS_VOLUME, parametersVolume)
            putNotNull(PARAMETERS_PITCH, parametersPitch)
            putNotNull(PARAMETERS_SPEECHRATE, parametersSpeechrate)
            putNotNull(TASK_TYPE, taskType)
            putNotNull(MODEL_TYPE, modelType)
        }
        TrackQTManager.track(eventName, trackData)
    }

    /**
     * Sends function_expose, applying the same inspiration-community merge as
     * trackMusicAudioGenerateEvent when source matches exactly.
     */
    fun trackFunctionExpose(
        source: String,
        taskEntrySource: String? = null,
        forwardTaskType: String? = null,
        functionName: String? = null,
        pageName: String? = null
    ) {
        val trackMap = createTrackMap()
        trackMap.putNotNull(SOURCE, source)
        trackMap.putNotNull(TASK_ENTRY_SOURCE, taskEntrySource)
        trackMap.putNotNull(FORWARD_TASK_TYPE, forwardTaskType)
        trackMap.putNotNull(FUNCTION_NAME, functionName)
        trackMap.putNotNull(PAGE_NAME, pageName)
        if (source.contentEquals("inspiration community")) {
            CommonTrackManager.inspirationCommonParam?.forEach { (k, v) -> trackMap.putNotNull(k, v) }
        }
        TrackQTManager.track("function_expose", trackMap)
    }

    /**
     * Uses the same page_click event name as trackClick but fills function_tab, function_layer and
     * function_button instead of function_button_name, so the two kinds of click differ only by
     * their keys.
     */
    fun trackPageClickExpose(
        functionTab: String? = null,
        functionLayer: String? = null,
        functionButton: String? = null,
        functionName: String? = null,
        pageName: String? = null
    ) {
        val trackMap = createTrackMap()
        trackMap.putNotNull(FUNCTION_TAB, functionTab)
        trackMap.putNotNull(FUNCTION_LAYER, functionLayer)
        trackMap.putNotNull(FUNCTION_BUTTON, functionButton)
        trackMap.putNotNull(FUNCTION_NAME, functionName)
        trackMap.putNotNull(PAGE_NAME, pageName)
        TrackQTManager.track("page_click", trackMap)
    }
}
