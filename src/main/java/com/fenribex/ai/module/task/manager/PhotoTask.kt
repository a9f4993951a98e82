/*
 * Polls the loop-task API for the results of a fixed set of task ids and turns each poll into a
 * list of TaskService.TaskResult. The inner flow queries once, then again every three seconds
 * while any item is still executing. Errors restart that polling through retry. Each polled list
 * is mapped item by item, fetching details only for finished items when needDetails is set, then
 * stored in taskResults and emitted as one list.
 */
package com.fenribex.ai.module.task.manager

import com.fenribex.ai.module.common.entity.QueryResultBody
import com.fenribex.ai.module.common.entity.TaskDetails
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.task.api.TaskApi
import com.fenribex.ai.module.task.entity.toTaskDetails
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.toList

class PhotoTask(
    taskIds: Array<String>,
    taskType: Int,
    pid: Int? = null,
    needDetails: Boolean = false,
    needRecord: Boolean = false,
    exceeded: Boolean = false
) : AITask(taskIds, taskType, pid, needRecord, needDetails, exceeded) {

    private val api = TaskApi.createForLoopTask()
    /**
     * Built once from the constructor's task ids, so every poll queries the same ids.
     */
    private val body = QueryResultBody(taskType, taskIds = taskIds)

    /**
     * Called from queryResults for each finished item, only when needDetails is set.
     */
    override suspend fun getTaskDetails(taskId: String): TaskDetails {
        val result = api.getTaskDetails(taskId)
        return result.toTaskDetails()
    }

    override suspend fun queryResults(): Flow<List<TaskService.TaskResult>> {
        // Poll every 3 seconds while any task is still executing
        val request = flow {
            var list = api.queryTaskResult(body)
            emit(list)
            // The loop ends after the first poll in which no item is executing, so the last
            // emitted list holds the final state.
            while (list.any { it.isExecuting() }) {
                delay(3000)
                list = api.queryTaskResult(body)
                emit(list)
            }
        }
        // retry restarts the whole polling flow from its first query, up to ten times, and only
        // while onError returns true for the thrown exception.
        return request
            .retry(10) { onError(it) }
            .flatMapConcat { list ->
                val flows = list.asFlow()
                    .flatMapMerge {
                        // Executing items never get details, and finished items with details omit
                        // waitTime, which only the other branch carries.
                        if (needDetails && !it.isExecuting()) {
                            flow {
                                emit(
                                    TaskService.TaskResult(
                                        taskId = it.taskId,
                                        taskName = it.taskName,
                                        taskStatus = it.status,
                                        taskType = it.taskType,
                                        result = it.result,
                                        success = it.isResultSuccess(),
                                        details = getTaskDetails(it.taskId),
                                        exceeded = exceeded
                                    )
                                )
                            }
                        } else {
                            flow {
                                emit(
                                    TaskService.TaskResult(
                                        taskId = it.taskId,
                                        taskName = it.taskName,
                                        waitTime = it.getQueryTaskResultDetails()?.waitTime,
                                        taskStatus = it.status,
                                        result = it.result,
                                        taskType = it.taskType,
                                        success = it.isResultSuccess(),
                                        details = null,
                                        exceeded = exceeded
                                    )
                                )
                            }
                        }
                    }
                    .toList()
                // flatMapMerge collects the per-item flows concurrently, so this list can come out
                // in a different order from the polled list.
                taskResults = flows
                flowOf(flows)
            }
    }
}
