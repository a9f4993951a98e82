package com.fenribex.ai.module.mine.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A profile as crc/user/info returns it. fans and followStatus are var, so a follow can change
 * them in place.
 */
data class UserInfoBean(
    @SerializedName("uid")
    val uid: Long? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("nick_name")
    val nickName: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("fans")
    var fans: Int? = null,
    @SerializedName("follows")
    val follows: Int? = null,
    @SerializedName("used")
    val used: Int? = null,
    @SerializedName("likes")
    val likes: Int? = null,
    @SerializedName("follow_status")
    var followStatus: Int? = null,
) : Serializable
