/*
 * Turns image-generation screen actions and task events into analytics calls. Most public methods
 * build a parameter map and pass it to TrackQTManager.track under a fixed event name. The
 * image-generation page button clicks instead fill a plain HashMap and send it through
 * CommonTrackManager.pageClick. The maps for track are grown by nesting putNotNull calls around a
 * trackParams seed: the innermost pair goes in first and each outer call adds the next key. Where
 * present, putNotNullAll merges the caller's inspirationCommonParams as the last or next-to-last
 * step. The object keeps no mutable state, so methods can be called in any order, and the only
 * runtime lookup is the running-activity check in trackAddCharacter.
 */
package com.fenribex.ai.module.photo.track

import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.putNotNull
import com.fenribex.ai.module.common.track.putNotNullAll
import com.fenribex.ai.module.common.track.trackParams
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.ws.libs.app.AppManager
import java.util.HashMap

/**
 * 图片生成相关埋点管理器（文生图、图生图、识别等）。
 */
object PhotoTrackManager {

    /**
     * Page name sent with every image-generation page button click. It is also the default
     * function_name of trackLeavePageClick, so changing it changes the values of both events.
     */
    private const val PAGE_IMAGE_GENERATION = "image_generation"

    /**
     * Value of function_button_name for the creative button. It and the three button constants
     * below are read only by their matching public click method in this object.
     */
    private const val BUTTON_CREATIVE = "creative_button"
    /**
     * function_button_name sent by trackImageGenerationModelButtonClick, the one button that may
     * also carry model_type.
     */
    private const val BUTTON_MODEL = "model_button"
    /**
     * function_button_name sent by trackImageGenerationSettingButtonClick, which adds no optional
     * fields.
     */
    private const val BUTTON_SETTING = "setting_button"
    /**
     * function_button_name sent by trackImageGenerationReturnButtonClick, the one button that
     * forwards stay time and input text.
     */
    private const val BUTTON_RETURN = "return_button"

    /**
     * 图生图点击（功能点击）。
     */
    fun trackImageToImageClick(
        inputText: String,
        uploadType: String?,
        assetFileId: String?,
        ratio: String,
        pixelWidth: Int,
        pixelHeight: Int,
        pointsConsumption: Int?,
        quantity: Int,
        totalTime: Long,
        source: String,
        functionTab: String?,
        functionLayer: String?,
        functionButton: String?,
        inspirationCommonParams: Map<String, Any>? = null,
        taskEntrySource: String? = null,
        forwardTaskType: String? = null,
    ) {
        // Event image2image_click. Inside out, the keys are input_text, upload_type,
        // asset_file_id, generation_count (taken from quantity), ratio, pixel_width, pixel_height,
        // points_consumption, operation_total_time, source, the function_tab/layer/button trio,
        // task_entry_source and forward_task_type. inspirationCommonParams is merged last, so its
        // keys are applied after every explicit field. Unlike trackTextToImage and
        // trackImageGenerate, upload_type is passed through exactly as the caller gives it, so a
        // null here reaches putNotNull instead of being replaced by a fixed string.
        TrackQTManager.track(
            "image2image_click",
            putNotNullAll(
                putNotNull(
                    putNotNull(
                        putNotNull(
                            putNotNull(
                                putNotNull(
                                    putNotNull(
                                        putNotNull(
                                            putNotNull(
                                                putNotNull(
                                                    putNotNull(
                                                        putNotNull(
                                                            putNotNull(
                                                                putNotNull(
                                                                    putNotNull(
                                                                        trackParams("input_text", inputText),
                                                                        "upload_type",
                                                                        uploadType,
                                                                    ),
                                                                    "asset_file_id",
                                                                    assetFileId,
                                                                ),
                                                                "generation_count",
                                                                quantity,
                                                            ),
                                                            "ratio",
                                                            ratio,
                                                        ),
                                                        "pixel_width",
                                                        pixelWidth,
                                                    ),
                                                    "pixel_height",
                                                    pixelHeight,
                                                ),
                                                "points_consumption",
                                                pointsConsumption,
                                            ),
                                            "operation_total_time",
                                            totalTime,
                                        ),
                                        "source",
                                        source,
                                    ),
                                    "function_tab",
                                    functionTab,
                                ),
                                "function_layer",
                                functionLayer,
                            ),
                            "function_button",
                            functionButton,
                        ),
                        "task_entry_source",
                        taskEntrySource,
                    ),
                    "forward_task_type",
                    forwardTaskType,
                ),
                inspirationCommonParams,
            ),
        )
    }

