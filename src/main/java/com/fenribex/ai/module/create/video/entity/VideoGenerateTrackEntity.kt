/*
 * Holds one video-generation tracking record as nullable fields. Gson maps each field with
 * @SerializedName to that snake_case JSON key, while ratio, clarity and source use their property
 * names as keys. Every field defaults to null, so a caller passes only the values it knows, by
 * name. Serializable lets the record travel where Java serialization is needed.
 */
package com.fenribex.ai.module.create.video.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class, copy(...) can produce a variant that changes only some fields, and
 * equals/hashCode compare every field. Counts and durations are Int? rather than Int, so an unset
 * value stays null instead of becoming 0.
 */
data class VideoGenerateTrackEntity(
    @SerializedName("input_text") val inputText: String? = null,
    /**
     * 素材上传来源类型
     */
    @SerializedName("upload_type")
    val uploadType: String? = null,
    @SerializedName("asset_file_id")
    val assetFileId: String? = null,
    /** 视频时长 */
    @SerializedName("generation_duration") val generationDuration: Int? = null,
    /** 视频画面比例 */
    val ratio: String? = null,
    /** 视频清晰度 */
    val clarity: String? = null,
    /**
     * 视频来源
     */
    val source: String? = null,
    @SerializedName("camera_movement_params")
    val cameraMovementParams: String? = null,
    /** 消耗点数 */
    @SerializedName("points_consumption")
    val pointsConsumption: Int? = null,
    /** 任务操作总时长 */
    @SerializedName("operation_total_time") val operationTotalTime: Int? = null,
    /** Tab 点击入口 */
    @SerializedName("function_tab") val functionTab: String? = null,
    /** 具体功能入口名称 */
    @SerializedName("function_layer") val functionLayer: String? = null,
    /** 功能按钮 */
    @SerializedName("function_button") val functionButton: String? = null,
    @SerializedName("task_entry_source") val taskEntrySource: String? = null,
    @SerializedName("forward_task_type") val forwardTaskType: String? = null,
    /**
     * 当前功能名称
     */
    @SerializedName("function_name") val functionName: String? = null,
    /**
     * 视频生成数量
     */
    @SerializedName("generation_count") val generationCount: Int? = null,
    /**
     * 任务执行类型
     */
    @SerializedName("task_execution_type") val taskExecutionType: String? = null
) : Serializable
