/*
 * Holds a video's duration, height and width as plain serializable values.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

data class VideoMediaMetadata(
    val duration: Float,
    val height: Int,
    val width: Int
) : Serializable
