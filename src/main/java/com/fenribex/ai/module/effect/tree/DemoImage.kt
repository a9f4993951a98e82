/*
 * Describes one demo image by key, URL list and Int type code, which Gson reads from snake_case
 * JSON keys.
 */
package com.fenribex.ai.module.effect.tree

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A missing type stays 0, and a missing key or URL list stays null.
 */
data class DemoImage(
    @SerializedName("demo_image_key")
    val demoImageKey: String? = null,
    // 示例图和代表效果图使用的urls
    @SerializedName("demo_image_value_array")
    val demoImageValueArray: List<String>? = null,
    @SerializedName("demo_image_type")
    val demoImageType: Int = 0
) : Serializable
