/*
 * Keeps a registry of running AI tasks grouped by TaskType, polls each one in its own coroutine
 * and republishes its results through LiveData and StateFlows. addTask registers a task through
 * putOrCreate, which rejects it if any of its ids is already tracked, then collects queryResults
 * and, when needRecord is set, merges status records into a map keyed by task id. When a polling
 * job ends, its completion handler removes both the job and the task. Separate StateFlows hold UI
 * state (filter pair, display mode, scroll request, credits timestamp), and cancelAllTask cancels
 * every job and resets this state.
 */
package com.fenribex.ai.module.task.manager

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.TaskDetails
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.common.track.common.CommonTrackManager
import com.fenribex.ai.module.common.utils.GsonUtil
import com.fenribex.ai.module.task.entity.TaskDisplayMode
import com.fenribex.ai.module.task.entity.TaskFilterStatusType
import com.fenribex.ai.module.task.entity.TaskFilterType
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object TaskManager {

    /**
     * Each list holds tasks whose polling job has not yet completed; onTaskPollingFinished drops a
     * type's key once its list becomes empty.
     */
    private val allTasks = ConcurrentHashMap<TaskType, ArrayList<AITask>>()
    private val taskJobs = CopyOnWriteArrayList<Job>()
    /**
     * Shared by all tasks, so it holds the most recent result list from whichever task emitted
     * last, not a merged view.
     */
    internal val resultLiveData = MutableLiveData<List<TaskService.TaskResult>>()
    private val taskRecordList = mutableSetOf<TaskService.TaskRecord>()
    /**
     * Every update copies this map and emits the copy, so collectors receive a new instance rather
     * than a mutated one.
     */
    private val _recordStateFlow = MutableStateFlow<Map<String, TaskService.TaskRecord>>(LinkedHashMap())
    val recordStateFlow: StateFlow<Map<String, TaskService.TaskRecord>> = _recordStateFlow.asStateFlow()
    internal val _resultStateFlow = MutableStateFlow<List<TaskService.TaskResult>>(emptyList())
    val resultStateFlow = _resultStateFlow.asStateFlow()
    private val _scrollToTopStateFlow = MutableStateFlow(false)
    val scrollToTopStateFlow = _scrollToTopStateFlow.asStateFlow()
    private val _filterFlow = MutableStateFlow(TaskFilterType.ALL to TaskFilterStatusType.ALL)
    val filterFlow = _filterFlow.asStateFlow()

    private val _taskDisplayModeFlow = MutableStateFlow(TaskDisplayMode.DEFAULT)

    val taskDisplayModeFlow = _taskDisplayModeFlow.asStateFlow()

    /**
     * Holds a timestamp instead of a credit amount; updateCredits overwrites it with the current
     * time to signal a refresh.
     */
    private val _creditsStateFlow = MutableStateFlow(System.currentTimeMillis())
    val creditsStateFlow = _creditsStateFlow.asStateFlow()
    fun addTask(task: AITask) {
        val taskType = getTaskType(task)

        // Returns without starting a second poller when any of the task's ids is already tracked.
        if (!putOrCreate(taskType, task)) return
        MainScope().launchSafely {
            val json = Gson().toJson(task, AITask::class.java)

            task.taskIds.forEach { taskId ->

                val needRecord = task.needRecord
                // Before any result arrives, each id gets an initial record with status "1".
                if (needRecord) addTaskRecord(mutableListOf(TaskService.TaskRecord(taskId, "1", false, false)))

                CommonTrackManager.saveTaskInspirationCommonParam(taskId)
            }

            task.queryResults()
                ?.collect { results ->
                    resultLiveData.postValue(results)
                    _resultStateFlow.emit(results)

                    if (!task.needRecord) return@collect

                    results.joinToString { it.status.toString() }

                    // Successful results are only recorded once their details are available
                    TaskManager.addTaskRecord(results.filter {
                        if (it.isSuccess) it.details != null else true
                    }.map {
                        TaskService.TaskRecord(
                            it.taskId, it.status.toString(), false, false, it.details
                        )
                    }.toMutableList())
                }
        }.apply {
            invokeOnCompletion {
                // The handler receives null when the job completes normally, so only failures go
                // past this line.
                @Suppress("NAME_SHADOWING") val it = it ?: return@invokeOnCompletion
                // Cancellation, for example from cancelAllTask, is not reported as a failure.
                if (it is CancellationException) return@invokeOnCompletion
                it.printStackTrace()
                // On failure, every id of the task gets a result with status "3". This result is
                // posted only to resultLiveData, not to _resultStateFlow.
                resultLiveData.postValue(task.taskIds.map { TaskService.TaskResult(it, null, null, "3") })
            }
        }.also { job ->
            taskJobs.add(job)
            // This handler runs on any outcome (success, failure or cancellation), so a finished
            // task is always untracked.
            job.invokeOnCompletion {
                onTaskPollingFinished(taskType, task, job)
            }
        }
    }

    private fun putOrCreate(taskType: TaskType, newTask: AITask): Boolean {
        // Example: tracked ids [a, b] and new ids [b, c] share b, so the new task is rejected and
        // false is returned.
        val value = allTasks.computeIfAbsent(taskType) { ArrayList() }
        if (value.isNullOrEmpty()) {
            value.add(newTask)
        } else {
            val isContains = value.flatMap { it.taskIds.asList() }.any { newTask.taskIds.contains(it) }
            if (!isContains) {
                value.add(newTask)
            } else {
                return false
            }
        }
        // Each accepted task resets both filters to ALL. The reset runs in a separate coroutine,
        // so it may happen after this method returns.
        MainScope().launchSafely {
            setFilter(taskType = TaskFilterType.ALL, statusType = TaskFilterStatusType.ALL)
        }
        return true
    }

    /**
     * A later record replaces an earlier one with the same taskId. The LinkedHashMap returned by
     * toMutableMap keeps the key in its original position.
     */
    suspend fun addTaskRecord(newsTaskRecords: List<TaskService.TaskRecord>) {
        val oldStateMap = _recordStateFlow.value
        val map = oldStateMap.toMutableMap()
        newsTaskRecords.forEach {
            map[it.taskId] = it
        }
        _recordStateFlow.emit(map)
    }

    suspend fun setTaskDisplayMode(mode: TaskDisplayMode) {
        _taskDisplayModeFlow.emit(mode)
    }

    suspend fun toggleTaskDisplayMode() {
        val currentMode = _taskDisplayModeFlow.value
        val newMode = if (currentMode == TaskDisplayMode.DEFAULT) {
            TaskDisplayMode.GROUPED
        } else {
            TaskDisplayMode.DEFAULT
        }
        _taskDisplayModeFlow.emit(newMode)
    }

    suspend fun readAllTaskRecord() {
        _recordStateFlow.value.toMutableMap().apply {
            // The loop reads the current flow value while removing from the copy, so the map being
            // iterated is never modified.
            _recordStateFlow.value.values.forEach { taskRecord ->
                if (taskRecord.taskStatus == "3" || taskRecord.taskStatus == "4") {
                    remove(taskRecord.taskId)
                }
            }
        }.let {
            _recordStateFlow.emit(it)
        }
    }

    suspend fun readTaskPopRecord(taskId: String) {
        // If taskId has no record, an unchanged copy is still emitted.
        _recordStateFlow.value.toMutableMap().apply {
            get(taskId)?.copy(hasShowPop = true)?.let {
                put(taskId, it)
            }
        }.let {
            _recordStateFlow.emit(it)
        }
    }
    suspend fun readTaskRecord(taskId: String) {
        // If taskId has no record, the copy is emitted unchanged.
        _recordStateFlow.value.toMutableMap().apply {
            get(taskId)?.also {
                if (it.taskStatus != "3" && it.taskStatus != "4") {
                    // This returns from readTaskRecord itself, so records with any status other
                    // than "3" or "4" are kept and nothing is emitted; finished records are removed.
                    return
                }
                remove(taskId)
            }
        }.let {
            _recordStateFlow.emit(it)
        }

    }

    suspend fun cancelAllTask() {
        // CopyOnWriteArrayList iterates a snapshot, so completion handlers that remove jobs during
        // cancellation do not disturb this loop.
        taskJobs.forEach {
            it.cancel()
        }
        taskJobs.clear()
        allTasks.clear()


        resultLiveData.postValue(emptyList())
        _resultStateFlow.emit(emptyList())
        _recordStateFlow.emit(LinkedHashMap())
        _scrollToTopStateFlow.emit(false)
        _taskDisplayModeFlow.emit(TaskDisplayMode.DEFAULT)
        taskRecordList.clear()
    }

    /**
     * Cached details are tried first, then a fetch through the tracked task, and otherwise a fetch
     * through a new task built from type. Example: TaskType.AGENT with no tracked task falls
     * through to PhotoTask.
     */
    suspend fun getTaskDetails(
        taskId: String,
        taskType: Int = 1,
        type: TaskType
    ): TaskDetails? {
        val aiTask = allTasks.values.flatten().firstOrNull { it.taskIds.contains(taskId) }
        val details = aiTask?.getResult(taskId)?.details

        return if (details == null) {
            if (aiTask != null) {
                aiTask.getTaskDetails(taskId)
            } else {
                if (type == TaskType.AUDIO) AudioTask(
                    arrayOf(taskId), taskType
                ).getTaskDetails(taskId)
                else if (type == TaskType.VIDEO) VideoTask(
                    arrayOf(taskId), taskType
                ).getTaskDetails(taskId)
                else PhotoTask(
                    arrayOf(taskId), taskType
                ).getTaskDetails(taskId)
            }
        } else {
            details
        }
    }

    suspend fun scrollToTop(toTop: Boolean = true) {
        _scrollToTopStateFlow.emit(toTop)
    }

    suspend fun updateCredits() {
        // Assigning value has the same effect as emit on a MutableStateFlow.
        _creditsStateFlow.value = System.currentTimeMillis()
    }

    suspend fun setFilter(taskType: TaskFilterType? = null, statusType: TaskFilterStatusType? = null) {

        // A null argument keeps that half of the current pair. Example: setFilter(statusType = X)
        // on (ALL, ALL) gives (ALL, X).
        _filterFlow.value.also {
            _filterFlow.emit((taskType ?: it.first) to (statusType ?: it.second))
        }
    }

    private fun saveLocalTaskRecord(set: Set<TaskService.TaskRecord>) {
        // Serialization failures are swallowed, and nothing is written to MMKVManager in that
        // case.
        runCatching {
            GsonUtil.listToJson(set)
        }.onSuccess {
            MMKVManager.setTask(it)
        }
    }

    /**
     * Parsed records are added into taskRecordList, and that set is returned whether or not
     * parsing succeeds. On failure the caller gets whatever the set already held.
     */
    private fun getLocalTaskRecord(): Set<TaskService.TaskRecord> = runCatching<Set<TaskService.TaskRecord>> {
        val taskType = object : TypeToken<Set<TaskService.TaskRecord>>() {}.type
        GsonUtil.gson.fromJson<Set<TaskService.TaskRecord>>(MMKVManager.getTask(), taskType)
    }.onSuccess {
        taskRecordList.addAll(it)
    }.getOrNull().run {
        taskRecordList
    }

    private fun onTaskPollingFinished(
        taskType: TaskType, task: AITask, job: Job
    ) {
        taskJobs.remove(job)
        // The task is removed by equality, and the whole key is dropped once no tasks remain for
        // that type.
        allTasks[taskType]?.also { list ->
            list.remove(task)
            if (list.isEmpty()) {
                allTasks.remove(taskType)
            }
        }
    }

    fun hasTask(task: AITask): Boolean {
        val taskType = getTaskType(task)
        // computeIfAbsent can insert an empty list here, so a later isEmpty(taskType) still
        // reports true for that type.
        val value = allTasks.computeIfAbsent(taskType) { ArrayList() }
        return if (value.isNullOrEmpty()) {
            false
        } else {
            value.flatMap { it.taskIds.asList() }.any { task.taskIds.contains(it) }
        }
    }

    fun observeResult(owner: LifecycleOwner, observer: Observer<List<TaskService.TaskResult>>) {
        resultLiveData.observe(owner, observer)
    }

    fun observeResultForever(observer: Observer<List<TaskService.TaskResult>>) {
        resultLiveData.observeForever(observer)
    }

    fun getTaskResult(taskId: String): TaskService.TaskResult? {
        val aiTask = allTasks.values.flatten().firstOrNull { it.taskIds.contains(taskId) }
        return aiTask?.getResult(taskId)
    }

    /**
     * Any AITask that is not an audio, video or agent task is treated as PHOTO.
     */
    fun getTaskType(task: AITask): TaskType = when (task) {
        is AudioTask -> TaskType.AUDIO
        is VideoTask -> TaskType.VIDEO
        is AgentTask -> TaskType.AGENT
        else -> TaskType.PHOTO
    }

    /**
     * True both when the type has no key and when its list is empty.
     */
    fun isEmpty(taskType: TaskType) = allTasks[taskType].isNullOrEmpty()
}
