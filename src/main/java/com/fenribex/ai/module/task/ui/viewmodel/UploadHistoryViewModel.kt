/*
 * A ViewModel that fetches pages of assets from CydalinDriveApi, newest `created_at` first and
 * filtered to status 7, and publishes them through LiveData. `loadMyAssetsUploadList` posts each
 * raw page as it arrives. `loadMyAssetsUploadNewList` runs each page through
 * `expandAndGroupTasks`, which rewrites every `created_at` to a day string and inserts "header"
 * rows where the day changes. It then appends the result to `originalList` and can add a "footer"
 * row. Both loaders post false to the load-more flag when a page is short, and post null on any
 * failure other than cancellation. Neither loader advances `currentPage`, so callers must do it.
 * `originalList` must be cleared when restarting from page 1, because header placement compares
 * against it.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.task.api.TaskApi
import com.fenribex.ai.module.task.entity.CreationEntity
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.AssetInfo
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Upload History ViewModel
 *
 * Handles all data loading, pagination logic, and data processing
 * for the upload history list.
 */
class UploadHistoryViewModel : ViewModel() {
    companion object {
        /**
         * A page returning fewer items than this is treated as the last page.
         */
        const val PAGE_SIZE = 50
    }
    
    private val taskApi: TaskApi = TaskApi.create()
    
    // Page management
    var currentPage = 1
    /**
     * Holds the server's `total` from the latest response and is written from the IO thread; a
     * missing total becomes 0.
     */
    private var count = 0
    
    // LiveData
    private val _uploadHistoryList = MutableLiveData<List<AssetInfo>?>()
    val uploadHistoryLiveData: MutableLiveData<List<AssetInfo>?> = _uploadHistoryList
    
    private val _newUploadHistoryList = MutableLiveData<List<AssetInfo>?>()
    val newUploadHistoryLiveData: MutableLiveData<List<AssetInfo>?> = _newUploadHistoryList
    
    /**
     * Starts true; the loaders here only ever post false to it.
     */
    private val _isLoadMore = MutableLiveData(true)
    val isLoadMoreListLiveData: MutableLiveData<Boolean> = _isLoadMore
    
    /**
     * Original accumulated list for loading more pages
     */
    private var originalList: MutableList<AssetInfo> = mutableListOf()
    
    /**
     * Clears the original list.
     */
    fun clearOriginalList() {
        // Holds every grouped row appended so far, headers included, but never the footer.
        originalList.clear()
    }

    /**
     * Load upload history list
     */
    fun loadMyAssetsUploadList(
        page: Int = currentPage,
        pageSize: Int = PAGE_SIZE,
        mediaTypes: String? = null
    ) {
        // Errors are reported in `invokeOnCompletion` below rather than inside the block.
        viewModelScope.launchSafely(Dispatchers.IO) {
            val result = CydalinDriveApi.getAssetList(
                orderBy = "created_at",
                sort = -1,
                page = page,
                pageSize = pageSize,
                status = 7,
                mediaTypes = mediaTypes
            )
            
            // Update count
            count = result.data?.total ?: 0
            
            // Check if more data to load
            val itemsList = result.data?.list
            // A null list counts as 0 items. For example, with pageSize 50 and 30 items returned,
            // 50 > 30 is true and loading more is switched off.
            if (pageSize > (itemsList?.size ?: 0)) {
                _isLoadMore.postValue(false)
            }
            
            _uploadHistoryList.postValue(itemsList)
        }.invokeOnCompletion { e ->
            if (e != null && e !is CancellationException) {
                e.printStackTrace()
                // Null tells observers the load failed, as distinct from an empty page.
                _uploadHistoryList.postValue(null)
            }
        }
    }
    
    /**
     * Load new upload history list with grouping and pagination support
     */
    fun loadMyAssetsUploadNewList(
        page: Int = currentPage,
        pageSize: Int = PAGE_SIZE,
        mediaTypes: String? = null
    ) {
        // The whole body runs on IO, so `originalList` and the items' `created_at` are mutated off
        // the main thread.
        viewModelScope.launchSafely {
            withContext(Dispatchers.IO) {
                val data = CydalinDriveApi.getAssetList(
                    orderBy = "created_at",
                    sort = -1,
                    page = page,
                    pageSize = pageSize,
                    status = 7,
                    mediaTypes = mediaTypes
                )
                
                // Update count
                count = data.data?.total ?: 0
                
                // This changes the fetched items in place, and a null list leaves `newList` null.
                var newList = data.data?.list?.let {
                    expandAndGroupTasks(it, originalList)
                }

                newList?.let {
                    // This runs before the footer is appended to a copy, so the footer never
                    // enters `originalList`.
                    originalList.addAll(it)
                }

                // Uses the raw page size rather than `newList`, because headers make `newList`
                // longer than the page.
                if (pageSize > (data.data?.list?.size ?: 0)) {
                    newList = newList?.toMutableList()?.apply {
                        // Check if first page with no data
                        val isFirstPageWithNoData = currentPage == 1 && this.isEmpty()
                        
                        if (!isFirstPageWithNoData) {
                            add(
                                AssetInfo(
                                    type = "footer"
                                )
                            )
                        }
                    }
                    _isLoadMore.postValue(false)
                }

                _newUploadHistoryList.postValue(newList)
            }
        }.invokeOnCompletion { e ->
            if (e != null && e !is CancellationException) {
                e.printStackTrace()
                _newUploadHistoryList.postValue(null)
            }
        }
    }

