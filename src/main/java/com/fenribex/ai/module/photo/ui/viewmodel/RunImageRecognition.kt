/*
 * Starts image recognition for a reference and records the task on it, setting status "1" and
 * RECOGNIZING, registering it with the task service and reporting success.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.photo.entity.ImageRecognitionBody
import com.fenribex.ai.module.photo.entity.ReferenceType
import com.fenribex.ai.module.photo.entity.UIStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import router.ArouterRouterHelper

suspend fun runImageRecognition(
    resourceType: ReferenceType,
    model: CreatePhotoViewModel,
    callback: (Throwable?) -> Unit
) {
    val mark = resourceType.mark

    // A null origin URL becomes an empty string in the list, and !! throws on a null response
    // before any reference state changes.
    val result = model.photoApi.imageRecognition(
        ImageRecognitionBody(
            model.originImageUrl,
            model.shareId,
            mutableListOf(model.originImageUrl ?: ""),
            mark
        )
    )!!

    resourceType.taskId = result.taskId
    resourceType.taskResult = TaskService.TaskResult(taskId = result.taskId, taskStatus = "1")
    resourceType.uiStatus = UIStatus.RECOGNIZING

    // Register the task with the task service, if it is available
    (ArouterRouterHelper.instance().build("/module_task/task_service").navigation() as? TaskService)
        ?.addTask(result.taskId, 1)

    // Success is signalled as a null error on the main dispatcher.
    withContext(Dispatchers.Main) {
        callback(null)
    }
}
