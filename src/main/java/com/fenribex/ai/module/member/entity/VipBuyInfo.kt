package com.fenribex.ai.module.member.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

// 会员购买信息
data class VipBuyInfo(
    @SerializedName("sku_list")
    val skuList: List<VipBuySkuInfo>? = null,
    @SerializedName("sub_list")
    val subList: List<VipBuySubSkuInfo>? = null,
    @SerializedName("current_sub_list")
    val currentSubList: List<VipBuyCurrentSkuInfo>? = null
) : Serializable
