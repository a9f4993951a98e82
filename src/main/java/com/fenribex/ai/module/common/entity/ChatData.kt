/*
 * Serializable wrapper around one content string that is null when omitted.
 */
package com.fenribex.ai.module.common.entity

data class ChatData(
    val content: String? = null,
) : java.io.Serializable {

}
