/*
 * Holds one request built from reference videos, optional images and output settings, as an
 * immutable value that Gson writes as JSON with snake_case keys and Java serialization can carry.
 * Its lists hold the two item classes beside it.
 */
package com.fenribex.ai.module.create.video.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Callers must give videos and duration; qty defaults to 1 and every other field to null, which
 * default Gson output leaves out.
 */
data class ReferVideoToVideoBody(
    val prompt: String? = null,
    val qty: Int = 1,
    val videos: List<ReferVideoToVideoVideoItem>,
    val images: List<ReferVideoToVideoImageItem>? = null,
    val resolution: String? = null,
    val duration: Int,
    @SerializedName("aspect_ratio") val aspectRatio: String? = null,
    @SerializedName("model_version") val modelVersion: String? = null,
    @SerializedName("tracing_res_id") val tracingResId: String? = null,
    @SerializedName("tracing_origin_id") val tracingOriginId: String? = null,
    @SerializedName("user_data") val userData: String? = null,
    @SerializedName("parent_task_id") val parentTaskId: String? = null,
    @SerializedName("track_data") val trackData: String? = null,
    @SerializedName("share_id") val shareId: String? = null,
    @SerializedName("share_file_ids") val shareFileIds: List<String>? = null,
    @SerializedName("ai_model_mark") val aiModelMark: String? = null,
): Serializable
