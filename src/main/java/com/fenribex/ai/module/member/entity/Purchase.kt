/*
 * Holds one price offer as plain strings, and the whole object can be serialized.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

/**
 * Only price has no default, so every constructor call must pass it, even if as null.
 */
data class Purchase(
    val price: String?,
    val currency: String? = null,//货币
    val currency_symbol: String? = null,//货币符号
    val original_price: String? = null,//原价
    val recommend_price: String? = null,//推荐价
    val renew_price: String? = null,//续费价格
    val renew_original_price: String? = null,//续费原价

): Serializable
