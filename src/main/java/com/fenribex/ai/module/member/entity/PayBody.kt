/*
 * Holds a payment request's fields under snake_case names, with a required extra body, and is
 * Serializable so it can be passed between components.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

/**
 * Only pay_method, order_products, request_id and extra lack defaults, so callers must always
 * supply them.
 */
data class PayBody(
    val pay_method: Int,
    val order_products: List<Product>,
    val request_id: String,
    val coupon_id:String? = null,//优惠券主键id
    val amount: Double? = null,//实付金额
    val origin_amount: Double? =  null,//原价
    val wsid: Long? = null,
    val pay_method_id: Int? = null,
    val sign: String? = null,
    val app_id: Long? = null,
    val extra: PayExtraBody
) : Serializable
