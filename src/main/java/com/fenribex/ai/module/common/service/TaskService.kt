/*
 * Declares the task service contract as an ARouter IProvider: the task result and record models,
 * how task ids are submitted, and how results reach callers through Observer callbacks and
 * StateFlows of results and of records keyed by string.
 */
package com.fenribex.ai.module.common.service

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.template.IProvider
import com.fenribex.ai.module.common.entity.TaskDetails
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import kotlinx.coroutines.flow.StateFlow

interface TaskService : IProvider{
    /**
     * Snapshot of one task; the derived flags combine taskStatus with success, so success set to
     * false makes isFailed true whatever the status string.
     */
    data class TaskResult(
        val taskId: String,
        val taskName: String? = null,
        val waitTime: Int? = null,
        val taskStatus: String,
        val taskType: String = "1",
        val result: String? = null,
        val success: Boolean = true,
        val details: TaskDetails? = null,
        val exceeded: Boolean = false
    ) {
        val isExecuting: Boolean
            /** 执行中 */
            get() = taskStatus == "1"
        val isSuccess: Boolean
            /** 执行成功 */
            get() = taskStatus == "2" && success
        val isFailed: Boolean
            /** 执行失败 */
            get() = taskStatus == "3" || !success
        /**
         * Maps to 1 to 4: "1" gives 1; "2" with success false gives 2; "2" with success true gives
         * 3; anything else, such as "3", gives 4. With "1" and success false, isFailed is also
         * true but status stays 1.
         */
        val status: Int
            get() = if (isExecuting) 1 else if (taskStatus == "2" && !success) 2 else if (isSuccess) 3 else 4
    }

    /**
     * Every constant passes 0, so count is 0 for all three.
     */
    enum class TaskRecordState(val count: Int = 0) {
        GENERATING(0), SUCCESS(0), FAILED(0)
    }

    /**
     * hasRead and hasShowPop are mutable flags; the other fields are fixed once created.
     */
    data class TaskRecord(
        val taskId: String,
        val taskStatus: String,
        var hasRead: Boolean = false,
        var hasShowPop: Boolean = false,
        val details: TaskDetails? = null
    )

    /**
     * Empty default so implementations need not override IProvider.init.
     */
    override fun init(context: Context) {
        // empty implement
    }

    fun loopTasks()

    fun observeTaskResultForever(observer: Observer<List<TaskResult>>)

    fun observeTaskResult(owner: LifecycleOwner, observer: Observer<List<TaskResult>>)

    fun getTaskResult(taskId: String): TaskResult?

    fun checkTaskCountAndTriggerPurchase(owner: LifecycleOwner, codeType: String, callback: (isSuccess: Boolean)->Unit)

    fun isTaskQueueFull(e: CustomHttpException): Boolean

    val taskRecordCollect: StateFlow<Map<String, TaskRecord>>

    val taskResultCollect: StateFlow<List<TaskResult>>

    fun getTaskRecordState(list: Set<TaskRecord>, inTaskTab: Boolean = true): Pair<Int, TaskRecordState>?

    suspend fun readTaskPopRecord(taskId: String)

    suspend fun readAllTaskRecord()

    fun addTasks(
        taskIds: Array<String>,
        category: Int,
        taskType: Int = 1,
        pid: Int? = null,
        needRecord: Boolean = true,
        needDetails: Boolean = true
    )

    fun addTask(
        taskId: String,
        category: Int,
        taskType: Int = 1,
        pid: Int? = null,
        needRecord: Boolean = true,
        needDetails: Boolean = true
    )

    suspend fun cancelAllTask()

    suspend fun scrollToTop()
}
