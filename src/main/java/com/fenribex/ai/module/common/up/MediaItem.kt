/*
 * Holds one media file's path, format, byte size and optional duration.
 */
package com.fenribex.ai.module.common.up

data class MediaItem(
    val filePath: String,
    val format: String,
    val size: Long,
    val duration:Long?=null
)
