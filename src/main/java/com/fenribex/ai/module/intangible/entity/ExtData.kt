/*
 * Carries the nested ext_data object of an activity as four optional strings, each bound to its
 * JSON key by `@SerializedName`.
 */
package com.fenribex.ai.module.intangible.entity

import com.google.gson.annotations.SerializedName

data class ExtData(
    @SerializedName("award_list")
    val awardList: String? = null,
    @SerializedName("more_rule_info")
    val moreRuleInfo: String? = null,
    @SerializedName("questionnaire")
    val questionnaire: String? = null,
    @SerializedName("social_group_qrcode")
    val socialGroupQrcode: String? = null
)
