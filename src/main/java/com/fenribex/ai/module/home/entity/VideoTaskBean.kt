/*
 * Pairs a video view holder with a flag that records whether its playback has ended.
 */
package com.fenribex.ai.module.home.entity

import com.fenribex.ai.module.inspiration.adapter.InspirationMediaAdapter
import java.io.Serializable

data class VideoTaskBean(
    val viewHolder: InspirationMediaAdapter.VideoViewHolder,
    var isPlayerEnded: Boolean = false,
) :
    Serializable
