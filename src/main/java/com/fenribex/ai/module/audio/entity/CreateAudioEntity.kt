/*
 * Gson reads the JSON key task_id into taskId; Serializable allows Java serialization.
 */
package com.fenribex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreateAudioEntity(
    @SerializedName("task_id")
    val taskId: String
): Serializable
