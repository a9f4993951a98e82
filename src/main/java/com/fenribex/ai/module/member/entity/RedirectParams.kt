/*
 * Holds an optional order string; its field name order_str is used unchanged.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

data class RedirectParams(
    val order_str: String? = null
): Serializable
