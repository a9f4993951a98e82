/*
 * Describes one reference video in a request: its position, URL, reference kind and sound setting.
 */
package com.fenribex.ai.module.create.video.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * keepOriginalSound is required and is a String rather than a Boolean, so its JSON value is a
 * quoted string.
 */
data class ReferVideoToVideoVideoItem(
    @SerializedName("mark") val mark: String? = null,
    val index: Int,
    @SerializedName("video_url") val videoUrl: String? = null,
    @SerializedName("refer_type") val referType: String? = null,
    @SerializedName("keep_original_sound") val keepOriginalSound: String,
): Serializable
