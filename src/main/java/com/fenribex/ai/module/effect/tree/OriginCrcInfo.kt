package com.fenribex.ai.module.effect.tree

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 原始crc数据结构
 * @param id long id
 * @param thumbnailUrl String 缩略图 URL
 * @param previewUrl720 String 720P视频 URL
 * @param previewUrl480 String 480P视频 URL
 * @param subscript String 角标
 * @param aiTag String AI 标签
 */
data class OriginCrcInfo(
    val id: Long? = null,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String? = null,
    @SerializedName("preview_url_720")
    val previewUrl720: String? = null,
    @SerializedName("preview_url_480")
    val previewUrl480: String? = null,
    @SerializedName("ai_tag")
    val aiTag: String? = null,
    val subscript: String? = null,
): Serializable {

}
