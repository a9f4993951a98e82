/*
 * Implements the routed TaskService contract by handing nearly all work to the TaskManager
 * singleton. Task ids are wrapped in an audio, video, agent or photo task chosen by category code,
 * with photo as the fallback, and passed to TaskManager, whose record and result flows are exposed
 * directly. The class also restores unfinished tasks from the server page by page and picks the
 * badge state for a set of task records.
 */
package com.fenribex.ai.module.task.service

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.constants.RouterParams
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.task.api.TaskApi
import com.fenribex.ai.module.task.dialog.TaskQueueFullDialog
import com.fenribex.ai.module.task.manager.AgentTask
import com.fenribex.ai.module.task.manager.AudioTask
import com.fenribex.ai.module.task.manager.PhotoTask
import com.fenribex.ai.module.task.manager.TaskManager
import com.fenribex.ai.module.task.manager.TaskType
import com.fenribex.ai.module.task.manager.VideoTask
import com.ws.libs.app.AppManager

import java.util.concurrent.CancellationException

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.StateFlow

@Route(path = "/module_task/task_service")
class TaskServiceImpl : TaskService {

    override fun isTaskQueueFull(e: CustomHttpException): Boolean {
        // Only these two error codes count as a full queue; 745602 gives a limit of 10, the other
        // gives 5. If no activity is on top, it still returns true but shows no dialog.
        if (e.code == 745601 || e.code == 745602) {
            val maxQueue = if (e.code == 745602) 10 else 5
            (AppManager.topActivity ?: return true).let {
                TaskQueueFullDialog(it, maxQueue, maxQueue).show()
            }
            return true
        }
        return false
    }

    override fun checkTaskCountAndTriggerPurchase(owner: LifecycleOwner, codeType: String, callback: (isNavigate: Boolean) -> Unit) {
        // Invokes the callback at once with false, without checking any count.
        callback(false)
    }

    override fun addTask(taskId: String, category: Int, taskType: Int, pid: Int?, needRecord: Boolean, needDetails: Boolean) {
        // Wraps the single id in a one-element array so both entry points share one path.
        addTasks(arrayOf(taskId), category, taskType, pid, needRecord, needDetails)
    }

    override fun addTasks(taskIds: Array<String>, category: Int, taskType: Int, pid: Int?, needRecord: Boolean, needDetails: Boolean) {
        // The category is stored in RouterParams before the task is built; any category other than
        // audio, video or agent becomes a PhotoTask.
        RouterParams.addCategory = category
        when (category) {
            TaskType.AUDIO.category -> TaskManager.addTask(AudioTask(taskIds, taskType, pid, needDetails, needRecord))
            TaskType.VIDEO.category -> TaskManager.addTask(VideoTask(taskIds, taskType, pid, needDetails, needRecord))
            TaskType.AGENT.category -> TaskManager.addTask(AgentTask(taskIds, taskType, pid, needDetails, needRecord))
            else -> TaskManager.addTask(PhotoTask(taskIds, taskType, pid, needDetails, needRecord))
        }
    }

    override suspend fun cancelAllTask() {
        TaskManager.cancelAllTask()
    }

    override suspend fun scrollToTop() {
        TaskManager.scrollToTop()
    }

    override val taskRecordCollect: StateFlow<Map<String, TaskService.TaskRecord>> = TaskManager.recordStateFlow

    override suspend fun readAllTaskRecord() {
        TaskManager.readAllTaskRecord()
    }

    override suspend fun readTaskPopRecord(taskId: String) {
        TaskManager.readTaskPopRecord(taskId)
    }

    override fun observeTaskResult(owner: LifecycleOwner, observer: Observer<List<TaskService.TaskResult>>) {
        TaskManager.observeResult(owner, observer)
    }

    override fun observeTaskResultForever(observer: Observer<List<TaskService.TaskResult>>) {
        TaskManager.observeResultForever(observer)
    }

    override val taskResultCollect: StateFlow<List<TaskService.TaskResult>> = TaskManager.resultStateFlow

    override fun getTaskResult(taskId: String): TaskService.TaskResult? = TaskManager.getTaskResult(taskId)

    override fun getTaskRecordState(
        list: Set<TaskService.TaskRecord>,
        inTaskTab: Boolean
    ): Pair<Int, TaskService.TaskRecordState>? {
        // Statuses "0", "1" and "2" count as pending, "4" as failed and "3" as success; any other
        // status adds to no count.
        val pendingCount = list.count { it.taskStatus == "1" || it.taskStatus == "2" || it.taskStatus == "0" }
        val failedCount = list.count { it.taskStatus == "4" }
        val successCount = list.count { it.taskStatus == "3" }
        list.joinToString { it.taskId }
        // In the task tab only GENERATING is reported. Elsewhere failed outranks success, which
        // outranks pending. The first value is always the pending count, e.g. statuses 4, 1, 1
        // outside the tab give (2, FAILED) and inside it give (2, GENERATING). With nothing
        // matching, the result is null.
        if (inTaskTab) {
            if (pendingCount > 0) return Pair(pendingCount, TaskService.TaskRecordState.GENERATING)
        } else {
            if (failedCount > 0) {
                return Pair(pendingCount, TaskService.TaskRecordState.FAILED)
            }
            if (successCount > 0) {
                return Pair(pendingCount, TaskService.TaskRecordState.SUCCESS)
            }
            if (pendingCount > 0) {
                return Pair(pendingCount, TaskService.TaskRecordState.GENERATING)
            }
        }
        return null
    }

    /**
     * Fetches one page of unfinished tasks, registers them with [TaskManager]
     * and returns whether further pages may follow.
     */
    private suspend fun loopTasks(taskApi: TaskApi, page: Int, pageSize: Int): Boolean {
        // Asks only for tasks in statuses 0, 1 and 2, as the comma-joined string "0,1,2".
        val response = taskApi.getTaskList(page = page, pageSize = pageSize, taskStatus = listOf(0, 1, 2).joinToString(","))
        val items = response.list?.map {
            when(it.category){
                // Each restored task holds one id, uses task type 1 and requests both details and
                // a record.
                TaskType.AUDIO.category ->  AudioTask(arrayOf(it.taskId), 1, needDetails = true, needRecord = true)
                TaskType.VIDEO.category ->  VideoTask(arrayOf(it.taskId), 1, needDetails = true, needRecord = true)
                TaskType.AGENT.category ->  AgentTask(arrayOf(it.taskId), 1, needDetails = true, needRecord = true)
                else ->  PhotoTask(arrayOf(it.taskId), 1, needDetails = true, needRecord = true)
            }
        }.orEmpty()
        items.forEach(TaskManager::addTask)
        val count = response.count
        val largestIndex = page * pageSize
        // With count 120 and page size 50, page 1 gives 120 >= 50 and page 2 gives 120 >= 100, so
        // both continue. Page 3 gives 120 >= 150, so the loop stops. When count equals page *
        // pageSize exactly, one more page is still requested.
        return count >= largestIndex
    }

    override fun loopTasks() {
        // Each call creates a new MainScope. Errors other than cancellation are only printed.
        MainScope().launchSafely(block = {
            var pageNo = 1
            val pageSize = 50
            val taskApi = TaskApi.create()
            while (loopTasks(taskApi, pageNo, pageSize)) {
                // Pages start at 1, so page * pageSize in the helper is the number of items
                // covered so far.
                pageNo++
            }
        }).invokeOnCompletion { if (it != null && it !is CancellationException) it.printStackTrace() }
    }
}
