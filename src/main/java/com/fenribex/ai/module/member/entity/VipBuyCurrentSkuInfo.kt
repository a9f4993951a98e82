/*
 * Describes the member's current subscription SKU, filled by Gson from snake_case JSON keys.
 */
package com.fenribex.ai.module.member.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property declares a default; periodType defaults to 3, unlike the other numeric fields,
 * which default to 0.
 */
data class VipBuyCurrentSkuInfo(
    @SerializedName("id_str")
    val idStr: String? = null,
    @SerializedName("feature_code")
    val featureCode: String? = null,
    @SerializedName("curr_sku")
    val currSku: Long = 0,
    @SerializedName("expire_time")
    val expireTime: Long = 0,
    @SerializedName("create_time")
    val createTime: Long = 0,
    @SerializedName("period_type")
    val periodType: Int = 3,
    @SerializedName("period_val")
    val periodVal: Int = 0,
    val status: Int = 0,
) : Serializable
