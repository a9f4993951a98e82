/*
 * Holds one task asset read by Gson from JSON, with snake_case keys mapped to properties and Java
 * serialization allowed.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Cover, asset name and file id have no defaults; the other five fields may be null.
 */
data class TaskAssetInfo(
    val cover: String,
    @SerializedName("asset_name")
    val assetName: String,
    @SerializedName("download_url")
    val downloadUrl: String? = null,
    @SerializedName("file_id")
    val fileId: String,
    @SerializedName("video_media_metadata")
    val videoMediaMetadata: VideoMediaMetadata? = null,
    @SerializedName("image_media_metadata")
    val imageMediaMetadata: ImageMediaMetadata? = null,
    @SerializedName("media_type")
    val mediaType: String? = null,
    @SerializedName("agent_event_id")
    val agentEventId: String? = null
): Serializable
