/*
 * Pairs a count that can be reassigned with a nullable ArrayList of TaskEntity whose reference is
 * fixed.
 */
package com.fenribex.ai.module.task.entity

import java.io.Serializable
import java.util.ArrayList

data class TaskListEntity(
    var count: Int = 0,
    val list: ArrayList<TaskEntity>? = null,
): Serializable
