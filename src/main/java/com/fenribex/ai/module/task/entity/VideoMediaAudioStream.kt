/*
 * Describes an audio stream's properties, each kept as a string, with Gson mapping snake_case keys
 * such as sample_rate onto camelCase fields.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoMediaAudioStream(
    @SerializedName("bit_rate")
    val bitrate: String,
    @SerializedName("channel_layout")
    val channelLayout: String,
    val channels: String,
    @SerializedName("code_name")
    val codeName: String,
    val duration: String,
    @SerializedName("sample_rate")
    val sampleRate: String
) : Serializable
