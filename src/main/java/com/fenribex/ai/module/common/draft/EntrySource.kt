/*
 * Entry-source strings; only TASK_LIST changes DraftPolicy's result, turning draft caching off.
 */
package com.fenribex.ai.module.common.draft

/**
 * 页面入口标识，传给 [DraftLifecycleObserver]，由 [DraftPolicy] 判断是否使用草稿缓存。
 */
object EntrySource {
    const val NORMAL = "normal"
    const val TASK_DETAILS = "task_details"
    const val TASK_LIST = "task_list"
}
