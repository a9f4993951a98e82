/*
 * Carries the parameters of a redraw request, mapped to snake_case JSON keys for Gson through
 * SerializedName and marked java.io.Serializable.
 */
package com.fenribex.ai.module.photo.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Fields without SerializedName, such as prompt, scene, qty, idle and refreshId, use their Kotlin
 * names as keys; qty defaults to 1 and every other field defaults to null.
 */
data class RedrawToImageBody(
    val prompt: String? = null,
    @SerializedName("ai_model_mark") val modelMark: String? = null,
    @SerializedName("origin_image_uri") val originImageUri: String? = null,
    @SerializedName("redraw_image_uri") val redrawImageUri: String? = null,
    @SerializedName("user_data") val userData: String? = null,
    @SerializedName("parent_task_id") val parentTaskId: String? = null, //父级任务ID
    @SerializedName("share_id") val shareId: String? = null,
    @SerializedName("track_data") val trackData: String? = null, // 上报的埋点信息
    @SerializedName("share_file_ids") val shareFileIds: List<String>? = null,
    @SerializedName("tracing_res_id") val tracingResId: String? = null,
    @SerializedName("tracing_origin_id") val tracingOriginId: String? = null,
    val scene: Int? = null,
    val qty: Int = 1,
    val idle: Int? = null,
    val refreshId: Int? = null,
) : Serializable
