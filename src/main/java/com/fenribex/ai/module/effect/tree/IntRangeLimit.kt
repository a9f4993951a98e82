/*
 * Integer bounds for image width and height, both defaulting to 0.
 */
package com.fenribex.ai.module.effect.tree

import java.io.Serializable

data class IntRangeLimit(
    val max: Int = 0,
    val min: Int = 0
) : Serializable
