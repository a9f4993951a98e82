package com.ws.thirds.pay.common

import java.io.Serializable

/**
 * 支付时需要的参数
 * @param id:数据库商品Goods id
 * @param skuId:调取谷歌支付接口的productId
 * @param autoConsumeSKUs:Android端自动消耗的SKU列表
 */
data class PayData(
    val id: Long,
    val skuId: String = "",
    val offerToken: String? = null,
    val accountId: String? = null,
    val profileId: String? = null,
    val skuType: Int,
    val price: Double = 0.00,
    val autoConsumeSKUs: Set<String>? = null,
    val upgradeSKUs: Array<String> = arrayOf(),
    val adjustId: String? = null,
    val payloads: String? = null,
    val payTrackData: PayTrackData? = null
) : Serializable
