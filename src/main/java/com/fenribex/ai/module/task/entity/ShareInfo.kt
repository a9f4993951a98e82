/*
 * Holds the cover, name, file id, video metadata and URLs of a shared asset, and every field
 * defaults to null.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The cover field has no annotation, so Gson takes its key from the field name.
 */
data class ShareInfo(
    val cover: String? = null,

    @SerializedName("asset_name")
    val assetName: String? = null,

    @SerializedName("file_id")
    val fileId: String? = null,

    @SerializedName("video_media_metadata")
    val videoMediaMetadata: VideoMediaMetadata? = null,

    @SerializedName("download_url")
    val downloadUrl: String? = null,

    @SerializedName("video_preview_url")
    val videoPreviewUrl: String? = null
) : Serializable
