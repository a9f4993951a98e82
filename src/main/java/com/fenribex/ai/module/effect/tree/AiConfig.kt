/*
 * Describes one AI effect's settings as read from JSON. Gson maps each snake_case key to its
 * property through @SerializedName, and the params and demoImages lists hold nested objects.
 * Because the class is Serializable, an instance can pass through Java serialization, which also
 * needs each nested element type to be serializable.
 */
package com.fenribex.ai.module.effect.tree

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that applies
 * them all. A missing key therefore leaves requiredImageCount at 1 and the other fields null.
 * pointNum is the only mutable field.
 */
data class AiConfig(
    @SerializedName("example_images")
    val exampleImages: List<String>? = null,
    @SerializedName("input_description")
    val inputDescription: String? = null,
    @SerializedName("input_description_language_key")
    val inputDescriptionLanguageKey: String? = null,
    @SerializedName("main_description")
    val mainDescription: String? = null,
    @SerializedName("main_description_language_key")
    val mainDescriptionLanguageKey: String? = null,
    val params: List<AiConfigParams>? = null,
    @SerializedName("point_code")
    val pointCode: String? = null,
    @SerializedName("points_code")
    val pointsCode: String? = null,
    @SerializedName("point_num")
    var pointNum: Int? = null,
    @SerializedName("point_type")
    val pointType: Int? = null,
    @SerializedName("required_image_count")
    val requiredImageCount: Int = 1,//需要图片的数量默认1
    @SerializedName("sub_description")
    val subDescription: String? = null,
    @SerializedName("sub_description_language_key")
    val subDescriptionLanguageKey: String? = null,
    @SerializedName("workflow_id")
    val workflowId: String? = null,
    @SerializedName("workflow_id_map")
    val workflowIdMap: Any? = null,
    @SerializedName("demo_images_map")
    val demoImages: List<DemoImage>? = null
) : Serializable
