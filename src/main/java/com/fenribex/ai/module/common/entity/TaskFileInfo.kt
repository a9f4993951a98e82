/*
 * Holds one task output file parsed from JSON. SerializedName maps the snake_case keys, and both
 * stream details are nullable, for files that have none.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TaskFileInfo(
    val cover: String,
    @SerializedName("file_name")
    val fileName: String,
    @SerializedName("file_id")
    val fileId: String,
    @SerializedName("video_media_video_stream") val videoMediaVideoStream: VideoMediaVideoStream? = null,
    @SerializedName("video_media_audio_stream") val videoMediaAudioStream: VideoMediaAudioStream? = null
) : Serializable
