/*
 * Holds one chat message parsed by Gson from snake_case JSON keys, plus local display flags, and
 * gives trimmed views of its answer and reasoning text.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * itemType has no default, so every constructor call must pass it; the var fields can change after
 * parsing.
 */
data class ChatMessageEntity(
    @SerializedName("chat_message_id")
    val chatMessageId: String? = null,
    @SerializedName("chat_session_id")
    val chatSessionId: String? = null,
    var content: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("event_id")
    val eventId: String? = null,
    @SerializedName("event_index")
    val eventIndex: Int? = null,
    @SerializedName("modal_content")
    var modalContent: ModalContentEntity? = null,
    @SerializedName("reason_content")
    var reasonContent: String? = null,
    var role: String? = null,
    var status : Int?=null,
    var itemType: Int,
    var isOriginText : Boolean? = null,
    var isDeepThinkCollapse : Boolean = false
) : Serializable {

    val showText: String? get() = content?.trim()

    // Reasoning text without the surrounding <think> tags
    val thinkText: String?
        get() {
            // Trims before and after removing the tags, so " <think> a </think> " gives "a";
            // either tag may be missing.
            return reasonContent?.trim()?.removePrefix("<think>")?.removeSuffix("</think>")?.trim()
        }
}
