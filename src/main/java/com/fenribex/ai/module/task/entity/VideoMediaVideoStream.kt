/*
 * Describes a video stream's properties as strings; only code_name and frame_count need
 * SerializedName renaming.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoMediaVideoStream(
    val bitrate: String,
    val clarity: String,
    @SerializedName("code_name")
    val codeName: String,
    val duration: String,
    val fps: String,
    @SerializedName("frame_count")
    val frameCount: String
) : Serializable
