/*
 * Holds one task's prompt, status codes, points, timestamps and result lists as Gson reads them;
 * Java serialization also needs each non-null nested object to be Serializable.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import com.cydalin.drive.bean.FileInfoResult
import java.io.Serializable

/**
 * waitTime and lastVideoFileInfo use their property names as JSON keys; the two var fields can be
 * set after parsing.
 */
data class TaskDetails(
    @SerializedName("task_id")
    val taskId: String,
    val prompt: String,
    val params: String,
    @SerializedName("task_status")
    val taskStatus: Int,
    @SerializedName("task_type")
    val taskType: String,
    val category: Int,
    @SerializedName("completed_time")
    val completedTime: Long,
    val points: Int,
    @SerializedName("can_retry")
    val canRetry: Int,
    @SerializedName("fail_type")
    val failType: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("task_infos")
    val taskInfos: List<TaskInfo>? = null,
    val works: List<TaskWork>? = null,
    val waitTime: Int? = null,
    @SerializedName("task_execution_type")
    var taskExecutionType: Int? = null,
    // 上次执行的视频信息
    var lastVideoFileInfo: FileInfoResult? = null
) : Serializable
