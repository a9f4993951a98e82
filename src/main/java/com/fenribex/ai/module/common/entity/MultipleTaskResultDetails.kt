/*
 * Holds the status of a batch of tasks, mapped by Gson from snake_case keys. It carries overall
 * position, progress, status and wait time, plus one child entry per task. All fields are
 * nullable, so absent keys stay null rather than zero.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MultipleTaskResultDetails(

    @SerializedName("children")
    val children: List<TaskResultDetails>? = null,

    @SerializedName("position")
    val position: Int? = null,

    @SerializedName("progress")
    val progress: Int? = null,

    @SerializedName("task_status")
    val taskStatus: Int? = null,

    @SerializedName("wait_time")
    val waitTime: Int? = null
): Serializable {
    /**
     * Per-child entry with the same figures as the batch, plus task_info_id naming which task they
     * belong to.
     */
    data class TaskResultDetails(
        @SerializedName("position")
        val position: Int? = null,

        @SerializedName("progress")
        val progress: Int? = null,

        @SerializedName("task_info_id")
        val taskInfoId: String? = null,

        @SerializedName("task_status")
        val taskStatus: Int? = null,

        @SerializedName("wait_time")
        val waitTime: Int? = null
    ): Serializable
}
