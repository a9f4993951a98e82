/*
 * Holds the fields of a video request body for Gson; the SerializedName annotations map camelCase
 * properties to snake_case JSON keys, and images lists ReferenceToVideoImageInfo entries.
 */
package com.fenribex.ai.module.create.video.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Optional fields left unset stay null, and Gson omits null fields unless serializeNulls is
 * enabled; resolution, duration and ratio instead default to 720p, 5 and 9:16, and qty defaults to
 * 1.
 */
data class ReferenceToVideoBody(
    val prompt: String,
    @SerializedName("mirror_control")
    val mirrorControl: MirrorControl? = null,
    val resolution: String? = "720p",
    val duration: Int? = 5,
    val ratio: String? = "9:16",
    @SerializedName("user_data")
    val userData: String? = null,
    @SerializedName("track_data")
    val trackData: String? = null,
    @SerializedName("parent_task_id")
    val parentTaskId: String? = null,
    @SerializedName("tracing_res_id")
    val tracingResId: String? = null,
    @SerializedName("tracing_origin_id")
    val tracingOriginId: String? = null,
    @SerializedName("share_file_ids")
    val shareFileIds: List<String>? = null,
    @SerializedName("share_id")
    val shareId: String? = null,
    @SerializedName("model_ver")
    val modelVer: String? = null,
    @SerializedName("add_bgm")
    val addBgm: Boolean? = null,
    @SerializedName("ai_model_mark")
    val aiModelMark: String? = null,
    val qty: Int = 1,
    val images: List<ReferenceToVideoImageInfo>? = null
) : Serializable
