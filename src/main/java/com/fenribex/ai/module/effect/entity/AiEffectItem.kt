/*
 * Tracks the mutable state of one effect item: the coroutine uploading it, its local file and file
 * id, the task created from it with the share id and result, and a UIStatus for display. One
 * instance is refilled in place with copyFrom, or cleared with reset and error.
 */
package com.fenribex.ai.module.effect.entity

import com.fenribex.ai.module.common.service.TaskService

import java.util.UUID
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job

data class AiEffectItem(
    internal var id: String = UUID.randomUUID().toString(),
    var position: Int = 0,
    var uploadJob: Job? = null,
    var localFilePath: String? = null,
    var fileId: String? = null,
    var isAssetFile: Boolean = false,
    var taskId: String? = null,
    var shareId: String? = null,
    var taskResult: TaskService.TaskResult? = null,
    var uiStatus: UIStatus = UIStatus.EMPTY,
    var itemType: Int = 0
) {
    /**
     * Copies id, upload job, file, task, share, status and type data from item, but sets position
     * to 0.
     */
    fun copyFrom(item: AiEffectItem) {
        this.id = item.id
        this.position = 0
        this.uploadJob = item.uploadJob
        this.localFilePath = item.localFilePath
        this.fileId = item.fileId
        this.taskId = item.taskId
        this.shareId = item.shareId
        this.taskResult = item.taskResult
        this.uiStatus = item.uiStatus
        this.itemType = item.itemType
    }

    /**
     * Reset comes first because it sets EMPTY, which ERROR then overwrites.
     */
    fun error() {
        reset()
        uiStatus = UIStatus.ERROR
    }

    /**
     * Cancels the upload only while it is active, then clears file, task and share data and sets
     * EMPTY; id, position and itemType keep their values.
     */
    fun reset() {
        if (uploadJob?.isActive == true) {
            uploadJob?.cancel(CancellationException())
            uploadJob = null
        }
        localFilePath = null
        fileId = null
        isAssetFile = false
        taskId = null
        taskResult = null
        shareId = null
        uiStatus = UIStatus.EMPTY
    }
}
