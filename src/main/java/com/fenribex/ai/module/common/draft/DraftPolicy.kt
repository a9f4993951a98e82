/*
 * Caching is on for a null entrySource or any string except TASK_LIST.
 */
package com.fenribex.ai.module.common.draft

/**
 * 草稿策略：是否启用缓存由入参 [entrySource] 决定，从任务列表进入时不使用缓存。
 */
object DraftPolicy {

    fun shouldUseCache(entrySource: String?): Boolean =
        entrySource != EntrySource.TASK_LIST
}
