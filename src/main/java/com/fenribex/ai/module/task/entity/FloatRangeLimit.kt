/*
 * Serializable float bounds; max comes before min in the constructor, and both default to 0.
 */
package com.fenribex.ai.module.task.entity

import java.io.Serializable

data class FloatRangeLimit(val max: Float = 0f, val min: Float = 0f) : Serializable
