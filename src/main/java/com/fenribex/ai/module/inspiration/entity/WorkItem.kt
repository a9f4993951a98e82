/*
 * Models one work entry read from JSON by Gson. Each @SerializedName maps a snake_case key onto a
 * property, and properties without it are matched by their own Kotlin names. Nested objects such
 * as author, behavior and CRC info are separate types, and the var properties can be reassigned
 * after parsing. playUrl reduces four preview addresses to one, and equals compares identity, so
 * two entries with identical fields, including the same id, are still unequal.
 */
package com.fenribex.ai.module.inspiration.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of an instance fails if any non-null property holds an object whose type is
 * not Serializable, so nested types stored here need to be Serializable too.
 */
data class WorkItem(
    @SerializedName("audio_url")
    val audioUrl: String? = null,
    @SerializedName("author_extra")
    var authorExtra: AuthorExtra? = null,
    @SerializedName("behavior_extra")
    var behaviorExtra: BehaviorExtra? = null,

    @SerializedName("behavior_stat")
    var behaviorStat: BehaviorStat? = null,
    @SerializedName("custom_param")
    val customParam: CustomParam? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("mi_module")
    val miModule: String? = null,
    @SerializedName("out_file_type")
    var outFileType: Int? = null,
    @SerializedName("preview_url")
    val previewUrl: String? = null,
    @SerializedName("preview_url_720")
    var previewUrl720: String? = null,
    @SerializedName("preview_url_480")
    var previewUrl480: String?=null,

    var detailPreviewUrl: String? = null,
    @SerializedName("related_id")
    val relatedId: Int? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("source")
    val source: Int? = null,
    @SerializedName("disable_download")
    var disableDownload: Int? = null,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null,
    val subscript: String? = null,
    @SerializedName("dynamic_thumbs")
    val dynamicThumbs: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("type")
    val type: Int? = null,
    @SerializedName("user_publish_time")
    val userPublishTime: Int? = null,
    @SerializedName("version")
    val version: String? = null,
    @SerializedName("task_id")
    val taskId: String? = null,
    @SerializedName("origin_crc_info")
    var originCrcInfo: OriginCrcInfo? = null,
    @SerializedName("init_images")
    var initImages: MutableList<String>? = null,
    @SerializedName("activities")
    var activities: MutableList<ActivityItem>? = null,
    @SerializedName("aigc_config")
    var aigcConfig: ArrayList<AigcConfigItem>? = null,
    val status: Int? = null,
    @SerializedName("ai_tag")
    val aiTag: String? = null,
    val algorithm: String? = null,
    var trackAttach: TrackParam? = null,
    @SerializedName("is_effect_type")
    var isEffectType: Boolean? = null,

    /**
     * 来自哪里
     */
    var trackSource: String? = null,
) : Serializable {

    // 获取可播放的视频 URL：依次取详情、720、原始、480 地址中第一个非空的
    val playUrl: String?
        get() = when {
            // An empty string counts as missing here, so an empty detailPreviewUrl with
            // previewUrl720 set returns previewUrl720.
            !detailPreviewUrl.isNullOrEmpty() -> detailPreviewUrl
            !previewUrl720.isNullOrEmpty() -> previewUrl720
            !previewUrl.isNullOrEmpty() -> previewUrl
            // previewUrl480 is tried last. When all four are null or empty, else returns
            // previewUrl, so callers can get an empty string as well as null.
            !previewUrl480.isNullOrEmpty() -> previewUrl480
            else -> previewUrl
        }

    // 按实例比较，而非按字段
    override fun equals(other: Any?): Boolean = this === other
}
