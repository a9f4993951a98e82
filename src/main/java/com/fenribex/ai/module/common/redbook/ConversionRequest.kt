/*
 * Describes one conversion event to be sent as JSON; SerializedName maps several fields to
 * snake_case keys, and platform, scene and os have fixed default values.
 */
package com.fenribex.ai.module.common.redbook

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * These defaults fill only the arguments left out when the request is built in Kotlin.
 */
data class ConversionRequest(
    @SerializedName("event_type") // 注解映射，与 JSON 字段 "event_type" 对应
    val eventType: Int,
    @SerializedName("click_id")
    val clickId: String,
    val timestamp: Long,
    val platform: String = "tomoviee_android",
    @SerializedName("advertiser_id")
    val advertiserId: String,
    val scene: String = "701",
    val os: Int = 0,
    val context: Map<String, Any>? = null, // 上下文参数，可选

    @SerializedName("oaid_md5")
    val oaidMd5: String? = null,
    @SerializedName("android_id_md5")
    val androidMd5: String? = null,
) : Serializable
