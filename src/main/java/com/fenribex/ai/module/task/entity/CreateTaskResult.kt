/*
 * Holds the task id that Gson reads from the key task_id.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateTaskResult(
    @field:SerializedName("task_id") val taskId: String
) : Serializable
