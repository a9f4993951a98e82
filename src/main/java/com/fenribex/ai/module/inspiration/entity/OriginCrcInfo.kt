package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The id here is a nullable Long, unlike the String ids of CategoryTreeItem.
 */
data class OriginCrcInfo(
    @SerializedName("ai_tag")
    val aiTag: String? = null,
    @SerializedName("id")
    val id: Long? = null,
): Serializable
