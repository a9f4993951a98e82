/*
 * Holds the request fields for a text-to-video job for Gson to serialize. Fields marked with
 * SerializedName go out under snake_case JSON keys, and the others keep their property names. Only
 * mirrorControl and prompt have to be supplied.
 */
package com.fenribex.ai.module.create.video.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * qty defaults to 1 and idle to 0, so both always carry a value. Nullable fields left null are
 * dropped from the JSON under Gson's default settings.
 */
data class TextToVideoBody(
    val width: Int? = null,
    val height: Int? = null,
    val duration: Int? = null,
    @SerializedName("mirror_control") val mirrorControl: MirrorControl,
    val prompt: String,
    val ratio: String? = null,
    val resolution: String? = null,
    @SerializedName("user_data") val userData: String? = null,
    @SerializedName("track_data") val trackData: String? = null,
    @SerializedName("parent_task_id") val parentTaskId: String? = null,
    @SerializedName("tracing_res_id") val tracingResId: String? = null,
    @SerializedName("tracing_origin_id") val tracingOriginId: String? = null,
    @SerializedName("model_ver") val modelVer: String? = null,
    @SerializedName("add_bgm") val addBgm: Boolean? = null,
    @SerializedName("mouth_drive") val mouthDrive: Boolean? = null,
    @SerializedName("ai_model_mark") val aiModelMark: String? = null,
    val qty: Int = 1,
    val idle: Int = 0,
) : Serializable
