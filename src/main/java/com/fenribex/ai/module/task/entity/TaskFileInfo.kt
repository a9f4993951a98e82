/*
 * Carries a task file's cover, name and id, plus video and audio stream details that default to
 * null.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Java serialization also needs both stream types to be Serializable whenever they are set.
 */
data class TaskFileInfo(
    val cover: String,
    @SerializedName("file_name")
    val fileName: String,
    @SerializedName("file_id")
    val fileId: String,
    @SerializedName("video_media_video_stream")
    val videoMediaVideoStream: VideoMediaVideoStream? = null,
    @SerializedName("video_media_audio_stream")
    val videoMediaAudioStream: VideoMediaAudioStream? = null
) : Serializable
