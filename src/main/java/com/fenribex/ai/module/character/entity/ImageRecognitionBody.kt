/*
 * Data holder whose fields Gson maps to snake_case JSON keys; every field defaults to null, so
 * callers fill only what they need.
 */
package com.fenribex.ai.module.character.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ImageRecognitionBody(
    @SerializedName("origin_image_uri")
    val originImageUri: String? = null,
    @SerializedName("share_id")
    val shareId: String? =null,
    @SerializedName("share_file_ids")
    val shareFileIds: List<String>? = null,
    val mark: String? = null
) : Serializable
