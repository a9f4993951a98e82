/*
 * Builds analytics parameter maps for the video-creation screens and hands each one, with an event
 * name, to TrackQTManager.track. Every public method creates a fresh map per call, fills it from
 * its arguments and sends it at once, so no state is shared and calls can come in any order.
 * Optional arguments default to null, so callers pass only the fields that matter for their event.
 * The three trackContinueClick methods wrap trackClick, fixing the button name and the page name
 * video_to_video.
 */
package com.fenribex.ai.module.create.video.track

import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.putNotNull
import com.fenribex.ai.module.common.track.putNotNullAll
import com.fenribex.ai.module.common.track.trackParams

/**
 * Singleton whose only fields are constant event names and parameter keys. Editing a string here
 * changes the key or event name that reaches the tracker.
 */
object VideoTrackManager {
    private const val EVENT_PROMPT_DEMO_CHANGE_CLICK = "prompt_demo_change_click"
    private const val EVENT_PROMPT_DEMO_CLICK = "prompt_demo_click"
    private const val ASSET_FILE_ID = "asset_file_id"
    private const val UPLOAD_TYPE = "upload_type"
    private const val INPUT_TEXT = "input_text"
    private const val CAMERA_MOVEMENT_PARAMS = "camera_movement_params"
    private const val GENERATION_DURATION = "generation_duration"
    private const val RATIO = "ratio"
    private const val CLARITY = "clarity"
    private const val SOURCE = "source"
    private const val POINTS_CONSUMPTION = "points_consumption"
    private const val OPERATION_TOTAL_TIME = "operation_total_time"
    private const val FUNCTION_TAB = "function_tab"
    private const val FUNCTION_LAYER = "function_layer"
    private const val FUNCTION_BUTTON = "function_button"
    private const val TASK_ENTRY_SOURCE = "task_entry_source"
    private const val FORWARD_TASK_TYPE = "forward_task_type"
    private const val FUNCTION_NAME = "function_name"
    private const val GENERATION_COUNT = "generation_count"
    private const val TASK_EXECUTION_TYPE = "task_execution_type"
    private const val MODEL_TYPE = "model_type"
    private const val SOUNDEFFECT_TYPE = "soundeffect_type"
    private const val TASK_TYPE = "task_type"
    private const val TASK_TYPE_ATTRIBUTE = "task_type_attribute"
    private const val SELECT_DURATION = "select_duration"
    private const val INPUT_TEXT_TAG_ONLY = "input_text_tagonly"
    private const val REFERENCE_IMAGE_COUNT = "reference_image_count"



    /**
     * Sends a single page_name entry under the prompt_demo_change_click event; hashMapOf gives no
     * key order.
     */
    fun promptChangeClick(pageName: String) {
        val trackParams = hashMapOf<String, Any>()
        trackParams.putNotNull("page_name", pageName)
        TrackQTManager.track(EVENT_PROMPT_DEMO_CHANGE_CLICK, trackParams)
    }

    /**
     * The demo's title is reported under the key demo_name, not title.
     */
    fun promptClick(title: String, pageName: String) {
        val trackParams = hashMapOf<String, Any>()
        trackParams.putNotNull("demo_name", title)
        trackParams.putNotNull("page_name", pageName)
        TrackQTManager.track(EVENT_PROMPT_DEMO_CLICK, trackParams)
    }

    /**
     * Always reports the event page_click, with the button name under function_button_name. Each
     * optional argument is chained onto the map that trackParams returns, and the finished map is
     * sent in one track call.
     */
    fun trackClick(
        buttonName: String, model: String? = null, pageName: String? = null,
        stayTime: Long? = null, input: String? = null
    ) {
        TrackQTManager.track(
            "page_click",
            trackParams("function_button_name", buttonName)
                .putNotNull(MODEL_TYPE, model)
                .putNotNull("page_name", pageName)
                .putNotNull("page_stay_time", stayTime)
                .putNotNull(INPUT_TEXT, input)
        )
    }

    fun trackContinueClickCreative() {
        trackClick("creative_button", pageName = "video_to_video")
    }

    /**
     * Arguments are positional and must follow trackClick's order: model, pageName, stayTime,
     * input. For example, ("m1", 3000L, null) reports return_button with model_type m1, page
     * video_to_video, page_stay_time 3000, and hands the null input to putNotNull.
     */
    fun trackContinueClickFinish(model: String, stayTime: Long, input: String?) {
        trackClick("return_button", model, "video_to_video", stayTime, input)
    }

    fun trackContinueClickModel() {
        trackClick("model_button", pageName = "video_to_video")
    }

