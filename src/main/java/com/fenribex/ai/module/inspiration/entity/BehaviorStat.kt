/*
 * Per-item collected, disliked, liked and used flags read by Gson; each field stays null when
 * absent.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName

/**
 * Only isLiked is a var.
 */
data class  BehaviorStat(
    @SerializedName("is_collected") val isCollected: Boolean? = null,
    @SerializedName("is_disliked") val isDisliked: Boolean? = null,
    @SerializedName("is_liked") var isLiked: Boolean? = null,
    @SerializedName("is_used") val isUsed: Boolean? = null
): java.io.Serializable
