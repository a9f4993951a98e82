/*
 * Carries the lite and pro introduction image URLs, mapped by Gson from snake_case JSON keys.
 */
package com.fenribex.ai.module.customize_avatar

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomizeConfig(
    @SerializedName("lite_avatar_url") val liteAvatarUrl:String,
    @SerializedName("pro_avatar_url") val proAvatarUrl:String
):Serializable
