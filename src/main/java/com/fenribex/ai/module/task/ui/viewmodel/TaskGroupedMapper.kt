/*
 * Turns loaded task lists into one flat list for the adapter. Each entry in a task's taskInfos
 * becomes its own row. Rows are sorted newest day first, and a date header row is added whenever
 * the day changes. No header is added for the day that the previously shown list ends on. When no
 * more pages exist, appendFooterIfNeeded adds a single NO_MORE placeholder row. Headers and that
 * placeholder are skipped when a list is expanded again.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.manager.TaskType
import java.text.SimpleDateFormat
import java.util.Locale

object TaskGroupedMapper {

    /**
     * Accepts timestamps with seconds and a zone offset such as +08:00; any other shape makes
     * parseDateToDay return an empty string.
     */
    private const val INPUT_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX"
    private const val OUTPUT_DATE_PATTERN = "yyyy-MM-dd"

    fun appendFooterIfNeeded(
        list: List<TaskEntity>,
        hasMore: Boolean
    ): List<TaskEntity> {
        // The footer is only added once the last page is reached and there is at least one row;
        // the check on the next line keeps it from being added twice.
        if (hasMore || list.isEmpty()) return list
        val alreadyHasFooter = list.any { it.category == TaskType.NO_MORE.category }
        if (alreadyHasFooter) return list
        return list + createNoMoreEntity()
    }

    /**
     * 通用的“已结束”占位 item
     */
    private fun createNoMoreEntity(): TaskEntity {
        // nanoTime gives each placeholder its own taskId.
        val now = System.nanoTime()
        return TaskEntity(
            taskId = "no_more_$now",
            "",
            "",
            -1,
            "",
            category = TaskType.NO_MORE.category,
            completedTime = now,
            -1,
            -1,
            -1,
            createdAt = "",
            "",
            taskInfos = null
        )
    }

    /**
     * 将新任务列表与旧任务列表合并为一条分组后的 TaskEntity 流（带所属日期的头部 item）
     *
     * @param newTasks 新加载的任务列表
     * @param oldTasks 之前已经展示的任务列表
     * @param onlySuccess 透传给 expandTaskInfos
     * @return 用于 Adapter 提交的分组后任务列表
     */
    fun mapForGrouping(
        newTasks: List<TaskEntity>,
        oldTasks: List<TaskEntity>,
        onlySuccess: Boolean
    ): List<TaskEntity> {
        // 将一条任务中的多个 taskInfos 展开为多条任务，用于按日期分组和预览
        val expandedNew = expandTaskInfos(newTasks, onlySuccess)
        // An empty batch returns an empty list even when oldTasks has rows, so the caller receives
        // nothing to append.
        if (expandedNew.isEmpty()) {
            return emptyList()
        }
        // 旧列表中最后一条真实任务（非头部）的创建日期，用于避免重复插入同一天的头部
        val latestOldDay = oldTasks
            .filter { !it.isHeader }
            .lastOrNull()
            ?.createdAt
        val grouped = mutableListOf<TaskEntity>()
        var currentDay: String? = null
        // 按创建时间从新到旧排序，保证时间线从最新到最旧
        for (task in expandedNew.sortedByDescending { it.createdAt }) {
            val day = task.createdAt
            // 当日期第一次出现时，如果和旧列表最后一条的日期不同，就插入一个新的头部
            if (day != currentDay) {
                if (day != latestOldDay) {
                    grouped.add(createHeaderEntity(task))
                }
                currentDay = day
            }
            grouped.add(task)
        }
        return grouped
    }

    /**
     * 将任务列表中的 taskInfos 展开为多条 TaskEntity
     */
    private fun expandTaskInfos(
        tasks: List<TaskEntity>,
        onlySuccess: Boolean
    ): List<TaskEntity> {
        val result = mutableListOf<TaskEntity>()
        for (task in tasks) {
            if (task.category == TaskType.NO_MORE.category || task.isHeader) {
                // 已结束占位或者头部 item 不展开
                continue
            }
            // A task with null or empty taskInfos produces no rows; index records each info's
            // position within its task.
            val infos = task.taskInfos.orEmpty()
            for (i in infos.indices) {
                val info = infos[i]
                result.add(
                    task.copy(
                        completedTime = System.nanoTime(),
                        createdAt = parseDateToDay(task.createdAt),
                        taskInfos = mutableListOf(info),
                        isHeader = false,
                        index = i
                    )
                )
            }
        }
        return result
    }


    /**
     * 从任务时间戳中提取“yyyy-MM-dd”日期字符串，用于按天分组
     */
    private fun parseDateToDay(dateString: String): String {
        // Any parse error or null result yields an empty string. A new SimpleDateFormat pair is
        // created on each call, so no formatter state is shared.
        return runCatching {
            val inputFormat = SimpleDateFormat(
                INPUT_DATE_PATTERN,
                Locale.getDefault()
            )
            val outputFormat = SimpleDateFormat(
                OUTPUT_DATE_PATTERN,
                Locale.getDefault()
            )
            val date = inputFormat.parse(dateString)
            // The day is formatted in the device's default time zone. For example, 23:30 at offset
            // +00:00 falls on the next day on a device at +08:00.
            date?.let { outputFormat.format(it) }.orEmpty()
        }.getOrElse {
            ""
        }
    }

    /**
     * 基于一条代表性任务，构造一个“日期头部 item”，用于在列表中插入分组标题
     */
    private fun createHeaderEntity(base: TaskEntity): TaskEntity {
        // The header copies every other field from the first row of its day. Its id combines the
        // day and that row's taskId.
        val day = base.createdAt
        return base.copy(
            taskId = "header_${day}_${base.taskId}",
            createdAt = day,
            taskInfos = null,
            isHeader = true,
            index = -1
        )
    }
}
