/*
 * Gson fills this Serializable author profile from the avatar, gender, fans, likes, follow_status,
 * nick_name and wsid keys.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, and only followStatus is var, so it can change in place.
 */
data class AuthorExtra(
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("gender")
    val gender: Int? = null,
    @SerializedName("fans")
    val fans: Int? = null,
    @SerializedName("likes")
    val likes: Int? = null,
    @SerializedName("follow_status")
    var followStatus: Int? = null,
    @SerializedName("nick_name")
    val nickName: String? = null,
    @SerializedName("wsid")
    val wsid: Number? = null,
) : Serializable
