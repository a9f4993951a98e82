package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

/*
*   产品信息
*/
data class ProductInfoData(
    val product_id: Long = 0,
    val name: String = "",
    val status: Int = 0
) : Serializable
