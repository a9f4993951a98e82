/*
 * Holds the settings for an audio generation task as a value that Gson maps to snake_case JSON and
 * Java serialization can store: prompt, count, tracing ids and voice options.
 */
package com.fenribex.ai.module.task.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only duration is neither nullable nor defaulted, so every caller must supply it; qty defaults to
 * 1, and null fields are left out of the JSON under Gson's default settings.
 */
data class AudioTaskParams(
    val prompt: String? = null,  // 提示词
    val duration: Float,  // 音频时长
    val qty: Int = 1,  // 生成个数
    @SerializedName("tracing_res_id")
    val tracingResId: String? = null,  // 追踪ID（资源ID）
    @SerializedName("tracing_origin_id")
    val tracingOriginId: String? = null,  // 最原始的id
    @SerializedName("user_data")
    val userData: String? = null,  // 用户数据
    // Voice模型参数
    val text: String? = null,  // 配音内容
    @SerializedName("emotion_choice")
    val emotionChoice: String? = null,  // 音色情绪的选择
    @SerializedName("voice_id")
    val voiceId: String? = null,  // 音色ID
    @SerializedName("loudness_adjustment")
    val loudnessAdjustment: Int? = null,  // 音量大小
    @SerializedName("speed_adjustment")
    val speedAdjustment: Float? = null,  // 说话语速
    @SerializedName("key_adjustment")
    val keyAdjustment: Int? = null,  // 升降调
    @SerializedName("model_ver")
    val modelVer: String? = null,  // 模型版本
    @SerializedName("ai_model_mark")
    val aiModelMark: String? = null,  // 模型标签
    @SerializedName("file_id")
    val fileId: String? = null  // 文件ID
) : Serializable
