/*
 * Holds the fields Gson serializes for an AI effect request body. Annotated properties map to
 * snake_case JSON keys, while idle, refreshId, currentTag, module and title keep their property
 * names.
 */
package com.fenribex.ai.module.effect.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * aiConfig, categoryType, tracingResId, tracingOriginId and isBgm have no defaults, so every
 * caller must pass them.
 */
data class AIEffectCreditsBody(
    @SerializedName("ai_config") val aiConfig: String,
    @SerializedName("crc_category_type") val categoryType: Int,
    @SerializedName("tracing_res_id") val tracingResId: String,
    @SerializedName("tracing_origin_id") val tracingOriginId: String,
    @SerializedName("parent_task_id") val parentTaskId: String? = null,
    @SerializedName("user_data") val userData: String? = null,
    @SerializedName("track_data") val trackData: String? = null,
    val idle: Int = 0,
    val refreshId: Int = 0,
    @SerializedName("input_image") val inputImage: String = "",
    val currentTag: String = "effect",
    val module: String = "effect",
    @SerializedName("is_bgm") val isBgm: Boolean,
    val title: String? = null
) : Serializable
