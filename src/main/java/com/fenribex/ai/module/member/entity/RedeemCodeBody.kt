/*
 * Carries one non-null redeem code, which Gson writes as redeem_code.
 */
package com.fenribex.ai.module.member.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RedeemCodeBody(
    @SerializedName("redeem_code") val code: String
): Serializable
