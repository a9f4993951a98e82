package com.fenribex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 声音克隆文字
 * */
data class VoiceCloneTextEntity(
    @SerializedName("voice_clone_text")
    val voiceCloneText: List<String>
) : Serializable
