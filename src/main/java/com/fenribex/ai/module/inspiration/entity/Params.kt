/*
 * Holds the parameters of a generation task as Gson reads them from JSON: each annotated property
 * maps to the snake_case key named in its @SerializedName. Un-annotated properties are matched by
 * their own names. The var properties can be filled in after parsing. Two getters choose an image
 * value from several optional sources. The class is Serializable, so the whole object can be
 * passed on as one value.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so a JSON key that is absent leaves its
 * property null, and callers can build the object with only the fields they need.
 */
data class Params(
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("first_image_uri")
    val firstImageUri: String? = null,
    var firstImageUrl: String? = null,
    @SerializedName("mirror_control")
    val mirrorControl: Mirror? = null,
    @SerializedName("prompt")
    val prompt: String? = null,
    @SerializedName("ratio")
    val ratio: String? = null,
    @SerializedName("resolution")
    val resolution: String? = null,
    @SerializedName("tail_image_uri")
    val tailImageUri: String? = null,
    var tailImageUrl: String? = null,
    @SerializedName("tail_image_file_id")
    var tailImageFileId: String? = null,

    @SerializedName("first_image_file_id")
    var firstImageFileId: String? = null,
    @SerializedName("video_uri")
    val videoUri: String? = null,
    @SerializedName("file_id")
    val fileId: String? = null,
    @SerializedName("voice_id")
    val voiceId: String? = null,
    @SerializedName("qty")
    val quantity: Int? = null,
    @SerializedName("width")
    val width: Int? = null,
    @SerializedName("height")
    val height: Int? = null,
    @SerializedName("strength")
    val strength: Int? = null,
    @SerializedName("mark")
    val mark: String? = null,
    //参考图id
    @SerializedName("refer_file_id")
    var referFileId: String? = null,
    //参考图
    @SerializedName("refer_image_uri")
    val referImageUri: String? = null,
    var referImageUrl: String? = null,
    @SerializedName("origin_file_id")
    val originFileId: String? = null,
    @SerializedName("refer_image_uri_retry")
    val referImageUriRetry: String? = null,
    @SerializedName("refer_image_origin_uri")
    val referImageOriginUri: String? = null,
    @SerializedName("origin_image_uri")
    val originImageUri: String? = null,
    //视频file_id
    @SerializedName("video_file_id")
    val videoFileId: String? = null,
    @SerializedName("crc_category_type")
    val crcCategoryType: Int? = null,
    @SerializedName("ai_config")
    val aiConfig: List<AiConfig>? = null,
    @SerializedName("tracing_res_id")
    val tracingResId: String? = null,
    @SerializedName("tracing_origin_id")
    val tracingOriginId: String? = null,
    @SerializedName("gen_model")
    val genModel: Int? = null,
    @SerializedName("model_ver")
    val modelVer: String? = null,
    @SerializedName("cover")
    val cover: String? = null,
    @SerializedName("ai_model_mark")
    val aiModelMark: String? = null,
    @SerializedName("images")
    val images: List<VideoTaskImage>? = null,
    val idle: Int? = null,

    @SerializedName("add_bgm")
    val addBgm: Boolean? = null,
    // 参考图原始地址
    @SerializedName("refer_image_origin_arr")
    val referImageOriginArr: List<String>? = null,
    @SerializedName("videos")
    val videos: List<VideoTaskImage>? = null,
    @SerializedName("mouth_drive")
    val mouthDrive: Boolean? = null,
) : Serializable {
    // May return either a file id or a URI depending on which field is set, so callers receive a
    // string whose kind varies.
    fun getOriginImage(): String {
        // An empty string is skipped here just like null, so originFileId only wins when it holds
        // text.
        if (!originFileId.isNullOrEmpty()) {
            return originFileId;
        }
        // Fallback when there is no origin file id, for example when originFileId is null and
        // referImageOriginUri is "a", the result is "a".
        if (!referImageOriginUri.isNullOrEmpty()) {
            return referImageOriginUri
        }
        // Returning an empty string rather than null keeps the return type non-null for callers.
        return ""
    }

    // Prefers the main reference image URI and only then tries the retry URI, returning "" when
    // neither field has text.
    fun getReferImage(): String {
        if (!referImageUri.isNullOrEmpty()) {
            return referImageUri
        }
        // Reached only when referImageUri is null or empty.
        if (!referImageUriRetry.isNullOrEmpty()) {
            return referImageUriRetry
        }
        return ""
    }

}
