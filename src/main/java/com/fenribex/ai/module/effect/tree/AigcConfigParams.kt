/*
 * Holds AI config entries plus origin and resource tracing ids, which Gson fills from snake_case
 * JSON keys.
 */
package com.fenribex.ai.module.effect.tree

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Ids default to 0 when absent.
 */
data class AigcConfigParams(
    @SerializedName("ai_config")
    val aiConfig: List<AiConfig>? = null,
    @SerializedName("tracing_origin_id")
    val tracingOriginId: Long = 0,  // 追踪原始的资源id
    @SerializedName("tracing_res_id")
    val tracingResId: Long = 0,
) : Serializable
