/*
 * Holds one message parsed from JSON: Gson maps each snake_case key named in @SerializedName onto
 * a nullable camelCase property, so a key missing from the payload leaves that property null.
 * parsedResult and user have no annotation and are mutable, as is isRead, so they can be set after
 * parsing.
 */
package com.fenribex.ai.module.msgbox.entity

import com.google.gson.annotations.SerializedName
import com.fenribex.ai.module.msgbox.util.ParsedResult
import java.io.Serializable

/**
 * Serializable works only when every non-null MsgRule, StatPoint, ParsedResult and InfoItem value
 * is serializable too; the Int time fields reject numbers beyond Int range.
 */
data class MsgItem(
    @SerializedName("create_time") val createTime: Int? = null,
    @SerializedName("expire_time") val expireTime: Int? = null,
    @SerializedName("h5_url") val h5Url: String? = null,
    @SerializedName("icon_url") val iconUrl: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("is_read") var isRead: Int? = null,
    @SerializedName("jump_type") val jumpType: String? = null,
    @SerializedName("mobile_img") val mobileImg: String? = null,
    @SerializedName("mobile_url") val mobileUrl: String? = null,
    @SerializedName("msg_rule") val msgRule: MsgRule? = null,
    @SerializedName("msg_type") val msgType: String? = null,
    @SerializedName("remark") val remark: String? = null,
    @SerializedName("site_img") val siteImg: String? = null,
    @SerializedName("site_url") val siteUrl: String? = null,
    @SerializedName("stat_point") val statPoint: StatPoint? = null,
    @SerializedName("sticky") val sticky: Int? = null,
    @SerializedName("sticky_expire") val stickyExpire: Int? = null,
    @SerializedName("template_category") val templateCategory: Int? = null,
    @SerializedName("template_type") val templateType: Int? = null,
    @SerializedName("title") val title: String? = null,     //消息标题
    @SerializedName("user_msg_id") val userMsgId: String? = null,
    var parsedResult : ParsedResult? = null,
    var user : InfoItem? = null
) : Serializable
