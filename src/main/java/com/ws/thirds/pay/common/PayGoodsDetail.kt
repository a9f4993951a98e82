package com.ws.thirds.pay.common

/**
 * 商品详细信息
 * @param productId:在Google Play控制台设置的商品ID
 * @param productType:商品类型(订阅 | 内购)
 * @param price:价格展示文案
 * @param priceMicros:商品价格乘1000000成整数
 * @param priceUnit:货币code
 */
data class PayGoodsDetail(
    val productId: String? = null,
    val productType: String? = null,
    val offerToken: String? = null,
    val price: String? = null,
    val priceMicros: Long? = null,
    val priceUnit: String? = null,
    val localizedIn: String? = null,
    val offerId:  String? = null
)
