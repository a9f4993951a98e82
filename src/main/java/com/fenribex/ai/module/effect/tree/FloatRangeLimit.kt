/*
 * Float bounds that both default to 0f, giving 0-to-0 when unset.
 */
package com.fenribex.ai.module.effect.tree

import java.io.Serializable

data class FloatRangeLimit(
    val max: Float = 0f,
    val min: Float = 0f
) : Serializable
