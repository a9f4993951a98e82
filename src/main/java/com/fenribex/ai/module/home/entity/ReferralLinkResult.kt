/*
 * Referral data parsed by Gson: invite count, invite URL, referral id and share code, all declared
 * non-null.
 */
package com.fenribex.ai.module.home.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReferralLinkResult(
    @SerializedName("invite_cnt")
    val inviteCnt: Int,
    @SerializedName("invite_url")
    val inviteUrl: String,
    @SerializedName("referral_id")
    val referralId: String,
    @SerializedName("share_code")
    val shareCode: String
) : Serializable
