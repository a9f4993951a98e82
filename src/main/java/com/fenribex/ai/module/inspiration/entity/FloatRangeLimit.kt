/*
 * Holds a float range whose max and min both default to 0F.
 */
package com.fenribex.ai.module.inspiration.entity

import java.io.Serializable

data class FloatRangeLimit(
    val max: Float = 0F,
    val min: Float = 0F
) : Serializable
