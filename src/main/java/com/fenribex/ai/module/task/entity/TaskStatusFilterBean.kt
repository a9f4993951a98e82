/*
 * Pairs a display name with a filter string; equality is by reference.
 */
package com.fenribex.ai.module.task.entity

import androidx.annotation.Keep

@Keep
class TaskStatusFilterBean(
    val name: String,
    val filter: String
)
