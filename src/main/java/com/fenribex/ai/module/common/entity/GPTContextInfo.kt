package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 聊天GPT内容实体类（包括用户、Ai）
 *
 * @param role 角色
 * @param content 消息内容
 * @param messageType 消息子类型
 * @param aiScriptsType AI写稿类型
 * @param isCarryingText 是否携带文本
 */
data class GPTContextInfo(
    val role: String? = null,
    var content: String? = null,
    @SerializedName("message_type")
    val messageType: String? = null,
    @SerializedName("ai_scripts_type")
    val aiScriptsType: Int? = null,
    @SerializedName("is_carrying_text")
    val isCarryingText: Boolean? = null,
) : Serializable
