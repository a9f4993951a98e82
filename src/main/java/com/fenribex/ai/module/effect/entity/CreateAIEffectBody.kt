/*
 * Request body for creating an AI effect task, with each field sent under the JSON name in its
 * SerializedName. aiConfig and categoryType are required, the tracing ids must be passed but may
 * be null, and the remaining fields default to null.
 */
package com.fenribex.ai.module.effect.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreateAIEffectBody(
    @SerializedName("ai_config")
    val aiConfig: String,
    @SerializedName("crc_category_type")
    val categoryType: Int,
    @SerializedName("tracing_res_id")
    val tracingResId: String?,
    @SerializedName("tracing_origin_id")
    val tracingOriginId: String?,
    @SerializedName("parent_task_id")
    val parentTaskId: String? = null,
    @SerializedName("user_data")
    val userData: String? = null,
    @SerializedName("track_data")
    val trackData: String? = null,
    @SerializedName("share_id")
    val shareId: String? = null,
    @SerializedName("share_file_ids")
    val shareFileIds: List<String>? = null,
) : Serializable
