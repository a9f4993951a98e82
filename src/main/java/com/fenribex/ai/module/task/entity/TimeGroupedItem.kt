/*
 * A list row that holds either a section header title or a data item.
 */
package com.fenribex.ai.module.task.entity

import androidx.annotation.Keep

@Keep
data class TimeGroupedItem<T: TaskItemType>(
    val isHeader: Boolean,
    val headerTitle: String? = null,
    val data: T? = null
)
