/*
 * Gson fills this Serializable config from JSON, mapping snake_case keys onto camelCase fields,
 * and nests AiConfigParams entries under params.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field may be null except requiredImageCount, which defaults to 1 when omitted;
 * workflowIdMap is typed Any, so its shape depends on the JSON.
 */
data class AiConfig(
    @SerializedName("example_images")
    val exampleImages: MutableList<String>? = null,
    @SerializedName("input_description")
    val inputDescription: String? = null,
    @SerializedName("main_description")
    val mainDescription: String? = null,
    val params: MutableList<AiConfigParams>? = null,
    @SerializedName("point_code")
    val pointCode: String? = null,
    @SerializedName("points_code")
    val pointsCode: String? = null,
    @SerializedName("required_image_count")
    val requiredImageCount: Int = 1,
    @SerializedName("sub_description")
    val subDescription: String? = null,
    @SerializedName("workflow_id")
    val workflowId: String? = null,
    @SerializedName("workflow_id_map")
    val workflowIdMap: Any? = null,
) : Serializable
