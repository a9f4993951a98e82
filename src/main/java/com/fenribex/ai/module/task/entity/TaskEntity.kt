/*
 * Holds one task record, with JSON keys mapped to Kotlin fields by Gson's SerializedName
 * annotations, and classifies it through the TaskItemType interface. Most fields are read-only.
 * taskInfos, taskExecutionType, lastVideoFileInfo, shareId and index are var, so they can change
 * after construction.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import com.fenribex.ai.module.task.manager.TaskType
import com.cydalin.drive.bean.FileInfoResult

import java.io.Serializable

/**
 * 任务模型
 */
data class TaskEntity(
    // 任务ID
    @SerializedName("task_id")
    val taskId: String,
    // 提示词
    val prompt: String,
    // 参数
    val params: String,
    // 0-2：进行中 3：成功 4-7：失败
    @SerializedName("task_status")
    val taskStatus: Int,
    // 任务类型
    @SerializedName("task_type")
    val taskType: String,
    // 任务类别ID
    val category: Int,
    // 任务完成时间戳
    @SerializedName("completed_time")
    val completedTime: Long,
    // 任务扣除积分
    val points: Int,
    // 是否可以重试
    @SerializedName("can_retry")
    val canRetry: Int,
    // 任务失败类型
    @SerializedName("fail_type")
    val failType: Int,
    // 任务创建时间
    @SerializedName("created_at")
    val createdAt: String,
    // 任务修改时间
    @SerializedName("updated_at")
    val updatedAt: String,

    @SerializedName("task_infos")
    var taskInfos: MutableList<TaskInfo>? = null,

    // 任务执行类型
    @SerializedName("task_execution_type")
    var taskExecutionType: Int? = null,

    val works: List<TaskWork>? = null,

    val waitTime: Int? = null,

    val isHeader: Boolean = false,


    var lastVideoFileInfo: FileInfoResult? = null,

    var shareId: String? = null,

    var index: Int = 0
) : TaskItemType, Serializable {

    /**
     * Checks category against each TaskType's category in the order AUDIO, VIDEO, PHOTO, AGENT and
     * returns the first match. If two types shared a category value, the earlier one would win.
     */
    override val taskItemType: TaskType
        get() {
            return if (this.category == TaskType.AUDIO.category) {
                TaskType.AUDIO
            } else if (this.category == TaskType.VIDEO.category) {
                TaskType.VIDEO
            } else if (this.category == TaskType.PHOTO.category) {
                TaskType.PHOTO
            } else if (this.category == TaskType.AGENT.category) {
                TaskType.AGENT
            } else {
                // Any other category value, such as one this enum does not know, falls back to
                // NO_MORE.
                TaskType.NO_MORE
            }
        }
}
