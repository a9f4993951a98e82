/*
 * Holds one order as a Serializable data class, with its SKU lines and products as nested lists;
 * every field has a default, so it can be built with no arguments.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class OrderListData(
    val order_id: String = "",
    val order_num: String = "",
    val is_company_fiscal: Int = 0,
    val fiscal_name: String = "",
    val fiscal_address: String = "",
    val fiscal_code: String = "",
    val invoice_type: Int = 0,
    val status: String = "",
    val sku_list: List<OrderSkuListData> = emptyList(),
    val product_list: List<OrderProductListData> = emptyList()
) : Serializable
