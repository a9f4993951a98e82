/*
 * Holds one asset record decoded from JSON by Gson; snake_case properties match their keys
 * directly, while the camelCase ones are mapped with SerializedName. Java serialization of an
 * instance also requires both nested metadata types to be Serializable.
 */
package com.cydalin.drive.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor. Absent keys then
 * keep their defaults, such as rapid_upload being false. Only business_id, created_at, updated_at
 * and isStar can change after construction.
 */
data class AssetInfo(
    val space_id: Long? = null,
    val asset_id: Long? = null,
    @SerializedName("file_id")
    val fileId: String? = null,
    val file_type: String? = null,
    val name: String? = null,
    val pid: String? = null,
    val code: String? = null,
    val size: Long? = null,
    val business_type: Int? = null,
    var business_id: String? = null,
    val cover: String? = null,
    val status: Int? = null,
    val wsid: Long? = null,
    var created_at: String? = null,
    var updated_at: String? = null,
    val is_share: Int? = null,
    val sid: String? = null,
    val type: String? = null,
    val ext: String? = null,
    val external_id: String? = null,
    val media_type: String? = null,
    val rapid_upload: Boolean = false,
    val object_key: String? = null,
    @SerializedName("image_media_metadata")
    val imageMediaMetadata: AssetListInfoImageMedia? = null,
    @SerializedName("video_media_metadata")
    val videoMediaMetadata: AssetListInfoVideoMedia? = null,
    @SerializedName("is_star")
    var isStar: Int? = null
) : Serializable