    /**
     * 文生图点击（功能点击），upload_type 固定上报 "null"。
     */
    fun trackTextToImage(
        inputText: String,
        ratio: String,
        pixelWidth: Int,
        pixelHeight: Int,
        pointsConsumption: Int?,
        quantity: Int,
        totalTime: Long,
        source: String,
        functionTab: String?,
        functionLayer: String?,
        functionButton: String?,
        inspirationCommonParams: Map<String, Any>? = null,
        taskEntrySource: String? = null,
        forwardTaskType: String? = null,
        generateMode: String? = null,
    ) {
        // Event text2image_click. It uses the same layering as trackImageToImageClick but without
        // the upload and asset keys, and adds generate_mode. The common params are merged before
        // the final step, not last. The outermost call then adds upload_type with the literal
        // string "null", not a null reference, so the key is always offered with a value. Because
        // this pair is applied after putNotNullAll, it is the last write made to the map.
        TrackQTManager.track(
            "text2image_click",
            putNotNull(
                putNotNullAll(
                    putNotNull(
                        putNotNull(
                            putNotNull(
                                putNotNull(
                                    putNotNull(
                                        putNotNull(
                                            putNotNull(
                                                putNotNull(
                                                    putNotNull(
                                                        putNotNull(
                                                            putNotNull(
                                                                putNotNull(
                                                                    putNotNull(
                                                                        trackParams("input_text", inputText),
                                                                        "ratio",
                                                                        ratio,
                                                                    ),
                                                                    "pixel_width",
                                                                    pixelWidth,
                                                                ),
                                                                "pixel_height",
                                                                pixelHeight,
                                                            ),
                                                            "points_consumption",
                                                            pointsConsumption,
                                                        ),
                                                        "generation_count",
                                                        quantity,
                                                    ),
                                                    "operation_total_time",
                                                    totalTime,
                                                ),
                                                "source",
                                                source,
                                            ),
                                            "function_tab",
                                            functionTab,
                                        ),
                                        "function_layer",
                                        functionLayer,
                                    ),
                                    "function_button",
                                    functionButton,
                                ),
                                "task_entry_source",
                                taskEntrySource,
                            ),
                            "forward_task_type",
                            forwardTaskType,
                        ),
                        "generate_mode",
                        generateMode,
                    ),
                    inspirationCommonParams,
                ),
                "upload_type",
                "null",
            ),
        )
    }

    /**
     * 生图。有 assetFileId 时 upload_type 为 uploaded，否则为 "null"。
     */
    fun trackImageGenerate(
        inputText: String,
        taskTypeAttribute: String,
        assetFileId: String?,
        ratio: String,
        clarity: String?,
        generationCount: Int,
        modelType: String?,
        pointsConsumption: Int?,
        totalTime: Long,
        source: String,
        inspirationCommonParams: Map<String, Any>? = null,
        taskEntrySource: String? = null,
        forwardTaskType: String? = null,
        referenceImageCount: Int,
    ) {
        // Only the asset file id decides upload_type. If assetFileId is null or "", the value is
        // the literal string "null"; for any other value, such as "a1", it is "uploaded". A
        // whitespace-only id like " " also counts as uploaded, because isNullOrEmpty does not
        // trim. The id itself is still reported separately under asset_file_id.
        val uploadType = if (!assetFileId.isNullOrEmpty()) "uploaded" else "null"
        // Event image_generate. Besides the fields shared with the click events, it carries
        // task_type_attribute, clarity, model_type and reference_image_count. generation_count
        // comes straight from generationCount. referenceImageCount is a required non-null Int, so
        // a value of 0 still reaches putNotNull as 0, not as null. inspirationCommonParams is
        // merged as the outermost step.
        TrackQTManager.track(
            "image_generate",
            putNotNullAll(
                putNotNull(
                    putNotNull(
                        putNotNull(
                            putNotNull(
                                putNotNull(
                                    putNotNull(
                                        putNotNull(
                                            putNotNull(
                                                putNotNull(
                                                    putNotNull(
                                                        putNotNull(
                                                            putNotNull(
                                                                putNotNull(
                                                                    trackParams("input_text", inputText),
                                                                    "upload_type",
                                                                    uploadType,
                                                                ),
                                                                "task_type_attribute",
                                                                taskTypeAttribute,
                                                            ),
                                                            "asset_file_id",
                                                            assetFileId,
                                                        ),
                                                        "ratio",
                                                        ratio,
                                                    ),
                                                    "clarity",
                                                    clarity,
                                                ),
                                                "generation_count",
                                                generationCount,
                                            ),
                                            "model_type",
                                            modelType,
                                        ),
                                        "points_consumption",
                                        pointsConsumption,
                                    ),
                                    "operation_total_time",
                                    totalTime,
                                ),
                                "source",
                                source,
                            ),
                            "task_entry_source",
                            taskEntrySource,
                        ),
                        "forward_task_type",
                        forwardTaskType,
                    ),
                    "reference_image_count",
                    referenceImageCount,
                ),
                inspirationCommonParams,
            ),
        )
    }

