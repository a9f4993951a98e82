/*
 * Holds text, a voice id and emotion, key, loudness and speed settings, mapped to JSON by Gson
 * under snake_case keys except for text.
 */
package com.fenribex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Loudness defaults to 50 and the four trailing strings to null; every other field must be given.
 */
data class TextToVoiceBody(
    @SerializedName("emotion_choice")
    val emotionChoice: String,
    @SerializedName("key_adjustment")
    val keyAdjustment: Int,
    @SerializedName("loudness_adjustment")
    val loudnessAdjustment: Int = 50,
    @SerializedName("speed_adjustment")
    val speedAdjustment: Float,
    val text: String,
    @SerializedName("voice_id")
    val voiceId: String,
    @SerializedName("task_type")
    val taskType: Int,
    @SerializedName("user_data")
    val userData: String? = null,
    @SerializedName("track_data")
    val trackData: String? = null,
    @SerializedName("lang_code")
    val langCode: String? = null,
    @SerializedName("ai_model_mark")
    val aiModelMark: String? = null
): Serializable
