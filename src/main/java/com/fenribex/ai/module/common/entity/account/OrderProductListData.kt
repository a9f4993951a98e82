/*
 * Holds one product within an order, with its download platforms as a nested list that is empty by
 * default.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class OrderProductListData(
    val product_name: String = "",
    val product_id: Long = 0L,
    val download_platform: List<OrderDownloadPlatformData> = emptyList()
) : Serializable
