package com.fenribex.ai.module.photo.entity

/**
 * 上次 AI 作图页状态
 */
data class AiPhotoDraft(
    val prompt: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val quantity: Int? = null,
    val originImageUrl: String? = null,
    val referImageUrl: String? = null,
    val strength: Int? = null
)
