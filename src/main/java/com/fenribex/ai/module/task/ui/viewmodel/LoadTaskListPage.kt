/*
 * Handles one loaded task-list page: it records a timing, moves the caller's shared lastTime mark
 * to now and applies copyWaitTime to the page's items. Only for page 1 does it also load configs
 * and launch readTaskRecord in scope, without waiting for it to finish.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.task.entity.TaskListEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal suspend fun TaskViewModel.loadTaskListPage(
    scope: CoroutineScope,
    timings: MutableMap<String, Long>,
    lastTime: Ref.LongRef,
    taskListEntity: TaskListEntity,
    nextPage: Int,
) {
    recordTiming(timings, "handlerLastVideoFileInfo", lastTime.element)
    lastTime.element = System.currentTimeMillis()
    copyWaitTime(taskListEntity.list)
    if (nextPage == 1) {
        val firstPageStartTime = System.currentTimeMillis()
        loadFirstPageConfigs(firstPageStartTime, timings)
        scope.launchSafely {
            readTaskRecord(taskListEntity.list)
        }
    }
}
