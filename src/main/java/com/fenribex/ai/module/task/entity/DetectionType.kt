/*
 * Serializable holder for an optional local_type string, null when not given.
 */
package com.fenribex.ai.module.task.entity

import java.io.Serializable

data class DetectionType(
    val local_type: String? = null,
): Serializable
