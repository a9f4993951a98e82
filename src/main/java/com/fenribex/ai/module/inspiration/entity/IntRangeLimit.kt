/*
 * Pairs a max and a min integer bound, each 0 when omitted.
 */
package com.fenribex.ai.module.inspiration.entity

import java.io.Serializable

data class IntRangeLimit(
    val max: Int = 0,
    val min: Int = 0
): Serializable
