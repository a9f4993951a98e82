/*
 * Serializable pair of a language string and chat text, both nullable.
 */
package com.fenribex.ai.module.common.entity

data class ChatContentEntity(
    val language: String? = null,
    val chat: String? = null
) : java.io.Serializable
