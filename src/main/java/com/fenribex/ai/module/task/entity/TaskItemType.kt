/*
 * Requires implementers to expose a TaskType through the read-only taskItemType property.
 */
package com.fenribex.ai.module.task.entity

import com.fenribex.ai.module.task.manager.TaskType

interface TaskItemType {
    val taskItemType: TaskType
}
