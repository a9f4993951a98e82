/*
 * Request body for cloning a voice: a required file id and language code, plus optional clone text
 * and voice name that default to null.
 */
package com.fenribex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CloneVoiceBody(

    @SerializedName("voice_file_id")
    val voiceFileId: String,

    @SerializedName("lang_code")
    val langCode: String,

    @SerializedName("clone_text")
    val cloneText: String? = null,

    @SerializedName("voice_name")
    val voiceName: String? = null

) : Serializable
