/*
 * Groups the limits for an image parameter: aspect ratio, file size, width and height ranges,
 * allowed file types and length bounds.
 */
package com.fenribex.ai.module.effect.tree

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so omitted lengths become 2 and 12, and omitted ranges stay null.
 */
data class ImageParamsLimit(
    @SerializedName("aspect_ratio")
    val aspectRatio: FloatRangeLimit? = null,
    @SerializedName("file_size")
    val fileSize: LongRangeLimit? = null,
    @SerializedName("file_type")
    val fileType: List<String>? = null,
    val height: IntRangeLimit? = null,
    val width: IntRangeLimit? = null,
    @SerializedName("min_length")
    val minLength: Int = 2,
    @SerializedName("max_length")
    val maxLength: Int = 12
) : Serializable
