/*
 * Lists the task filter options. Each one pairs a string resource title with the status codes from
 * TaskEntity's status ranges.
 */
package com.fenribex.ai.module.task.entity

import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.res.R

// filter: comma-separated task status values matched by this entry
enum class TaskFilterStatusType(val resTitle: Int, val filter: String) {
    ALL(R.string.all, ""),
    IN_PROGRESS(R.string.in_progress, listOf(0, 1, 2).joinToString(",")),
    COMPLETED(R.string.generation_successful, listOf(3).joinToString(",")),
    FAILED(
        R.string.generation_failed_1, listOf(4, 5, 6, 7).joinToString(",")
    );

    /**
     * Resolved with getStr on every access and never cached.
     */
    val title: String
        get() = getStr(resTitle)
}
