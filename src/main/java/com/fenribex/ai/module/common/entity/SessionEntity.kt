/*
 * Holds one chat session's id and its messages, mapped from the chat_session_id and message_list
 * JSON fields.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SessionEntity(
    @SerializedName("chat_session_id")
    val chatSessionId: String? = null,
    @SerializedName("message_list")
    val messageList: List<ChatMessageEntity> = emptyList()
) : Serializable
