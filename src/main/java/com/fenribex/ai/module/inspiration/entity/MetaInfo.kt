/*
 * Groups image and video metadata; both use the Video type and default to null, so either may be
 * absent.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MetaInfo(
    @SerializedName("image")
    val image: Video? = null,
    @SerializedName("video")
    val video: Video? = null
): Serializable
