/*
 * Holds the parameters of a video generation task as a Serializable data class whose properties
 * map to snake_case JSON keys through Gson's SerializedName. The ratio property is read from
 * either "ratio" or "aspect_ratio". The AI configuration is kept as a raw string and only turned
 * into a list when getAiConfig is called.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * In Kotlin, duration and ratio are the only constructor parameters without defaults, so callers
 * must always pass them; qty defaults to 1.
 */
data class VideoTaskParams(
    val prompt: String? = null,
    @SerializedName("mirror_control")
    val mirrorControl: VideoMirrorControl? = null,
    val resolution: String? = null,
    val duration: Float,
    @SerializedName(value = "ratio", alternate = ["aspect_ratio"])
    val ratio: String,
    /**
     * 生成数量
     */
    val qty: Int = 1,
    val idle: Int? = null,
    @SerializedName("first_image_uri")
    val firstImageUri: String? = null,
    @SerializedName("tail_image_uri")
    val tailImageUri: String? = null,
    @SerializedName("share_id")
    val shareId: String? = null,
    @SerializedName("share_file_ids")
    val shareFileIds: List<String>? = null,
    @SerializedName("tracing_res_id")
    val tracingResId: String? = null,
    @SerializedName("tracing_origin_id")
    val tracingOriginId: String? = null,
    @SerializedName("user_data")
    val userData: String? = null,
    @SerializedName("model_ver")
    val modelVer: String? = null,
    @SerializedName("ai_model_mark")
    val aiModelMark: String? = null,
    @SerializedName("video_uri")
    val videoUri: String? = null,
    @SerializedName("ai_config")
    val aiConfig: String? = null,
    @SerializedName("crc_category_type")
    val categoryType: Int? = null,
    @SerializedName("file_id")
    val fileId: String? = null,
    @SerializedName("add_bgm")
    val addBgm: Boolean? = null,
    @SerializedName("images")
    val images: List<VideoTaskImage>? = null,
    @SerializedName("videos")
    val videos: List<VideoTaskImage>? = null,
    @SerializedName("mouth_drive")
    val mouthDrive: Boolean? = null
) : Serializable {

    // Distinct JVM name so it doesn't clash with the aiConfig property getter
    @JvmName("getAiConfigList")
    fun getAiConfig(): List<AiConfig>? {
        // Yields null when no aiConfig string is present; otherwise passes the raw string to
        // getTaskAiConfig and returns its result.
        return aiConfig?.let { it.getTaskAiConfig() }
    }
}
