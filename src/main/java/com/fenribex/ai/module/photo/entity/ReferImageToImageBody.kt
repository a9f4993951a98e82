/*
 * Holds one request body as an immutable value: prompt text, reference image entries, output count
 * and size settings, and several tracking and sharing identifiers. Gson annotations map properties
 * to snake_case JSON keys, and Serializable lets the whole value go through Java serialization.
 */
package com.fenribex.ai.module.photo.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReferImageToImageBody(
    val prompt: String? = null,
    @SerializedName("refer_image_origin_arr")
    val referImageOriginArr: List<String>? = null,
    @SerializedName("refer_image_uri")
    val referImageUri: String? = null,
    val qty: Int = 1,
    val width: Int? = null,
    val height: Int? = null,
    val ratio: String? = null,
    @SerializedName("radio_ui")
    val radioUi: String? = null,
    val mark: String? = null,
    val strength: Int? = null,
    @SerializedName("ai_model_mark")
    val aiModelMark: String? = null,
    @SerializedName("unlimit_free")
    val unlimitFree: Int? = null,
    @SerializedName("tracing_res_id")
    val tracingResId: String? = null,
    @SerializedName("tracing_origin_id")
    val tracingOriginId: String? = null,
    @SerializedName("user_data")
    val userData: String? = null,
    @SerializedName("parent_task_id")
    val parentTaskId: String? = null,
    @SerializedName("share_id")
    val shareId: String? = null,
    @SerializedName("track_data")
    val trackData: String? = null,
    @SerializedName("share_file_ids")
    val shareFileIds: List<String>? = null,
    val idle: Int? = null,
    val refreshId: Int? = null,
) : Serializable
