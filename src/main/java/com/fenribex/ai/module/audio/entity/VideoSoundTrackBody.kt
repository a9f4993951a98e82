/*
 * Request body describing an AI sound-effect track for a video, in which only the prompt is
 * required.
 */
package com.fenribex.ai.module.audio.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoSoundTrackBody(
    // file id
    @SerializedName("file_id")
    val fileId: String? = null,
    // AI音效Prompt
    val prompt: String,
    // 用户自定义信息
    @SerializedName("user_data")
    val userData: String? = null,
    // 音轨自定义数据
    @SerializedName("track_data")
    val trackData: String? = null,
    // 父任务 id
    @SerializedName("parent_task_id")
    val parentTaskId: String? = null,
    // 追溯原始素材id
    @SerializedName("tracing_res_id")
    val tracingResId: String? = null,
    // 追溯原始来源
    @SerializedName("tracing_origin_id")
    val tracingOriginId: String? = null,
    // 选定作为分享的file id列表
    @SerializedName("share_file_ids")
    val shareFileIds: List<String>? = null,
    // 分享id
    @SerializedName("share_id")
    val shareId: String? = null,
    // AI 模型标签
    @SerializedName("ai_model_mark")
    val aiModelMark: String? = null,
) : Serializable
