/*
 * Serializable result that pairs an interact string with its task_infos list of TaskInfoBody.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InteractTaskResultBody(
    val interact: String,

    @SerializedName("task_infos")
    val taskInfos: List<TaskInfoBody>
) : Serializable
