/*
 * Gson-mapped invite record, marked Serializable; every field is nullable and defaults to null.
 */
package com.fenribex.ai.module.invite

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InviteInfo (
    @SerializedName("invite_cnt")
    val inviteCnt:Int?= null,
    @SerializedName("invite_url")
    val inviteUrl:String ?= null,
    @SerializedName("referral_id")
    val referralId:String ?= null,
    @SerializedName("campaign_referral_code")
    val campaignReferralCode:String ?= null
):Serializable{
    /**
     * Fifty points per invite, with a null count treated as zero; for example, 3 invites give 150.
     */
    val points :Int
        get() = 50*(inviteCnt?:0)
}
