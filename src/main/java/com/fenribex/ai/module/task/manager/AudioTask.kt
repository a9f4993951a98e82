/*
 * Polls the loop-task API for a fixed set of task ids until none is still executing, and turns
 * each polled list into TaskResult objects, caching the latest list in taskResults. Each entry is
 * mapped on its own, with details fetched for finished tasks when needDetails is set, and the
 * results are collected back into one list.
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

class AudioTask(
    taskIds: Array<String>,
    taskType: Int,
    pid: Int? = null,
    needDetails: Boolean = false,
    needRecord: Boolean = false,
    exceeded: Boolean = false
) : AITask(taskIds = taskIds, taskType = taskType, pid = pid, needRecord = needRecord, needDetails = needDetails, exceeded = exceeded) {

    private val api = TaskApi.createForLoopTask()
    /**
     * Built once, so every poll sends the same type and ids.
     */
    private val body = QueryResultBody(taskType, taskIds = taskIds)

    override suspend fun getTaskDetails(taskId: String): TaskDetails {
        return api.getTaskDetails(taskId).toTaskDetails()
    }

    override suspend fun queryResults(): Flow<List<TaskService.TaskResult>> {
        return flow {
            var list = api.queryTaskResult(body)
            emit(list)
            // Poll every 3 seconds while any task is still executing
            while (list.any { it.isExecuting() }) {
                delay(3000)
                list = api.queryTaskResult(body)
                emit(list)
            }
        }.retry(5) {
            onError(it)
        }.flatMapConcat { list ->
            list.asFlow().flatMapMerge {
                // Details are fetched only for finished tasks when needDetails is set; otherwise
                // the wait time comes from the query details.
                if (needDetails && !it.isExecuting()){
                    flow {
                        emit(
                            TaskService.TaskResult(taskId = it.taskId, taskName = it.taskName, taskType = it.taskType, taskStatus = it.status, result = it.result, success = it.isResultSuccess(),
                                details = getTaskDetails(it.taskId), exceeded = exceeded)
                        )
                    }
                } else {
                    flow {
                        emit(
                            TaskService.TaskResult(taskId = it.taskId, taskName = it.taskName, taskType = it.taskType, taskStatus = it.status, result = it.result, success = it.isResultSuccess(),
                                waitTime = it.getQueryTaskResultDetails()?.waitTime, details = null, exceeded = exceeded)
                        )
                    }
                }
            }.toList().also {
                // Overwritten on every poll, so getResult sees the most recent list.
                taskResults = it
            }.let { flowOf(it) }
        }
    }

}
