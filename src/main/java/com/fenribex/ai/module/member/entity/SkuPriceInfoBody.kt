/*
 * Request body asking for prices of the SKUs in sku_list, optionally narrowed by ip, country and
 * currency; wsid is required.
 */
package com.fenribex.ai.module.member.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SkuPriceInfoBody(
    val ip : String? = null,
    val country : String? = null,
    val currency : String? = null,
    val wsid : Long,
    @SerializedName("sku_list")
    val skuList: List<SkuPriceId>
): Serializable
