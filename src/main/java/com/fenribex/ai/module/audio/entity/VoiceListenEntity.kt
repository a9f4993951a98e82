package com.fenribex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 声音试听
 * */
data class VoiceListenEntity(
    @SerializedName("download_url")
    val downloadUrl: String,
) : Serializable
