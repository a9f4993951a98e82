/*
 * Describes one voice entry as Gson reads it: name, type, voice id, and audio and thumbnail URLs.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable with a null default, so a JSON key that is absent leaves its property
 * null.
 */
data class VoiceConfigItem(
    @SerializedName("audio_url")
    val audioUrl: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("voice_id")
    val voiceId: String? = null
) : Serializable