    /**
     * eventName is required and comes last, so callers name it after the optional arguments they
     * choose. One method serves several events; the event name alone decides whether the task
     * fields are included.
     */
    fun trackCreateVideo(
        inputText: String? = null, inputTextTagOnly: String? = null, uploadType: String? = null,
        assetFileId: String? = null, generationDuration: Int? = null, ratio: String? = null,
        clarity: String? = null, source: String? = null, cameraMovementParams: String? = null,
        pointsConsumption: Int? = null, operationTotalTime: Int? = null, functionTab: String? = null,
        functionLayer: String? = null, functionButton: String? = null, taskEntrySource: String? = null,
        forwardTaskType: String? = null, functionName: String? = null, generationCount: Int? = null,
        taskExecutionType: String? = null, trackRouteData: Map<String, Any?>? = null,
        taskType: String? = null, modelType: String? = null, soundEffectType: String? = null,
        taskTypeAttribute: String? = null, selectDuration: Int? = null, eventName: String
    ) {
        // linkedMapOf keeps insertion order, so keys reach the tracker in the order they are put
        // below.
        val params = linkedMapOf<String, Any>()
        params.putNotNull(INPUT_TEXT, inputText)
        params.putNotNull(INPUT_TEXT_TAG_ONLY, inputTextTagOnly)
        params.putNotNull(UPLOAD_TYPE, uploadType)
        params.putNotNull(ASSET_FILE_ID, assetFileId)
        params.putNotNull(GENERATION_DURATION, generationDuration)
        params.putNotNull(RATIO, ratio)
        params.putNotNull(CLARITY, clarity)
        params.putNotNull(SOURCE, source)
        params.putNotNull(CAMERA_MOVEMENT_PARAMS, cameraMovementParams)
        params.putNotNull(POINTS_CONSUMPTION, pointsConsumption)
        params.putNotNull(OPERATION_TOTAL_TIME, operationTotalTime)
        params.putNotNull(TASK_ENTRY_SOURCE, taskEntrySource)
        params.putNotNull(FORWARD_TASK_TYPE, forwardTaskType)
        params.putNotNull(FUNCTION_NAME, functionName)
        params.putNotNull(GENERATION_COUNT, generationCount)
        params.putNotNull(MODEL_TYPE, modelType)
        params.putNotNull(SOUNDEFFECT_TYPE, soundEffectType)
        params.putNotNull(TASK_TYPE_ATTRIBUTE, taskTypeAttribute)
        params.putNotNull(SELECT_DURATION, selectDuration)
        // task_type and task_execution_type are attached only when eventName is exactly
        // "task_request". For any other event, those two arguments are not put in the map even
        // when non-null. For example, eventName "task_result" with taskType "t2v" sends no
        // task_type key.
        if (eventName == "task_request") {
            params.putNotNull(TASK_TYPE, taskType)
            params.putNotNull(TASK_EXECUTION_TYPE, taskExecutionType)
        }
        // Route data is merged after all of this method's own keys. A null map skips the merge
        // entirely.
        trackRouteData?.let { params.putNotNullAll(it) }
        TrackQTManager.track(eventName, params)
    }

    /**
     * uploadType defaults to "video", so a call with no arguments still reports an upload type.
     */
    fun trackFileClickUpload(uploadType: String = "video", functionName: String? = null) {
        val params = linkedMapOf<String, Any>().apply {
            putNotNull(UPLOAD_TYPE, uploadType)
            putNotNull(FUNCTION_NAME, functionName)
        }
        TrackQTManager.track("file_click_upload", params)
    }

    fun trackFunctionExpose(
        source: String, functionTab: String? = null, functionLayer: String? = null,
        functionButton: String? = null, inspirationCommonParams: Map<String, Any?>? = null,
        taskEntrySource: String? = null, forwardTaskType: String? = null,
        functionName: String? = null, pageName: String? = null
    ) {
        // source is the one required value and seeds the map. The remaining fields and the shared
        // inspiration parameters are chained on after it.
        TrackQTManager.track(
            "function_expose",
            trackParams(SOURCE, source)
                .putNotNull(TASK_ENTRY_SOURCE, taskEntrySource)
                .putNotNull(FORWARD_TASK_TYPE, forwardTaskType)
                .putNotNull("page_name", pageName)
                .putNotNull(FUNCTION_NAME, functionName)
                .putNotNullAll(inspirationCommonParams)
        )
    }

    /**
     * Both values are non-null Strings, so a plain read-only mapOf is passed directly. The event
     * name sent is tomoviee_toast_expose.
     */
    fun trackGuideDialogShow(pageName: String, exposeWay: String) {
        TrackQTManager.track("tomoviee_toast_expose", mapOf(
            "page_name" to pageName,
            "expose_way" to exposeWay
        ))
    }

    /**
     * Every field is optional. The map is built in insertion order and sent as leave_page_click.
     */
    fun trackLeavePageClick(
        inputText: String? = null, uploadType: String? = null, pointsConsumption: Int? = null,
        operationTotalTime: Int? = null, functionName: String? = null, modelType: String? = null
    ) {
        val params = linkedMapOf<String, Any>().apply {
            putNotNull(INPUT_TEXT, inputText)
            putNotNull(UPLOAD_TYPE, uploadType)
            putNotNull(POINTS_CONSUMPTION, pointsConsumption)
            putNotNull(OPERATION_TOTAL_TIME, operationTotalTime)
            putNotNull(FUNCTION_NAME, functionName)
            putNotNull(MODEL_TYPE, modelType)
        }
        TrackQTManager.track("leave_page_click", params)
    }

    /**
     * The nullable uploadType goes straight to trackParams as the first entry. button_name is
     * chained on after it.
     */
    fun trackReferToVideoUpload(uploadType: String? = null, buttonName: String? = null) {
        TrackQTManager.track(
            "refer2video_2_upload",
            trackParams(UPLOAD_TYPE, uploadType).putNotNull("button_name", buttonName)
        )
    }

}
