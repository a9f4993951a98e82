/*
 * Wraps one nullable string, whose property name serves directly as its JSON key.
 */
package com.fenribex.ai.module.effect.tree

import java.io.Serializable

data class DetectionType(
    val local_type: String? = null
) : Serializable
