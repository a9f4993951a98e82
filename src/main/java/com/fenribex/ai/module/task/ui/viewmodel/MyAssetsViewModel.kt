/*
 * Pages the user's tasks from TaskApi on the IO dispatcher, splits every task into one entity per
 * entry of its taskInfos with createdAt cut to a day, and publishes each page through LiveData.
 * loadMyCreationsList posts the split page as it is. loadMyCreationsNewList keeps only entries
 * with status 3, inserts a header item before each new day, adds a NO_MORE item after a short
 * page, and keeps a running originalList so a day already shown does not get a second header on
 * the next page. Both loaders post false to isLoadMore on a short page and post null on a failed
 * load. groupAndSortTasks and mergeGroupedTasks build day groups of CreationEntity, newest day
 * first, from the same split items.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.task.api.TaskApi
import com.fenribex.ai.module.task.entity.CreationEntity
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.manager.TaskType
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MyAssetsViewModel : ViewModel() {
    /**
     * Overwritten with the server's count on every successful response from either loader.
     */
    private var count = 0
    /**
     * Default page for both loaders. Nothing here advances it, so the caller moves it forward;
     * loadMyCreationsNewList also checks it for the empty first page case.
     */
    var currentPage = 1
    private val taskApi = TaskApi.create()

    private val _creationsList = MutableLiveData<List<TaskEntity>?>()
    val creationsListLiveData: MutableLiveData<List<TaskEntity>?> = _creationsList

    private val _newCreationsList = MutableLiveData<List<TaskEntity>?>()
    val newCreationsListLiveData: MutableLiveData<List<TaskEntity>?> = _newCreationsList

    /**
     * Starts true, and the loaders in this class only ever post false to it, once a page comes
     * back shorter than requested.
     */
    private val _isLoadMore = MutableLiveData<Boolean>(true)
    val isLoadMoreListLiveData: MutableLiveData<Boolean> = _isLoadMore

    /**
     * Everything loadMyCreationsNewList has posted so far, header items included. Its last day
     * decides whether the next page needs a leading header, so clearOriginalList has to run before
     * a reload from the first page, or the first header may be left out.
     */
    private var originalList: MutableList<TaskEntity> = mutableListOf()


    fun loadMyCreationsList(
        taskType: TaskType? = null, page: Int = currentPage, pageSize: Int = PAGE_SIZE,
        folderId: String? = null, sortDirection: String? = null, isStar: Int? = null, keyword: String? = null,
        taskStatus: String? = "3", requestType: String? = "task_list"
    ) {
        // The body runs off the main thread, so results go out with postValue rather than
        // setValue.
        viewModelScope.launchSafely(Dispatchers.IO) {
            val response = taskApi.getTaskList(
                taskType?.category, page, pageSize, folderId,
                sortDirection,
                isStar, keyword, taskStatus, requestType
            )
            count = response.count

            // A response with a null list posts null, the same value a failed load posts.
            val newList = response.list?.let { expandTaskInfos(it) }
            _creationsList.postValue(newList)
            // Compares the raw number of tasks with pageSize, not the split count. For example, 7
            // tasks for a pageSize of 20 ends paging, even if they expand to 30 items.
            if (pageSize > (response.list?.size ?: 0)) {
                _isLoadMore.postValue(false)
            }
        }.invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                // Cancellation is left out, so leaving the screen does not post null; any other
                // error posts null so the observer can show a failed state.
                throwable.printStackTrace()
                _creationsList.postValue(null)
            }
        }
    }

    fun loadMyCreationsNewList(
        taskType: TaskType? = null, page: Int = currentPage, pageSize: Int = PAGE_SIZE,
        folderId: String? = null, sortDirection: String? = null, isStar: Int? = null, keyword: String? = null,
        taskStatus: String? = "3", requestType: String? = "task_list"
    ) {
        viewModelScope.launchSafely {
            // Only the network call and list building run on IO; the launch itself uses the
            // default dispatcher of launchSafely.
            withContext(Dispatchers.IO) {
                val response = taskApi.getTaskList(
                    taskType?.category, page, pageSize, folderId,
                    sortDirection,
                    isStar, keyword, taskStatus, requestType
                )
                count = response.count

                // Receives originalList before this page is added, so its last item is the last
                // item from earlier pages.
                val newList = response.list?.expandAndGroupTasks(originalList)
                // Added before the NO_MORE item is appended to a copy, so that item never lands in
                // originalList and never affects header checks.
                newList?.let { originalList.addAll(it) }

                // The page-size check counts the raw page, not the expanded list.
                var currentList: List<TaskEntity>? = newList
                if (pageSize > (response.list?.size ?: 0)) {
                    val newList = currentList?.toMutableList()
                    // An empty list on page 1 gets no NO_MORE item and stays empty. The check
                    // reads currentPage, not the page argument.
                    if (newList != null && !(currentPage == 1 && newList.isEmpty())) {
                        // A placeholder row marked by its NO_MORE category, with -1 and empty
                        // values elsewhere. System.nanoTime gives it a completedTime distinct from
                        // the other rows.
                        newList.add(
                            TaskEntity(
                                prompt = "",
                                updatedAt = "",
                                createdAt = "",
                                taskStatus = -1,
                                taskId = "",
                                taskType = "",
                                category = TaskType.NO_MORE.category,
                                params = "",
                                completedTime = System.nanoTime(),
                                points = -1,
                                canRetry = -1,
                                failType = -1,
                                taskInfos = null
                            )
                        )
                    }
                    // If the response list was null, this stays null and null is posted.
                    currentList = newList

                    _isLoadMore.postValue(false)
                }
                _newCreationsList.postValue(currentList)
            }

        }.invokeOnCompletion { throwable ->
            if (throwable != null && throwable !is CancellationException) {
                _newCreationsList.postValue(null)
                throwable.printStackTrace()
            }
        }
    }

    /**
     * 展开新页数据，并在每个新日期前插入时间标题项
     */
    private fun List<TaskEntity>.expandAndGroupTasks(localTasks: List<TaskEntity>): List<TaskEntity> {
        // index counts positions within the filtered entries of one task, not within the page.
        val allTasks: List<TaskEntity> =
            this.flatMap { task ->
                task.taskInfos?.filter { it.taskStatus == 3 }?.mapIndexed { index, taskInfo ->
                    TaskEntity(
                        taskId = task.taskId,
                        category = task.category,
                        taskStatus = task.taskStatus,
                        taskType = task.taskType,
                        taskInfos = mutableListOf(taskInfo),
                        prompt = task.prompt,
                        updatedAt = task.updatedAt,
                        createdAt = parseDateToDay(task.createdAt),
                        params = task.params,
                        canRetry = task.canRetry,
                        points = task.points,
                        completedTime = System.nanoTime(),
                        failType = task.failType,
                        index = index,
                    )
                } ?: emptyList()  // 若 taskInfos 为空则返回空列表
            }
        // A page with no status-3 entries yields an empty list, and no header is added.
        if (allTasks.isEmpty()) {
            return emptyList()
        }
        // Day of the last item already shown. A header for that same day would repeat one already
        // on screen.
        val currentLastTime = localTasks.lastOrNull()?.createdAt
        val newList = mutableListOf<TaskEntity>()

        // 先按时间倒序排列
        val sortedTasks = allTasks.sortedByDescending { it.createdAt }

        var previousCreationTime: String? = null

        // Example: the earlier pages end on day D2, and this page holds D2, D2, D1. The output is
        // item, item, header D1, item.
        for (task in sortedTasks) {
            if (task.createdAt != previousCreationTime) {
                // 如果和 currentLastTime 相等，则不再添加时间标题项
                if (task.createdAt != currentLastTime) {
                    // 新的时间分类，添加时间标题项
                    newList.add(
                        TaskEntity(
                            taskId = task.taskId,
                            category = task.category,
                            taskStatus = task.taskStatus,
                            taskType = task.taskType,
                            prompt = task.prompt,
                            updatedAt = task.updatedAt,
                            createdAt = task.createdAt,
                            params = task.params,
                            canRetry = task.canRetry,
                            points = task.points,
                            completedTime = System.nanoTime(),
                            failType = task.failType,
                            isHeader = true
                        )
                    )
                }
                previousCreationTime = task.createdAt
            }

            // 添加任务信息
            newList.add(task)
        }
        return newList
    }

    /**
     * 解析yyyy-MM-ddTHH:mm:ssXXX格式的日期，转换为yyyy-MM-dd
     */
    fun parseDateToDay(dateString: String): String {
        // A string that does not match the pattern throws a ParseException, which fails the whole
        // load. The output is formatted in the device time zone, so the day can differ from the
        // date written in the string when the offsets differ.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
        val date = inputFormat.parse(dateString) ?: return ""
        val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return outputFormat.format(date)
    }

    fun clearOriginalList() {
        originalList.clear()
    }

    /**
     * Unlike expandAndGroupTasks, this applies no status filter and adds no headers, and it copies
     * works. A task with null taskInfos drops out.
     */
    fun expandTaskInfos(newList: List<TaskEntity>): List<TaskEntity> {
        return newList.flatMap { task ->
            task.taskInfos?.map { taskInfo ->
                TaskEntity(
                    taskId = task.taskId,
                    category = task.category,
                    taskStatus = task.taskStatus,
                    taskType = task.taskType,
                    taskInfos = mutableListOf(taskInfo),
                    prompt = task.prompt,
                    updatedAt = task.updatedAt,
                    createdAt = parseDateToDay(task.createdAt),
                    params = task.params,
                    canRetry = task.canRetry,
                    points = task.points,
                    completedTime = System.nanoTime(),
                    failType = task.failType,
                    works = task.works,
                )
            } ?: emptyList()  // 若 taskInfos 为空则返回空列表
        }
    }

    /**
     * 1. **将任务拆解** 通过 `expandTaskInfos()` 展开嵌套的 `taskInfos`。
     *
     * 2. **分组** 通过 `groupBy { it.createdAt }` 以日期进行分组。
     *
     * 3. **排序** 按日期倒序排序。
     *
     * 最后得到一个按时间分组的 `CreationEntity` 列表。
     */
    fun groupAndSortTasks(expandOriginalList: List<TaskEntity>): List<CreationEntity<TaskEntity>> {

        // Takes raw tasks and expands them here, so the caller must not pass lists that were
        // already split.
        val allTasks: List<TaskEntity> = expandTaskInfos(expandOriginalList)

        // 2. 按 `createdAt` 分组
        val groupedMap: Map<String, List<TaskEntity>> = allTasks.groupBy { it.createdAt }


        // Sorts on the parsed date rather than the key string. This depends on the keys coming
        // from parseDateToDay in yyyy-MM-dd form.
        val sortedGrouped = groupedMap.entries.sortedByDescending { entry ->
            SimpleDateFormat(
                "yyyy-MM-dd",
                Locale.getDefault()
            ).parse(entry.key)
        }


        // 5. 转换为目标格式
        return sortedGrouped.map { (date, tasks) ->
            CreationEntity(
                creationTime = date,
                creationList = tasks
            )
        }
    }

    /**
     * param A 当前列表，param B 待合并新增列表，不去除A中的元素
     */
    fun mergeGroupedTasks(
        existingGroups: List<CreationEntity<TaskEntity>>,
        newList: List<TaskEntity>
    ):
            List<CreationEntity<TaskEntity>> {
        // 1. 把现有分组放进一个 Map，方便后续按 creationTime 查找
        val existingGroupsMap = existingGroups.associateBy(
            keySelector = { it.creationTime },
            valueTransform = { it.creationList.toMutableList() },
        ).toMutableMap()


        // 3. 展开并合并每条新数据到对应分组
        val expandedList = expandTaskInfos(newList)


        // New items are added after the existing items of their day. Example: groups for D1 and D2
        // plus new items on D2 and D3 give D3 as a new group, D2 with the new item at its end,
        // then D1.
        expandedList.forEach { task ->
            val day = task.createdAt
            if (!existingGroupsMap.containsKey(day)) {
                existingGroupsMap[day] = mutableListOf<TaskEntity>()
            }
            existingGroupsMap[day]?.add(task)
        }

        // 4. 按 creationTime（日期）倒序排序
        //    如果 creationTime 能保证形如 "yyyy-MM-dd"，可以用字符串比较或转为 Date 比较
        val sortedGrouped = existingGroupsMap.entries.sortedByDescending {
            SimpleDateFormat("yyyy-MM-dd").parse(it.key)
        }

        // 5. 转换为目标格式
        return sortedGrouped.map { (date, tasks) ->
            CreationEntity(
                creationTime = date,
                creationList = tasks
            )
        }
    }


    companion object {
        /**
         * Default page size, and the limit below which a page counts as the last one.
         */
        const val PAGE_SIZE = 20
    }
}
