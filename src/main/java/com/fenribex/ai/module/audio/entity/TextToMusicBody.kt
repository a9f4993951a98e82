/*
 * Holds a prompt, duration and count with optional tracking strings, mapped to JSON by Gson;
 * annotated fields use snake_case keys.
 */
package com.fenribex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only duration, prompt and qty are required; the rest default to null.
 */
data class TextToMusicBody(
    val duration: Int,
    val prompt: String,
    val qty: Int,
    @SerializedName("ai_model_mark")
    val aiModelMark: String? = null,
    @SerializedName("user_data")
    val userData: String? = null,
    @SerializedName("track_data")
    val trackData: String? = null,
    @SerializedName("tracing_res_id")
    val tracingResId: String? = null,
    @SerializedName("tracing_origin_id")
    val tracingOriginId: String? = null
): Serializable
