/*
 * Serializable integer bounds; max comes before min, and both default to 0.
 */
package com.fenribex.ai.module.task.entity

import java.io.Serializable

data class IntRangeLimit(val max: Int = 0, val min: Int = 0) : Serializable