    /** 文件识别。 */
    fun trackFileRecognition(
        status: String,
        type: String?,
        duration: Long? = null,
        failReason: String? = null,
        recognitionResource: String = "参考生图",
    ) {
        // Event file_recognition. status seeds the map as recognition_status. type, duration and
        // failReason are optional and are added in that order. recognition_resource defaults to a
        // fixed label unless the caller passes another, so it is always offered with a non-null
        // value. Unlike the generation events, no common params are merged here.
        TrackQTManager.track(
            "file_recognition",
            putNotNull(
                putNotNull(
                    putNotNull(
                        putNotNull(
                            trackParams("recognition_status", status),
                            "recognition_type",
                            type,
                        ),
                        "recognition_duration",
                        duration,
                    ),
                    "fail_reason",
                    failReason,
                ),
                "recognition_resource",
                recognitionResource,
            ),
        )
    }

    /**
     * 删除笔刷点击，当前不上报。
     */
    fun trackDeleteBrushClick(pageName: String, isDraft: Boolean = false) {
    }

    // ==================== 生图页按钮点击（page_click） ====================
    private fun trackImageGenerationButtonClick(
        functionButtonName: String,
        modelType: String? = null,
        stayTimeMillis: Long? = null,
        inputText: String? = null,
    ) {
        // A new HashMap is made on every call, so no keys carry over between clicks. page_name and
        // function_button_name are always set, and the other three keys are added only when their
        // guards below pass.
        val params = HashMap<String, Any>()
        params["page_name"] = PAGE_IMAGE_GENERATION
        params["function_button_name"] = functionButtonName
        // Blank model types are dropped instead of sent: null, "" and "  " all leave model_type
        // out, while a value such as "v2" is stored unchanged.
        modelType?.takeIf { it.isNotBlank() }?.let { params["model_type"] = it }
        // Uses the same blank rule as model_type, so a return click on an empty or whitespace-only
        // prompt sends no input_text key at all.
        inputText?.takeIf { it.isNotBlank() }?.let { params["input_text"] = it }
        // Only positive stay times are reported. null, 0 or a negative value leaves page_stay_time
        // out, while 1500 is stored as 1500 with no unit conversion.
        stayTimeMillis?.takeIf { it > 0L }?.let { params["page_stay_time"] = it }
        // Sent through CommonTrackManager.pageClick rather than TrackQTManager.track, so the event
        // name for these button clicks is set by that manager, not in this object.
        CommonTrackManager.pageClick(params)
    }

    /** 生图页-创意按钮点击 */
    fun trackImageGenerationCreativeButtonClick() {
        // Carries only the two fixed keys, with no model, text or stay time.
        trackImageGenerationButtonClick(functionButtonName = BUTTON_CREATIVE)
    }

    /** 生图页-模型按钮点击 */
    fun trackImageGenerationModelButtonClick(modelType: String? = null) {
        // Forwards modelType, which is added only when it is non-blank. A null or blank value
        // yields the same payload as the setting button, apart from the button name.
        trackImageGenerationButtonClick(
            functionButtonName = BUTTON_MODEL,
            modelType = modelType,
        )
    }

