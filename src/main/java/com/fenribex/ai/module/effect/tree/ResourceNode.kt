/*
 * Describes one resource entry decoded from JSON with Gson. SerializedName maps snake_case keys
 * such as thumbnail_url and author_extra to camelCase properties, and properties without it match
 * keys by their own name. Implementing Serializable lets an entry be written with Java
 * serialization together with its nested objects.
 */
package com.fenribex.ai.module.effect.tree

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * When built in Kotlin, only id, slug, miModule, version, title, description, type and source must
 * be passed; the others default to null, 0, or 1 for outFileType. Java serialization succeeds only
 * if every non-null nested value, including each AigcConfig, is itself Serializable.
 */
data class ResourceNode(
    /**
     * 资源id
     */
    val id: Long,
    /**
     * 资源唯一标识
     */
    val slug: String,
    /**
     * 素材所属模块
     */
    @SerializedName("mi_module")
    val miModule: String,
    /**
     * slug版本号
     */
    val version: String,
    /**
     * 标题
     */
    val title: String,
    /**
     * 描述
     */
    val description: String,
    /**
     * 资源类型
     */
    val type: Int,
    /**
     * 素材来源
     */
    val source: Int,
    /**
     * 角标
     */
    val subscript: String? = null,
    /**
     * 动态封面路径
     */
    @SerializedName("dynamic_thumbs") val dynamicThumbs: String? = null,
    /**
     * 静态封面路径
     */
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null,
    /**
     * 预览路径
     */
    @SerializedName("preview_url") val previewUrl: String? = null,
    /**
     * 关联ID
     */
    @SerializedName("related_id") val relatedId: Long = 0,
    /**
     * 用户发布时间
     */
    @SerializedName("user_publish_time") val userPublishTime: Long = 0,
    /**
     * 音频路径
     */
    @SerializedName("audio_url") val audioUrl: String? = null,
    /**
     * 资源输出类型
     */
    @SerializedName("out_file_type")
    val outFileType: Int = 1,
    /**
     * 原始crc信息
     */
    @SerializedName("origin_crc_info")
    val originCrcInfo: OriginCrcInfo? = null,
    /**
     * 创作者信息
     */
    @SerializedName("author_extra")
    val authorExtra: ResourceAuthor? = null,
    /**
     * 自定义参数
     */
    @SerializedName("custom_param")
    val customParam: CustomParam? = null,
    /**
     * AIGC配置列表
     */
    @SerializedName("aigc_config")
    val aigcConfig: List<AigcConfig>? = null
) : Serializable
