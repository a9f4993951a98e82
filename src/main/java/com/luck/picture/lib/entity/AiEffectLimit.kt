package com.luck.picture.lib.entity

import java.io.Serializable

/**
 * Holds pixel width, height and size limits, each defaulting to its type's largest value.
 */
data class AiEffectLimit(
    val maxWidthPixels: Int = Int.MAX_VALUE,
    val maxHeightPixels: Int = Int.MAX_VALUE,
    val maxSize: Long = Long.MAX_VALUE ,
) : Serializable
