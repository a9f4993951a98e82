package com.fenribex.ai.module.mine.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Body of crc/user/update: only the fields given are sent (Gson leaves nulls out).
 */
data class UploadAvatarBody(
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("nick_name")
    val nickName: String? = null,
    @SerializedName("description")
    val description: String? = null,
) : Serializable
