package com.fenribex.ai.module.member.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * @description : 待支付的订单详情
 */
data class PendingOrderDetails(
    @SerializedName("cart_user")
    val cartUser: CartUser? = null,
    val orderInfo: OrderInfo? = null
) : Serializable
