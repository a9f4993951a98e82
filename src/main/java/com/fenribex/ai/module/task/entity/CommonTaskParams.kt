/*
 * Carries optional model and mode settings for a task, mapping each property to a snake_case JSON
 * key.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName

/**
 * All-null defaults let callers set only the fields they need.
 */
data class CommonTaskParams(
    @SerializedName("model_ver")
    val modelVer: String? = null,  // 模型版本
    @SerializedName("ai_model_mark")
    val aiModelMark: String? = null,  // 模型标签
    @SerializedName("image_text_mode")
    val imageTextMode: Int? = null,  // 图文模式
    @SerializedName("enable_bgm")
    val enableBgm: Int? = null  // 是否开启BGM
)
