package com.fenribex.ai.module.member.entity

import java.io.Serializable

/**
 * @description : 支付额外参数
 */
data class PayExtraBody(
    val auto_renewal: Int, // 是否自动续费
    val renewal_currency: String = "CNY", // 续费币种
    val renewal_price: String?, // 续费金额
    val trade_type: String = "app",  // 支付类型
    val plan_id: String? = null, // 续费产品 plan_id
    val sign_scene: String? = null, // 签约场景
    val adid: String? = null,
    val package_name: String? = null, // 应用包名
    val get_tm_price: Int? = null,
) : Serializable
