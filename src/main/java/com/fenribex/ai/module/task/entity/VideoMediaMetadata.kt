/*
 * Holds a video's duration, height and width as numbers under matching JSON keys.
 */
package com.fenribex.ai.module.task.entity

import java.io.Serializable

data class VideoMediaMetadata(
    val duration: Float,
    val height: Int,
    val width: Int
) : Serializable
