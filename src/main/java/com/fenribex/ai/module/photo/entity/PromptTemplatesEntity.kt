/*
 * Top-level payload with separate per-locale template sets for text-to-image and text-to-video,
 * read from snake_case JSON keys; either set may be null.
 */
package com.fenribex.ai.module.photo.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PromptTemplatesEntity(
    @SerializedName("text_to_image")
    val textToImage: PromptTemplatesData? = null,
    @SerializedName("text_to_video")
    val textToVideo: PromptTemplatesData? = null
) : Serializable
