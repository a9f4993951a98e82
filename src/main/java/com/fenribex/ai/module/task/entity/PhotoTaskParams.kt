/*
 * Holds the parameters of a photo task as a value object that Gson maps to and from JSON and that
 * Java serialization can pass whole. Annotated properties use the snake_case key named in
 * SerializedName; the rest, such as prompt, qty and ratio, use their own names.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a JSON object
 * without qty or gen_model still yields qty 1 and genModel 0.
 */
data class PhotoTaskParams(
    val prompt: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val qty: Int = 1,
    @SerializedName("user_data") val userData: String? = null,
    @SerializedName("refer_image_uri") val referImageUri: String? = null,
    @SerializedName("origin_image_uri") val originImageUri: String? = null,
    @SerializedName("redraw_image_uri") val redrawImageUri: String? = null,
    @SerializedName("redraw_image_uri_retry") val redrawImageUriRetry: String? = null,
    val mark: String? = null,
    val strength: Int? = null,
    @SerializedName("tracing_res_id") val tracingResId: String? = null,
    @SerializedName("tracing_origin_id") val tracingOriginId: String? = null,
    @SerializedName("model_ver") val modelVer: String? = null,
    @SerializedName("ai_model_mark") val aiModelMark: String? = null,
    @SerializedName("refer_image_origin_uri") val referImageOriginUri: String? = null,
    @SerializedName("refer_image_origin_arr") val referImageOriginArr: List<String>? = null,
    @SerializedName("refer_image_uri_retry") val referImageUriRetry: String? = null,
    @SerializedName("track_data") val trackData: String? = null,
    @SerializedName("gen_model") val genModel: Int? = 0,
    @SerializedName("scene") val scene: Int? = null,
    val ratio: String? = null,
    @SerializedName("radio_ui") val radioUi: String? = null,
): Serializable
