/*
 * Wraps one redemption flag, where 0 means not redeemed, which is the default.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class IsRedeemData(
    val is_redeem: Int = 0,//是否已经兑换，0-否，1-是
) : Serializable
