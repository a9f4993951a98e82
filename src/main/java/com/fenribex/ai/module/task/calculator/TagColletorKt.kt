/*
 * Turns a task's raw JSON params into display tags by task type. The agent type is checked first,
 * then image, video and audio types, and each is parsed with Gson into its own params class before
 * being passed to TagColletor.
 */
@file:JvmName("TagColletorKt")

package com.fenribex.ai.module.task.calculator

import com.google.gson.Gson
import com.fenribex.ai.module.common.entity.isAudioType
import com.fenribex.ai.module.common.entity.isImageType
import com.fenribex.ai.module.common.entity.isVideoType
import com.fenribex.ai.module.task.entity.AgentTaskParams
import com.fenribex.ai.module.task.entity.AudioTaskParams
import com.fenribex.ai.module.task.entity.PhotoTaskParams
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.VideoTaskParams

/**
 * 获取智能体标签
 */
fun TaskEntity.getAgentTags(): List<String> {
    val tags = mutableListOf<String>()
    // Parse failures are logged and give null, so the agent task then gets an empty list.
    val params = runCatching {
        Gson().fromJson(this.params, AgentTaskParams::class.java)
    }.onFailure { it.printStackTrace() }.getOrNull()
    // The model tag appears only after updateAgentModel has run; the radio value is added
    // unchanged.
    params?.let {
        // 处理 model 标签
        TagColletor.getAgentModelName(params.modelId)?.takeIf { it.isNotBlank() }?.let { name ->
            tags.add(name)
        }
        // 处理 radio 标签
        params.radio?.let { tags.add(it) }
    }
    return tags
}

/**
 * Returns null only for task types that match no branch; a known type with unparseable params
 * still returns a list, often an empty one.
 */
fun TaskEntity.getTags(): List<String>? {
    return when {
        taskType == "fenribex_agent_general" -> getAgentTags()
        taskType.isImageType() ->
            TagColletor.getPhotoTags(
                taskType,
                runCatching {
                    Gson().fromJson(params, PhotoTaskParams::class.java)
                }.onFailure { it.printStackTrace() }.getOrNull()
            )

        taskType.isVideoType() ->
            TagColletor.getVideoTags(
                this,
                runCatching {
                    Gson().fromJson(params, VideoTaskParams::class.java)
                }.onFailure { it.printStackTrace() }.getOrNull()
            )

        taskType.isAudioType() -> {
            TagColletor.getAudioTags(
                runCatching {
                    Gson().fromJson(params, AudioTaskParams::class.java)
                }.onFailure { it.printStackTrace() }.getOrNull()
            )
        }

        else -> null
    }
}
