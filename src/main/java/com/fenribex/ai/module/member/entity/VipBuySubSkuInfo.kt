/*
 * Gson-mapped entry pairing a current SKU id with optional upgrade entries and tracking strings;
 * Serializable lets it travel whole.
 */
package com.fenribex.ai.module.member.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * JSON key psource fills source; missing keys may leave even non-null fields null, since Gson
 * skips Kotlin defaults.
 */
data class VipBuySubSkuInfo(
    val id: String,
    @SerializedName("activity_type")
    val activityType: Int,
    @SerializedName("operation_id")
    val operationId: String? = null,
    @SerializedName("track_id")
    val trackId: String? = null,
    @SerializedName("psource")
    val source: String? = null,
    @SerializedName("current_sku")
    val currentSku: Long,
    @SerializedName("upgrade_list")
    val upgradeList: List<VipBuyUpgradeSkuInfo>? = null
) : Serializable
