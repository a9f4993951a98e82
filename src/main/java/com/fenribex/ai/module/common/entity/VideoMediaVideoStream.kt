/*
 * Holds one video stream's metadata, with bitrate, clarity, duration, fps and frame count all kept
 * as strings.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson maps the JSON keys code_name and frame_count onto the camelCase properties; the other keys
 * match by property name.
 */
data class VideoMediaVideoStream(
    val bitrate: String,
    val clarity: String,
    @SerializedName(value = "code_name") val codeName: String,
    val duration: String,
    val fps: String,
    @SerializedName(value = "frame_count") val frameCount: String,
) : Serializable
