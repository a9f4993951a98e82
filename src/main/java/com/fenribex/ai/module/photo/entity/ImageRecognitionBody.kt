package com.fenribex.ai.module.photo.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * @Description ImageRecognitionBody
 */
data class ImageRecognitionBody(
    @SerializedName("origin_image_uri")
    val originImageUri: String? = null,
    @SerializedName("share_id")
    val shareId: String? = null,
    @SerializedName("share_file_ids")
    val shareFileIds: MutableList<String>? = null,
    val mark: String? = null,
) : Serializable
