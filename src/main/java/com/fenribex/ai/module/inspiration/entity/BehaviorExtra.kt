/*
 * Nullable usage counters read by Gson from snake_case JSON keys; a missing key leaves its field
 * null.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName

/**
 * Only likedCount is a var, so it can be changed in place.
 */
data class  BehaviorExtra(
    @SerializedName("download_count") val downloadCount: Int? = null,
    @SerializedName("liked_count") var likedCount: Int? = null,
    @SerializedName("star_count") val starCount: Int? = null,
    @SerializedName("used_count") val usedCount: Int? = null,
    @SerializedName("view_count") val viewCount: Int? = null
): java.io.Serializable
