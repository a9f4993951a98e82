package com.fenribex.ai.module.member.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Vip购买，用户升级SKU请求返回
 */
data class VipBuyUpgradeSkuInfo(
    @SerializedName("activity_id")
    val activityId: Int,
    @SerializedName("account_id")
    val accountId: Long,
    @SerializedName("upgrade_type")
    val upgradeType: Int,
    @SerializedName("to_sku")
    val toSku: Long,
    val currency: String,
    @SerializedName("first_expense_amount")
    val firstExpenseAmount: Double,
    @SerializedName("next_expense_amount")
    val nextExpenseAmount: Double,
    @SerializedName("next_billing_date")
    val nextBillingDate: Long
) : Serializable
