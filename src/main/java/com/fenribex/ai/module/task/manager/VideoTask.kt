/*
 * Polls the loop-task API for a set of task ids and emits their state as TaskService.TaskResult
 * lists. The first query is emitted at once, and the query repeats every 3 seconds while any task
 * still reports executing. A failure restarts polling from a fresh query up to 10 times, each one
 * passed to onError. Each mapped list is also stored in taskResults, and details are fetched per
 * finished task when needDetails is set.
 */
package com.fenribex.ai.module.task.manager

import com.fenribex.ai.module.common.entity.QueryResultBody
import com.fenribex.ai.module.common.entity.TaskDetails
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.task.api.TaskApi
import com.fenribex.ai.module.task.entity.toTaskDetails
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retry

class VideoTask(
    taskIds: Array<String>,
    taskType: Int,
    pid: Int? = null,
    needDetails: Boolean = false,
    needRecord: Boolean = false,
    exceeded: Boolean = false
) : AITask(taskIds, taskType, pid, needRecord, needDetails, exceeded) {

    private val api = TaskApi.createForLoopTask()
    private val body = QueryResultBody(taskType, taskIds = taskIds)

    override suspend fun getTaskDetails(taskId: String): TaskDetails {
        return api.getTaskDetails(taskId).toTaskDetails()
    }

    override suspend fun queryResults(): Flow<List<TaskService.TaskResult>> {
        return flow {
            // Poll every 3 seconds while any task is still executing
            var list = api.queryTaskResult(body)
            emit(list)
            // The loop stops after a snapshot in which every task has finished, so the final
            // emission holds all finished tasks.
            while (list.any { it.isExecuting() }) {
                delay(3000)
                list = api.queryTaskResult(body)
                emit(list)
            }
        }.retry(10) {
            // A retry happens only when onError returns true, and it re-runs the flow block from
            // its first query. Once 10 retries are used up, the error propagates.
            onError(it)
        }.map { list ->
            list.map {
                // Details are fetched only for finished tasks.
                TaskService.TaskResult(taskId = it.taskId, taskName = it.taskName, taskType = it.taskType, taskStatus = it.status, result = it.result, success = it.isResultSuccess(),
                    waitTime = if (it.isExecuting()) it.getQueryTaskResultDetails()?.waitTime else null,
                    details = if (needDetails && !it.isExecuting()) getTaskDetails(it.taskId) else null, exceeded = exceeded)
            }.also {
                // The list is kept before it is emitted, so taskResults holds the most recent
                // snapshot.
                taskResults = it
            }
        }
    }
}
