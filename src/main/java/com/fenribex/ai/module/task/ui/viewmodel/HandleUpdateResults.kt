/*
 * Merges a batch of task results into the view model's task list LiveData. It first asks the view
 * model which results are new and invokes the request callback if any are. Then, for each result,
 * items with the same taskId are rewritten, unless their category is NO_MORE: either their status
 * and wait time are patched, or they are replaced with an entity built from the result's details.
 * The container update step sets isResultUpdate and wraps the new items in a fresh ArrayList.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import com.fenribex.ai.module.common.extensions.updateListItem
import com.fenribex.ai.module.common.service.TaskService
import com.fenribex.ai.module.task.entity.toTaskEntity
import com.fenribex.ai.module.task.manager.TaskType

internal fun handleUpdateResults(
    results: List<TaskService.TaskResult>,
    vm: TaskViewModel,
    requestCallback: () -> Unit
) {
    results.joinToString(",") { it.taskId }
    results.joinToString(",") { it.waitTime?.toString() ?: "" }
    results.joinToString(",") { it.taskStatus }
    // A null LiveData value or list counts as an empty list for the new-item check.
    var currentList = vm._taskListLiveData.value?.list ?: emptyList()
    val newItems = vm.findNewItems(currentList, results)

    if (newItems.isNotEmpty()) {
        // Runs once per batch, not once per new item, and before any list item is updated.
        requestCallback()
    }

    // NO_MORE items are never updated, even when their taskId matches.
    results.forEach { result ->
        vm._taskListLiveData.updateListItem(
            listGetter = { this?.list },
            itemPredicate = { item ->
                item.taskId == result.taskId && item.category != TaskType.NO_MORE.category
            },
            itemUpdater = {
                val item = this
                val ks = if (result.details == null) {
                    // Without details, only status and wait time change; a null waitTime clears
                    // the item's stored value.
                    val waitTime = result.waitTime
                    // If reading status throws or gives null, the item keeps its current status.
                    val status = runCatching { result.status }.getOrNull() ?: item.taskStatus
                    val newData = item.copy(
                        taskStatus = status,
                        waitTime = waitTime
                    )
                    newData
                } else {
                    val entity = result.details?.toTaskEntity()
                    val fileId = entity?.taskInfos?.firstOrNull()?.assetInfo?.fileId
                    val prompt = entity?.prompt
                    val width = result.details?.taskInfos?.firstOrNull()?.assetInfo?.imageMediaMetadata?.width
                    val height = result.details?.taskInfos?.firstOrNull()?.assetInfo?.imageMediaMetadata?.height
                    // With details present, the item is replaced by the converted entity instead
                    // of being merged field by field.
                    result.details?.toTaskEntity()!!
                }
                ks
            },
            containerUpdater = { newItems ->
                vm.isResultUpdate = true
                this?.copy(list = ArrayList(newItems))
            }
        )
    }
}
