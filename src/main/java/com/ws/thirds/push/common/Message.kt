/*
 * Holds the four tracking identifiers of a push message as non-null strings.
 */
package com.ws.thirds.push.common

data class Message(
    val track_id: String,
    val message_id: String,
    val template_id: String,
    val category_tags: String
)
