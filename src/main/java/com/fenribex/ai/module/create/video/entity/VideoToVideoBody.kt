/*
 * Gson request body for a video-to-video job, where SerializedName maps snake_case wire keys onto
 * camelCase properties.
 */
package com.fenribex.ai.module.create.video.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The constructor requires videoUri, prompt, resolution, duration and ratio, since they have no
 * defaults; every other field defaults to null.
 */
data class VideoToVideoBody(
    @SerializedName("video_uri")
    val videoUri: String,
    val prompt: String,
    @SerializedName("mirror_control")
    val mirrorControl: MirrorControl? = null,
    val resolution: String,
    val duration: Int,
    val ratio: String,
    @SerializedName("ai_model_mark")
    val aiModelMark: String? = null,
    @SerializedName("user_data")
    val userData: String? = null,
    @SerializedName("track_data")
    val trackData: String? = null,
    @SerializedName("parent_task_id")
    val parentTaskId: String? = null,
    @SerializedName("share_file_ids")
    val shareFileIds: List<String>? = null,
    @SerializedName("share_id")
    val shareId: String? = null,
    @SerializedName("tracing_res_id")
    val tracingResId: String? = null,
    @SerializedName("tracing_origin_id")
    val tracingOriginId: String? = null
) : Serializable
