/*
 * Holds an order response with the order id, order number, payment serial number and the redirect
 * details. Every field is nullable and defaults to null.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

data class AliOrderPay(
    /**跳转地址在这 */
    val redirect_url: String? = null,
    val redirect_type: String? = null,
    val retry_payment: String? = null,

    val redirect_params: RedirectParams? = null,

    /** 订单id */
    val order_id: Long? = null,
    /** 订单编号 */
    val order_num: String? = null,
    /** 支付流水号	*/
    val pay_no: String? = null,
) : Serializable
