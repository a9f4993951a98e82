package com.fenribex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Holds only taskId, read by Gson from task_id, like CreateAudioEntity.
 */
data class TaskEntity(
    @SerializedName("task_id")
    val taskId: String
): Serializable
