/*
 * Holds one task identifier, which Gson maps from the JSON key task_id.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TaskIdResult(
    @SerializedName("task_id") val taskId: String
):Serializable
