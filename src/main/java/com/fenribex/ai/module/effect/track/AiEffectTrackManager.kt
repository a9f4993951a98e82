package com.fenribex.ai.module.effect.track

import com.fenribex.ai.module.common.track.TrackQTManager
import com.fenribex.ai.module.common.track.putNotNull
import com.fenribex.ai.module.common.track.putNotNullAll
import com.fenribex.ai.module.common.track.trackParams

/**
 * Each event name and key string here is exactly what gets reported, so renaming one changes the
 * reported data. The first field of each event goes through trackParams and every later field
 * through putNotNull.
 */
object AiEffectTrackManager {

    /**
     * AI效果列表曝光
     * @param buttonName String 主按钮
     *
     */
    fun trackAIEffectListExpose(
        buttonName: String
    ) {
        // The value is sent under the key bottom_name, not button_name.
        TrackQTManager.track(
            "ai_effects_list_expose",
            trackParams("bottom_name", buttonName)
        )
    }

    /**
     * AI效果资源曝光
     * @param resId String
     * @param resSlugName String
     * @param resTypeId String
     * @param resPrimaryCategoryId String 一级目录id
     * @param resSecondCategoryId String 二级目录id
     * @param resPrimaryCategoryName String 一级目录名称
     * @param resSecondCategoryName String 二级目录名称
     * @param resAlgorithm String
     * @param resWriterId String
     * @param resSearchKeywords String
     * @param resRankId Int?
     * @param resSource String
     * @param resPage Int?
     *
     */
    fun trackAIEffectResourceExposure(
        resId: String?,
        resSlugName: String?,
        resTypeId: String?,
        resPrimaryCategoryId: String?,
        resSecondCategoryId: String?,
        resPrimaryCategoryName: String?,
        resSecondCategoryName: String?,
        resAlgorithm: String?,
        resWriterId: String?,
        resSearchKeywords: String?,
        resRankId: Int?,
        resSource: String?,
        resPage: Int?
    ) {
        // resId is nullable but is passed straight to trackParams rather than through putNotNull,
        // unlike every other field here.
        TrackQTManager.track(
            "resource_expose_new",
            trackParams("res_id", resId)
                .putNotNull("res_slug_name", resSlugName)
                .putNotNull("res_type_id", resTypeId)
                .putNotNull("res_primary_category_id", resPrimaryCategoryId)
                .putNotNull("res_second_category_id", resSecondCategoryId)
                .putNotNull("res_primary_category_name", resPrimaryCategoryName)
                .putNotNull("res_second_category_name", resSecondCategoryName)
                .putNotNull("res_algorithm", resAlgorithm)
                .putNotNull("res_search_keywords", resSearchKeywords)
                .putNotNull("res_rank_id", resRankId)
                .putNotNull("res_page", resPage)
                .putNotNull("res_source", resSource)
                .putNotNull("res_writer_id", resWriterId)

        )
    }

    /**
     * @param assetFileId String
     * @param templateName String
     * @param clarity String 清晰度
     * @param prompt String 提示词
     * @param pointsConsumption Int
     * @param totalTime Long 总操作时间
     * @param source String 来源
     * @param functionTab String 功能Tab
     * @param functionLayer String 功能层
     * @param functionButton String 功能按钮
     * @param inspirationCommonParams Map<String, Any>? 灵感公共参数
     *
     */
    fun trackCreativeEffectGenerate(
        assetFileId: String?,
        templateName: String?,
        clarity: String? = null,
        prompt: String? = null,
        pointsConsumption: Int?,
        totalTime: Long, // 总操作时间
        source: String,
        functionTab: String?,
        functionLayer: String?,
        functionButton: String?,
        inspirationCommonParams: Map<String, Any>? = null,
        taskEntrySource: String? = null,
        forwardTaskType: String? = null
    ) {
        // totalTime and source are non-null and are sent on every call. clarity and prompt default
        // to null when callers leave them out. inspirationCommonParams is merged last, after all
        // the fixed keys.
        TrackQTManager.track(
            "ai_effect_generate",
            trackParams("asset_file_id", assetFileId)
                .putNotNull("template_name", templateName)
                .putNotNull("clarity", clarity)
                .putNotNull("prompt", prompt)
                .putNotNull("points_consumption", pointsConsumption)
                .putNotNull("operation_total_time", totalTime)
                .putNotNull("source", source)
                .putNotNull("function_tab", functionTab)
                .putNotNull("function_layer", functionLayer)
                .putNotNull("function_button", functionButton)
                .putNotNull("task_entry_source", taskEntrySource)
                .putNotNull("forward_task_type", forwardTaskType)
                .putNotNullAll(inspirationCommonParams)
                )
    }