    /** 生图页-设置按钮点击 */
    fun trackImageGenerationSettingButtonClick() {
        // Only page_name and function_button_name are sent, as with the creative button.
        trackImageGenerationButtonClick(functionButtonName = BUTTON_SETTING)
    }

    /** 生图页-返回按钮点击（带上停留时长、使用模型类型、生图输入内容） */
    fun trackImageGenerationReturnButtonClick(
        modelType: String? = null,
        stayTimeMillis: Long? = null,
        inputText: String? = null,
    ) {
        // Forwards all three optional fields. Each one still passes through the blank and positive
        // checks in trackImageGenerationButtonClick, so for example a stay time of 0 is silently
        // dropped.
        trackImageGenerationButtonClick(
            functionButtonName = BUTTON_RETURN,
            modelType = modelType,
            stayTimeMillis = stayTimeMillis,
            inputText = inputText,
        )
    }

    // ==================== 页面停留时长 ====================
    /** 离开页面时上报停留时长 */
    fun trackLeavePageClick(
        operationTotalTime: Long? = null,
        modelType: String? = null,
        pointsConsumption: Int? = null,
        inputText: String? = null,
        referenceImageCount: Int? = null,
        uploadType: String? = null,
        functionName: String = PAGE_IMAGE_GENERATION,
    ) {
        // Event leave_page_click. function_name seeds the map and defaults to
        // PAGE_IMAGE_GENERATION, so callers on other pages must pass their own name or they will
        // be reported as the image-generation page. Every other field defaults to null and is
        // layered on, from operation_total_time out to upload_type. No common params are merged.
        // Unlike the page_click path, nothing here filters blank or non-positive values, so an
        // empty input_text or a zero time is passed to putNotNull as is.
        TrackQTManager.track(
            "leave_page_click",
            putNotNull(
                putNotNull(
                    putNotNull(
                        putNotNull(
                            putNotNull(
                                putNotNull(
                                    trackParams("function_name", functionName),
                                    "operation_total_time",
                                    operationTotalTime,
                                ),
                                "model_type",
                                modelType,
                            ),
                            "points_consumption",
                            pointsConsumption,
                        ),
                        "input_text",
                        inputText,
                    ),
                    "reference_image_count",
                    referenceImageCount,
                ),
                "upload_type",
                uploadType,
            ),
        )
    }

    // ==================== 添加/点击角色 ====================
    /**
     * 添加角色。
     * @param status 识别状态
     * @param source 来源；HostTransparentActivity 运行时改为 fenribex_agent_general
     * @param duration 识别持续时间
     * @param failReason 识别失败原因
     */
    fun trackAddCharacter(
        source: String = "reference_to_image",
        status: String,
        duration: Long? = null,
        failReason: String? = null,
    ) {
        // The caller's source is ignored whenever an activity named "HostTransparentActivity" is
        // running at call time, even if it was passed explicitly. In that case the event always
        // reports "fenribex_agent_general". The check runs on every call, so the same caller can
        // report different sources depending on what is open. trackClickCharacter does not apply
        // this override.
        val finalSource = if (AppManager.isActivityRunning("HostTransparentActivity")) "fenribex_agent_general" else  source
        // Event add_character. The keys are recognition_status from status, then source taken from
        // finalSource (not the parameter itself), then the optional recognition_duration and
        // fail_reason.
        TrackQTManager.track(
            "add_character",
            putNotNull(
                putNotNull(
                    putNotNull(
                        trackParams("recognition_status", status),
                        "source",
                        finalSource,
                    ),
                    "recognition_duration",
                    duration,
                ),
                "fail_reason",
                failReason,
            ),
        )
    }

    /**
     * 点击角色。
     * @param type 角色类型
     * @param id 角色 ID
     * @param source 来源
     */
    fun trackClickCharacter(
        type: String,
        id: String,
        source: String = "reference_to_image",
    ) {
        // Event click_character. character_type and character_id are both required strings, and
        // source is reported exactly as passed, defaulting to reference_to_image.
        TrackQTManager.track(
            "click_character",
            putNotNull(
                putNotNull(
                    trackParams("character_type", type),
                    "character_id",
                    id,
                ),
                "source",
                source,
            ),
        )
    }

