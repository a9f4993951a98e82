/*
 * Describes an AI task configuration read from JSON, with Gson mapping each snake_case key onto a
 * property and nested AiConfigParams entries carrying per-algorithm parameter lists.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a missing
 * required_image_count then stays 1.
 */
data class AiConfig(
    @SerializedName("example_images") val exampleImages: List<String>? = null,
    @SerializedName("input_description") val inputDescription: String? = null,
    @SerializedName("main_description") val mainDescription: String?=null,
    val params: List<AiConfigParams>? = null,
    @SerializedName("point_code") val pointCode: String?=null,
    @SerializedName("points_code") val pointsCode: String?=null,
    @SerializedName("required_image_count") val requiredImageCount: Int = 1,
    @SerializedName("sub_description") val subDescription: String?=null,
    @SerializedName("workflow_id") val workflowId: String?=null,
) : Serializable
