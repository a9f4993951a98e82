/*
 * Groups optional limits for an image's aspect ratio, file size, file types, height and width.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each limit uses a range type sized to its value (float, long or int), and any limit left out
 * stays null.
 */
data class ImageParamsLimit(
    @SerializedName("aspect_ratio") val aspectRatio: FloatRangeLimit? = null,
    @SerializedName("file_size") val fileSize: LongRangeLimit? = null,
    @SerializedName("file_type") val fileType: List<String>? = null,
    val height: IntRangeLimit? = null,
    val width: IntRangeLimit? = null
) : Serializable
