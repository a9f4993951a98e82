/*
 * Serializable breakdown of credit balances; SerializedName maps the snake_case JSON keys onto
 * camelCase properties, each defaulting to zero.
 */
package com.fenribex.ai.module.common.entity.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * totalValue is taken as given and is not computed from the other four fields.
 */
data class UserCreditsData(
    @SerializedName("total_val")
    val totalValue: Int = 0,   //总积分
    @SerializedName("vip_val")
    val vipValue: Int = 0,    //vip 积分
    @SerializedName("recharge_val")
    val rechargeValue: Int = 0,  //充值的积分
    @SerializedName("give_val")
    val giveValue: Int = 0,   //赠送的积分
    @SerializedName("expire_soon_val")
    val expireSoonValue: Int = 0,  //即将过期的积分
) : Serializable
