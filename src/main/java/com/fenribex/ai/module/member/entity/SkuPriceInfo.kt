/*
 * Holds one SKU's price quote as read by Gson, mapping snake_case JSON keys through
 * SerializedName, and is Serializable so an instance can be passed whole.
 */
package com.fenribex.ai.module.member.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Fields without SerializedName use their property name as the JSON key, so period_val and
 * coupon_id are matched verbatim; recommendPrice is a String, unlike the Double price fields.
 */
data class SkuPriceInfo(
    @SerializedName("sku_id")
    val skuId: Long,
    @SerializedName("sku_name")
    val skuName: String,
    val currency: String, //货币标志
    val currencySymbol: String,
    val price: Double, //当前价格
    @SerializedName("original_price")
    val originalPrice: Double, //原价
    @SerializedName("recommend_price")
    val recommendPrice: String? = null, //推荐价格
    val period_val : Int = 0,
    val period_unit : String? = null,
    val renew : String? = null,
    @SerializedName("coupon_no")
    val couponNo: String? = null,//折扣码
    val coupon_id : Long? = null,
    val discount : Double? = null, //折扣
    @SerializedName("pay_type")
    val payType: String,
    @SerializedName("plan_id")
    val planId: String? = null,
    @SerializedName("sign_scene")
    val signScene: String? = null,
): Serializable
