package com.fenribex.ai.module.member.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

// 会员购买商品信息
data class VipBuySkuInfo(
    val sku: Long,
    // 当前价格
    val price: Double,
    // 原价
    @SerializedName("original_price")
    val originalPrice: Double,
    @SerializedName("recommend_price")
    val recommendPrice: Double = 0.0,
    // 期限单位
    @SerializedName("period_unit")
    val periodUnit: String? = null,
    // 期限长度
    @SerializedName("period_val")
    val periodVal: Int = 0,
    // 货币类型，例如 USD, CNY等
    val currency: String,
    // 货币符号，例如: $, ￥
    @SerializedName("currency_symbol")
    val currencySymbol: String? = null,
    @SerializedName("sku_tag")
    val skuTag: String? = null,
    // 续费价格
    @SerializedName("renew_price")
    val renewPrice: Double = 0.0,
    // 续费原价
    @SerializedName("renew_original_price")
    val renewOriginalPrice: Double = 0.0,
    // 积分值
    val credits: Int = 0,
    // 赠送积分值
    @SerializedName("give_credits")
    val giveCredits: Int = 0,
    @SerializedName("is_renew")
    val isRenew: Int,
    @SerializedName("wechat_sub_id")
    val wechatSubId: Long? = null,
    // 是否有首购优惠
    @SerializedName("has_first_discount")
    var hasFirstDiscount: Int,
    @SerializedName("activity_id")
    val activityId: String? = null
) : Serializable