    /**
     * 文件点击上传埋点
     * @param uploadType 上传类型
     * @param functionName 功能名成
     *
     */
    fun trackFileClickUpload(uploadType: String = "image", functionName: String) {
        // uploadType defaults to "image", so callers uploading anything else must pass it
        // explicitly.
        TrackQTManager.track(
            "file_click_upload",
            data = trackParams("upload_type", uploadType)
                .putNotNull("function_name", functionName)
        )
    }

    /**
     * 文件选择完成埋点
     * @param fileType String 文件类型
     * @param assetFileId Long 素材文件id
     * @param uploadType String 上传类型
     *
     */
    fun trackFileSelectionComplete(fileType: String, assetFileId: Long? = null, uploadType: String = "image", functionName: String) {
        // Only fileType and functionName are required. assetFileId defaults to null and uploadType
        // defaults to "image".
        TrackQTManager.track(
            "file_selection_complete",
            data = trackParams("file_type", fileType)
                .putNotNull("function_name", functionName)
                .putNotNull("asset_file_id", assetFileId)
                .putNotNull("upload_type", uploadType)
        )
    }

    /**
     * 功能曝光
     * @param source String
     *
     */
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
        templateName: String? = null
    ) {
        // Only source is required; every other field defaults to null. inspirationCommonParams is
        // merged after the fixed keys.
        TrackQTManager.track(
            "function_expose",
            data = trackParams("source", source)
                .putNotNull("function_tab", functionTab)
                .putNotNull("function_layer", functionLayer)
                .putNotNull("function_button", functionButton)
                .putNotNull("task_entry_source", taskEntrySource)
                .putNotNull("forward_task_type", forwardTaskType)
                .putNotNull("page_name", pageName)
                .putNotNull("function_name", functionName)
                .putNotNull("template_name", templateName)
                .putNotNullAll(inspirationCommonParams)
        )
    }

    /**
     * 离开页面点击事件
     * @param functionName String : 功能名称
     * @param operationTotalTime Long : 操作总时长
     * @param modelType String? : 模型种类
     * @param pointsConsumption Int : 消耗积分
     * @param inputText String? : 输入文字
     * @param uploadType String? : 上传类型
     */
    fun trackLeavePageClick(
        functionName: String,
        operationTotalTime: Long,
        modelType: String? = null,
        pointsConsumption: Int,
        inputText: String? = null,
        uploadType: String? = null,
    ) {
        // operationTotalTime and pointsConsumption are non-null, so they are sent on every leave
        // event. input_text carries the user's typed text as given.
        TrackQTManager.track(
            "leave_page_click",
            data = trackParams("function_name", functionName)
                .putNotNull("operation_total_time", operationTotalTime)
                .putNotNull("model_type", modelType)
                .putNotNull("points_consumption", pointsConsumption)
                .putNotNull("input_text", inputText)
                .putNotNull("upload_type", uploadType)
        )
    }

    /**
     * 任务请求埋点
     * @param taskExecutionType 任务执行类型
     * @param pointsConsumption 消耗积分
     * @param taskType 任务类型
     * @param templateName 模板名称
     * @param source 来源
     * @param functionTab 功能Tab
     * @param functionLayer 功能层
     * @param functionButton 功能按钮
     *
     */
    fun trackTaskRequest(taskExecutionType: String = "normal task", pointsConsumption: Int?, taskType: String, templateName: String? = null, source: String, functionTab: String?, functionLayer: String?, functionButton: String?, inspirationCommonParams: Map<String, Any>? = null, taskEntrySource: String? = null, forwardTaskType: String? = null) {
        // taskExecutionType defaults to "normal task" and is the first key. taskType and source
        // are required on every request. inspirationCommonParams is merged last.
        TrackQTManager.track(
            "task_request",
            data = trackParams("task_execution_type", taskExecutionType)
                .putNotNull("task_type", taskType)
                .putNotNull("points_consumption", pointsConsumption)
                .putNotNull("template_name", templateName)
                .putNotNull("source", source)
                .putNotNull("function_tab", functionTab)
                .putNotNull("function_layer", functionLayer)
                .putNotNull("function_button", functionButton)
                .putNotNull("task_entry_source", taskEntrySource)
                .putNotNull("forward_task_type", forwardTaskType)
                .putNotNullAll(inspirationCommonParams)
        )
    }

}
