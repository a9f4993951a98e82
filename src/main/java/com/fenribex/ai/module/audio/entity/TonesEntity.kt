/*
 * Describes a selectable voice by its sample audio, thumbnail and ids, and carries mutable tone
 * settings and task state outside the constructor; copy overwrites the settings in place and
 * initDefaults resets them.
 */
package com.fenribex.ai.module.audio.entity

import config.FeatureFlags

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TonesEntity(
    @SerializedName("audio_url")
    var audioUrl: String,
    var name: String,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String,
    val type: String,
    @SerializedName("voice_id")
    var voiceId: String,
    @SerializedName("voice_code")
    val voiceCode: String? = null,
    var tplId: Int? = null,
    var langCode: String? = "en-US"
) : Serializable {

    var enUSTonesEntityList: List<TonesEntity>? = null
    var isSelected: Boolean = false

    var taskStatus: Int = 0
    var toneEmotion: Int = 0
    var toneSpeed: Int = 2
    var toneKey: Int = 5
    var toneVolume: Int = 50
    var taskType: Int = 1

    var fileId: String = ""
    var taskId: String = ""

    /**
     * Mutates this instance rather than returning a new one; isSelected falls back to false unless
     * passed.
     */
    fun copy(toneSpeed: Int, toneKey: Int, toneVolume: Int, toneEmotion: Int,isSelected:Boolean = false) {
        this.toneSpeed = toneSpeed
        this.toneKey = toneKey
        this.toneVolume = toneVolume
        this.toneEmotion = toneEmotion
        this.isSelected = isSelected
    }

    /**
     * Leaves taskStatus, fileId and taskId untouched; volume becomes 0 when the flag is on,
     * otherwise 50 as at construction.
     */
    fun initDefaults(): TonesEntity =
        apply {
            this.isSelected = false
            this.toneSpeed = 2
            this.toneKey = 5
            this.toneVolume = if (FeatureFlags.defaultToneVolumeZero) 0 else 50
            this.toneEmotion = 0
            this.taskType = 1
    }
    

}