    // ==================== 参考生图相关埋点 ====================

    /** 文件点击上传 */
    fun trackFileClickUpload(uploadType: String = "image", functionName: String) {
        // Event file_click_upload. upload_type defaults to "image", but functionName has no
        // default, so every caller must name the function that triggered the upload.
        TrackQTManager.track(
            "file_click_upload",
            putNotNull(
                trackParams("upload_type", uploadType),
                "function_name",
                functionName,
            ),
        )
    }

    /** 示例卡片点击 */
    fun trackPromptTemplateClick(title: String, pageName: String) {
        // Event prompt_demo_click. The card's title is sent as demo_name together with the name of
        // the page where it was clicked.
        TrackQTManager.track(
            "prompt_demo_click",
            putNotNull(
                trackParams("demo_name", title),
                "page_name",
                pageName,
            ),
        )
    }

    /** 换一组示例 点击事件 */
    fun trackChangePromptClick(pageName: String) {
        // Event prompt_demo_change_click, whose only key is page_name. It is built by trackParams
        // alone, with no putNotNull layer.
        TrackQTManager.track(
            "prompt_demo_change_click",
            trackParams("page_name", pageName),
        )
    }

    /**
     * 发起任务请求。
     */
    fun trackTaskRequest(
        taskExecutionType: String = "normal task",
        pointsConsumption: Int?,
        taskType: String,
        templateName: String? = null,
        source: String,
        functionTab: String? = null,
        functionLayer: String? = null,
        functionButton: String? = null,
        inspirationCommonParams: Map<String, Any>? = null,
        taskEntrySource: String? = null,
        forwardTaskType: String? = null,
        modelType: String? = null,
    ) {
        // Event task_request. task_execution_type seeds the map, with the default "normal task"
        // written with a space, not an underscore. Next come task_type, points_consumption, the
        // optional template_name, source, the function_* trio, task_entry_source,
        // forward_task_type and model_type, and the common params are merged last.
        // pointsConsumption has no default, so callers must pass it explicitly even though it may
        // be null. taskType and source are required non-null strings.
        TrackQTManager.track(
            "task_request",
            putNotNullAll(
                putNotNull(
                    putNotNull(
                        putNotNull(
                            putNotNull(
                                putNotNull(
                                    putNotNull(
                                        putNotNull(
                                            putNotNull(
                                                putNotNull(
                                                    putNotNull(
                                                        putNotNull(
                                                            trackParams("task_execution_type", taskExecutionType),
                                                            "task_type",
                                                            taskType,
                                                        ),
                                                        "points_consumption",
                                                        pointsConsumption,
                                                    ),
                                                    "template_name",
                                                    templateName,
                                                ),
                                                "source",
                                                source,
                                            ),
                                            "function_tab",
                                            functionTab,
                                        ),
                                        "function_layer",
                                        functionLayer,
                                    ),
                                    "function_button",
                                    functionButton,
                                ),
                                "task_entry_source",
                                taskEntrySource,
                            ),
                            "forward_task_type",
                            forwardTaskType,
                        ),
                        "forward_task_type",
                        forwardTaskType,
                    ),
                    "model_type",
                    modelType,
                ),
                inspirationCommonParams,
            ),
        )
    }

    /** 功能曝光。 */
    fun trackFunctionExpose(
        source: String,
        functionTab: String? = null,
        functionLayer: String? = null,
        functionButton: String? = null,
        inspirationCommonParams: Map<String, Any>? = null,
        taskEntrySource: String? = null,
        forwardTaskType: String? = null,
        functionName: String? = null,
        pageName: String? = null,
    ) {
        // Event function_expose. source is the only required value. The function_* trio,
        // task_entry_source, forward_task_type, page_name and function_name are all optional and
        // are added in that order. inspirationCommonParams is then merged as the outermost step.
        TrackQTManager.track(
            "function_expose",
            putNotNullAll(
                putNotNull(
                    putNotNull(
                        putNotNull(
                            putNotNull(
                                putNotNull(
                                    putNotNull(
                                        putNotNull(
                                            trackParams("source", source),
                                            "function_tab",
                                            functionTab,
                                        ),
                                        "function_layer",
                                        functionLayer,
                                    ),
                                    "function_button",
                                    functionButton,
                                ),
                                "task_entry_source",
                                taskEntrySource,
                            ),
                            "forward_task_type",
                            forwardTaskType,
                        ),
                        "page_name",
                        pageName,
                    ),
                    "function_name",
                    functionName,
                ),
                inspirationCommonParams,
            ),
        )
    }

