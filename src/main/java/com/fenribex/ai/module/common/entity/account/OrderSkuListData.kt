/*
 * Holds one SKU line of an order: its name, amount with currency, date and status, all with
 * defaults.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class OrderSkuListData(
    val sku_name: String = "",
    val amount: Double = 0.0,
    val currency: String = "",
    val order_date: Long = 0L,
    val order_status: String = ""
) : Serializable
