/*
 * Lists allowed Boolean values in enum, with desc strings alongside.
 */
package com.fenribex.ai.module.effect.tree

import java.io.Serializable

data class BoolParamsLimit(
    val desc: List<String>? = null,
    val enum: List<Boolean>? = null
) : Serializable