    /** 笔刷重绘生成。 */
    fun trackBrushRedrawGenerate(
        inputText: String?,
        assetFileId: String?,
        pointsConsumption: Int?,
        quantity: Int,
        totalTime: Long,
        source: String,
        functionTab: String?,
        functionLayer: String?,
        functionButton: String?,
        inspirationCommonParams: Map<String, Any>? = null,
        taskEntrySource: String? = null,
        forwardTaskType: String? = null,
    ) {
        // Event brush_redraw_generate. Unlike the text-to-image events, inputText and assetFileId
        // are nullable, so the seed pair from trackParams may itself hold a null input_text. There
        // is no ratio or pixel size, generation_count comes from quantity, and the common params
        // are merged last.
        TrackQTManager.track(
            "brush_redraw_generate",
            putNotNullAll(
                putNotNull(
                    putNotNull(
                        putNotNull(
                            putNotNull(
                                putNotNull(
                                    putNotNull(
                                        putNotNull(
                                            putNotNull(
                                                putNotNull(
                                                    putNotNull(
                                                        trackParams("input_text", inputText),
                                                        "asset_file_id",
                                                        assetFileId,
                                                    ),
                                                    "points_consumption",
                                                    pointsConsumption,
                                                ),
                                                "generation_count",
                                                quantity,
                                            ),
                                            "operation_total_time",
                                            totalTime,
                                        ),
                                        "source",
                                        source,
                                    ),
                                    "function_tab",
                                    functionTab,
                                ),
                                "function_layer",
                                functionLayer,
                            ),
                            "function_button",
                            functionButton,
                        ),
                        "task_entry_source",
                        taskEntrySource,
                    ),
                    "forward_task_type",
                    forwardTaskType,
                ),
                inspirationCommonParams,
            ),
        )
    }

    /** 文字重绘生成。 */
    fun trackTextRedrawGenerate(
        inputText: String?,
        assetFileId: String?,
        repaintMode: Int,
        pointsConsumption: Int?,
        quantity: Int,
        totalTime: Long,
        source: String,
        functionTab: String?,
        functionLayer: String?,
        functionButton: String?,
        inspirationCommonParams: Map<String, Any>? = null,
        taskEntrySource: String? = null,
        forwardTaskType: String? = null,
    ) {
        // Event text_redraw_generate. Its layout matches trackBrushRedrawGenerate except for
        // repaint_mode, a required non-null Int added right after asset_file_id and reported as
        // the raw number the caller passes.
        TrackQTManager.track(
            "text_redraw_generate",
            putNotNullAll(
                putNotNull(
                    putNotNull(
                        putNotNull(
                            putNotNull(
                                putNotNull(
                                    putNotNull(
                                        putNotNull(
                                            putNotNull(
                                                putNotNull(
                                                    putNotNull(
                                                        putNotNull(
                                                            trackParams("input_text", inputText),
                                                            "asset_file_id",
                                                            assetFileId,
                                                        ),
                                                        "repaint_mode",
                                                        repaintMode,
                                                    ),
                                                    "points_consumption",
                                                    pointsConsumption,
                                                ),
                                                "generation_count",
                                                quantity,
                                            ),
                                            "operation_total_time",
                                            totalTime,
                                        ),
                                        "source",
                                        source,
                                    ),
                                    "function_tab",
                                    functionTab,
                                ),
                                "function_layer",
                                functionLayer,
                            ),
                            "function_button",
                            functionButton,
                        ),
                        "task_entry_source",
                        taskEntrySource,
                    ),
                    "forward_task_type",
                    forwardTaskType,
                ),
                inspirationCommonParams,
            ),
        )
    }
}
