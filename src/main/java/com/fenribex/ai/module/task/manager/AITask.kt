/*
 * Base for a group of tasks that are polled by id. Subclasses produce result lists through
 * queryResults and store the latest list in taskResults, which getResult then searches by task id.
 */
package com.fenribex.ai.module.task.manager

import com.fenribex.ai.module.common.entity.TaskDetails
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.service.TaskService
import kotlinx.coroutines.flow.Flow

abstract class AITask(
    val taskIds: Array<String>,
    val taskType: Int = 1,
    val pid: Int? = null,
    val needRecord: Boolean = true,
    val needDetails: Boolean = false,
    val exceeded: Boolean = false
) {

    var taskResults: List<TaskService.TaskResult>? = null

    /**
     * Returns null unless a subclass overrides it.
     */
    open suspend fun getTaskDetails(taskId: String): TaskDetails? {
        return null
    }

    abstract suspend fun queryResults(): Flow<List<TaskService.TaskResult>>?

    fun getResult(taskId: String): TaskService.TaskResult? {
        // Returns null until a subclass assigns taskResults; with duplicate ids, find returns the
        // first match.
        taskResults?.let {
            return it.find { result -> result.taskId == taskId }
        }
        return null
    }

    // Retry on every error except a server error with code 745502
    fun onError(error: Throwable) = !(error is CustomHttpException && error.code == 745502)
}
