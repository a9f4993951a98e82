/*
 * Serializable share payload for a task result; shareInfo and works are nullable and default to
 * null.
 */
package com.fenribex.ai.module.task.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Three fields use snake_case JSON keys through SerializedName, and the rest use their property
 * names.
 */
@Keep
data class TaskResultShareDetails(
    val prompt: String,
    val params: String,
    @SerializedName("task_type")
    val taskType: String,
    val category: String,
    @SerializedName("share_region")
    val shareRegion: String,
    @SerializedName("share_info")
    val shareInfo: ShareInfo? = null,
    val works: List<TaskWork>? = null
) : Serializable
