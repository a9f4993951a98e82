/*
 * Describes a subscription parsed by Gson; isExpired defaults to 1, so a missing field reads as
 * expired and isVip fails.
 */
package com.fenribex.ai.module.common.entity.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserVipInfo(
    @SerializedName("feature_code")
    val featureCode: String? = null,
    @SerializedName("credit_total")
    val totalCredits: Int = 0,
    val expire: Long = 0L,
    @SerializedName("is_expired")
    val isExpired: Int = 1
) : Serializable
