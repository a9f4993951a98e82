/*
 * Bundles task works with their prompt, duration, task type and an optional width and height.
 */
package com.fenribex.ai.module.task.entity

import java.io.Serializable

data class PublishWork(
    val works: List<TaskWork>? = null,
    val prompt: String? = null,
    val duration: Int = 0,
    val taskType: String? = null,
    val width: Int? = null,
    val height: Int? = null
) : Serializable
