package com.fenribex.ai.module.member.entity

import java.io.Serializable

/**
 * 购买订单响应
 */
data class WechatOrderPay(
    val redirect_params: WeChatInfo?,
    val pay_no: String,
    val pay_session_id:String?=null
) : Serializable