    /**
     * Expand and group tasks by date
     */
    private fun expandAndGroupTasks(
        newTasks: List<AssetInfo>,
        oldTasks: List<AssetInfo>
    ): List<AssetInfo> {
        // Each item's `created_at` becomes "yyyy-MM-dd". An unparsable or null value becomes an
        // empty string.
        newTasks.forEach {
            val timeStr = it.created_at ?: ""
            it.created_at = parseDateToDay(timeStr)
        }
        // 按创建时间分组，相同created_at的归为一组
        if (newTasks.isEmpty()) {
            return emptyList()
        }
        // The day of the last row already shown. A new page whose newest items share that day
        // continues that group instead of starting one.
        val lastGroupCreationTime: String? = oldTasks.lastOrNull()?.created_at

        // 按降序排列，并展平为带标题的列表
        val flattenedList = mutableListOf<AssetInfo>()
        var lastCreationTime: String? = null
        // Day strings in "yyyy-MM-dd" sort lexicographically in date order. Empty strings sort
        // last.
        val sortedEntries = newTasks.sortedByDescending { it.created_at }

        sortedEntries.forEach { info ->
            val creationTime = info.created_at

            // 如果是新组，添加标题项
            if (creationTime != lastCreationTime) {
                // Suppose the previous day is D1 and the new items fall on D1, D1 and D2. The
                // output is then item, item, header D2, item. Only one group per page can match,
                // since the groups are sorted and distinct.
                if (creationTime != lastGroupCreationTime) {
                    // 添加组标题
                    flattenedList.add(
                        AssetInfo(
                            created_at = creationTime,
                            type = "header"
                        )
                    )
                }
                // The tracker updates even when the header is skipped, so later items of the same
                // day add no header.
                lastCreationTime = creationTime
            }
            flattenedList.add(info)
        }
        return flattenedList
    }
    
    /**
     * Group and sort tasks by update day
     */
    private fun groupAndSortTasks(originalList: List<AssetInfo>): List<CreationEntity<AssetInfo>> {
        // Groups rows by the day of `updated_at` and orders the groups by their parsed date,
        // newest first.
        return originalList.groupBy { item ->
            val timeStr = item.updated_at ?: ""
            parseDateToDay(timeStr)
        }.entries.sortedByDescending { entry ->
            SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).parse(entry.key)
        }.map { entry ->
            CreationEntity(entry.key, entry.value)
        }
    }
    
    /**
     * Merge grouped tasks with existing list
     */
    private fun mergeGroupedTasks(
        existingList: List<CreationEntity<AssetInfo>>,
        newTasks: List<AssetInfo>
    ): List<CreationEntity<AssetInfo>> {
        // 将现有数据转换为 Map<日期, 列表>
        val groupedMap = existingList.associateBy(
            keySelector = { it.creationTime },
            valueTransform = { it.creationList.toMutableList() }
        ).toMutableMap()

        // 处理新数据：按日期分组
        newTasks.groupBy { task ->
            val timeStr = task.updated_at ?: ""
            // Days that already exist get these tasks appended to their copied list, while new
            // days get a fresh list.
            parseDateToDay(timeStr)
        }
            .forEach { (creationTime, tasks) ->
                // 如果日期已存在，追加到现有列表
                groupedMap.getOrPut(creationTime) { mutableListOf() }.addAll(tasks)
            }

        // 转换为 List<CreationEntity<AssetInfo>> 并按日期倒序排序
        return groupedMap.entries
            .sortedByDescending { entry ->
                // creationTime 是日期字符串，需转换为 Date 后排序
                SimpleDateFormat("yyyy-MM-dd").parse(entry.key)
            }
            .map { (creationTime, tasks) ->
                CreationEntity(creationTime, tasks)
            }
    }
    
    /**
     * Parse date string to day format
     */
    private fun parseDateToDay(dateString: String): String {
        // The input must carry an ISO offset, such as "+08:00" or "Z". The output day is formatted
        // in the default time zone, so it can differ from the day written in the input.
        val inputFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            java.util.Locale.getDefault()
        )
        val outputFormat = SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
        // Only ParseException is caught, and the elvis turns that null into an early empty-string
        // result.
        val date = try {
            inputFormat.parse(dateString)
        } catch (e: ParseException) {
            null
        } ?: return ""
        return outputFormat.format(date)
    }
}
