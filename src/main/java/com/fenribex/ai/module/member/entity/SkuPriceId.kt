/*
 * Request body holding one SKU id, which Gson writes as sku_id.
 */
package com.fenribex.ai.module.member.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SkuPriceId(
    @SerializedName("sku_id") val skuId: Long
): Serializable
