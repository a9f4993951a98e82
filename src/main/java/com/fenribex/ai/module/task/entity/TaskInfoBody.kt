/*
 * Carries the task_id and task_info_id pair, which Gson writes and reads under those snake_case
 * keys.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TaskInfoBody(
    @SerializedName("task_id") val taskId: String,
    @SerializedName("task_info_id") val taskInfoId: String):Serializable
