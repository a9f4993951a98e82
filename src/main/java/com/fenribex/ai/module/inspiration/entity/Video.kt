/*
 * Describes a video's duration, file format, size and frame dimensions, with every field nullable
 * and defaulting to null, and Serializable allowing Java serialization.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The duration is kept as a String, while size, height and width are Ints.
 */
data class Video(


    @SerializedName("duration")
    val duration: String? = null,

    @SerializedName("file_format")
    val fileFormat: String? = null,

    @SerializedName("file_size")
    val fileSize: Int? = null,

    @SerializedName("height")
    val height: Int? = null,

    @SerializedName("width")
    val width: Int? = null
) : Serializable
