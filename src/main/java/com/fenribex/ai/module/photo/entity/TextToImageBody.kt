/*
 * Request payload for text-to-image generation, serialized with Gson: @SerializedName maps
 * properties to snake_case JSON keys, while unannotated ones such as refreshId keep their Kotlin
 * names; Gson omits null fields by default.
 */
package com.fenribex.ai.module.photo.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * genModel is the only parameter without a default, so every caller must pass it; qty defaults to
 * 1 and all other fields default to null.
 */
data class TextToImageBody(
    val prompt: String?=null,
    val width: Int?=null,
    val height: Int?=null,
    val ratio: String?=null,
    @SerializedName("radio_ui") val radioUi: String?=null,
    @SerializedName("gen_model") val genModel: Int,
    @SerializedName("ai_model_mark") val aiModelMark: String?=null,
    @SerializedName("unlimit_free") val unlimitFree: Int?=null,
    val qty: Int = 1,
    @SerializedName("tracing_res_id") val tracingResId: String? = null,
    @SerializedName("tracing_origin_id") val tracingOriginId: String? = null,
    @SerializedName("user_data") val userData: String? = null,
    @SerializedName("parent_task_id") val parentTaskId: String? = null,
    @SerializedName("track_data") val trackData: String? = null,
    val idle: Int? = null,
    val refreshId:Int?=null
):Serializable
