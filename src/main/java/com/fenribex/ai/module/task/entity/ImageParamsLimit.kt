/*
 * Optional image limits given as ranges (aspect ratio, file size, height, width) plus a list of
 * allowed file types; Gson maps the snake_case keys, and absent ones stay null.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ImageParamsLimit(
    @SerializedName("aspect_ratio")
    val aspectRatio: FloatRangeLimit? = null,

    @SerializedName("file_size")
    val fileSize: LongRangeLimit? = null,

    @SerializedName("file_type")
    val fileType: List<String>? = null,

    val height: IntRangeLimit? = null,
    val width: IntRangeLimit? = null
) : Serializable
