/*
 * Serializable order result: a total count and order list, zero or empty by default.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class OrderData(
    val total: Int = 0,
    val list: List<OrderListData> = emptyList(),
) : Serializable
