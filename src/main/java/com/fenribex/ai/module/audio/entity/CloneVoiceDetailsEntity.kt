/*
 * Holds one voice-clone task record; Gson maps the snake_case keys onto the annotated fields,
 * while created_at, title and updated_at keep their JSON names.
 */
package com.fenribex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CloneVoiceDetailsEntity(
    val created_at: String,
    @SerializedName("task_id")
    val taskId: String,
    @SerializedName("task_status")
    val taskStatus: Int,
    val title: String,
    val updated_at: String,
    @SerializedName("voice_clone_file_id")
    val voiceCloneFileId: String,
    @SerializedName("voice_trial_file_id")
    val voiceTrialFileId: String
): Serializable
