/*
 * Reduces loosely typed redirect parameters to a single order string.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

data class AliPayInfo(
    val redirect_params: Any?
) : Serializable {
    fun getRedirectParams(): String? {
        // A map gives its order_str entry, any other value gives its toString, and null stays
        // null.
        return if (redirect_params is Map<*, *>) {
            redirect_params["order_str"]?.toString()
        } else {
            redirect_params?.toString()
        }
    }
}
