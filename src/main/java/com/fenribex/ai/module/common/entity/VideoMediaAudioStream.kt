/*
 * Describes one audio stream of a media file. Every value, numbers included, is kept as a string,
 * and the JSON keys are mapped by SerializedName.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoMediaAudioStream(
    @SerializedName(value = "bit_rate")
    val bitrate: String,
    @SerializedName(value = "channel_layout")
    val channelLayout: String,
    val channels: String,
    @SerializedName(value = "code_name")
    val codeName: String,
    val duration: String,
    @SerializedName(value = "sample_rate")
    val sampleRate: String
) : Serializable
