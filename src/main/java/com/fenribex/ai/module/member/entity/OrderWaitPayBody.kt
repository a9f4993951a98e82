package com.fenribex.ai.module.member.entity

import java.io.Serializable

/**
 * 待支付请求Body
 */
data class OrderWaitPayBody(
    val pay_session_id: String? = null,
    val app_id: Long,
    val order_id: String,
    val pay_method_id: Int,
    val request_id: String,
    val wx_code: String? = null,
    val wx_appId: String? = null,
    val wx_open_id: String? = null,
    val extra: PayExtraBody? = null
) : Serializable
