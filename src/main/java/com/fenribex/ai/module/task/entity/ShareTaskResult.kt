/*
 * Holds the URL that Gson reads from the "share_url" key.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShareTaskResult(
    @SerializedName("share_url")
    val shareUrl: String,
) : Serializable
