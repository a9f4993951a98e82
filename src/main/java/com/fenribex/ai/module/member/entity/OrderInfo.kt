package com.fenribex.ai.module.member.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 订单充值信息
 */
data class OrderInfo(
    @SerializedName("order_id")
    val orderId: String? = null,
    @SerializedName("order_amount")
    val orderAmount: Double = 0.0,
    @SerializedName("order_amount_usd")
    val orderAmountUsd: Double = 0.0,//美金
    @SerializedName("auto_renewal")
    val autoRenewal: Int? = null
) : Serializable
