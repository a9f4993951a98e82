/*
 * Holds an optional name paired with a value of any type.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

data class Follow(
    val name: String? = null,
    val value: Any? = null
) : Serializable {
}
