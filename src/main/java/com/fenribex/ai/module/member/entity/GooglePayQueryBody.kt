/*
 * Serializable query body; query_order defaults to 1, order_id to null, and the nullable
 * product_type has no default.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

data class GooglePayQueryBody(
    val token: String,
    val sku_id: String,
    val environment: String,
    val package_name: String,
    val product_type: Int?,
    val query_order: Int? = 1,
    val order_id: String? = null
) : Serializable
