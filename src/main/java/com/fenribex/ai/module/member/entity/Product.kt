package com.fenribex.ai.module.member.entity

import java.io.Serializable

/**
 * @description: 产品 bean
 */
data class Product(
    val sku_id: String,
    val qty: Int,
    val amount: Double? = null,
    val origin_amount: Double? = null,
) : Serializable
