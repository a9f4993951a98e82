/*
 * Wraps a price response's sku_prices list, which may be null rather than empty.
 */
package com.fenribex.ai.module.member.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SkuPriceInfos(
    @SerializedName("sku_prices")
   val skuPrices: List<SkuPriceInfo>?=null
): Serializable
