/*
 * Optional Follow list and premise string, both null by default.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

data class Condition(
    val follow: List<Follow>? = null,
    val premise: String? = null,
) : Serializable
