package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The share link of a work; callers read it as url or shareUrl.
 */
data class GetShare(
    @SerializedName("share_url") val shareUrl: String
) : Serializable {
    val url: String get() = shareUrl
}
