/*
 * Holds a Long max and min, each defaulting to zero.
 */
package com.fenribex.ai.module.inspiration.entity

import java.io.Serializable

data class LongRangeLimit(
    val max: Long = 0L,
    val min: Long = 0L,
) : Serializable
