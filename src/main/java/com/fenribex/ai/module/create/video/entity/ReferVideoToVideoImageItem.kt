/*
 * Describes one reference image in a request, by its position and URL.
 */
package com.fenribex.ai.module.create.video.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only index is required; a null mark or image_url is dropped from default Gson output.
 */
data class ReferVideoToVideoImageItem(
    val mark: String? = null,
    val index: Int,
    @SerializedName("image_url") val imageUrl: String? = null,
): Serializable
