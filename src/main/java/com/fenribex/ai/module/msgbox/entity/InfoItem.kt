package com.fenribex.ai.module.msgbox.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user a notification is about; followStatus 0: not followed, 1: followed, 2: follows me,
 * 3: mutual.
 */
data class InfoItem(
    @SerializedName("nick_name") val nickName: String? = null,
    val avatar: String? = null,
    @SerializedName("follow_status") var followStatus: Int? = null
) : Serializable
