package com.ws.thirds.pay.common

import java.io.Serializable

/**
 * 支付行为上传的数据
 * @param codeType:支付编码类型
 * @param buyPageType:购买方式
 * @param shoppingId:商品id
 */
data class PayTrackData(
    val codeType: String,
    var buyPageType: String? = null,
    var shoppingId: String? = null,
    val modelMark: String? = null
) : Serializable
