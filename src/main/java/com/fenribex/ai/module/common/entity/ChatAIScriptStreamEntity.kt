/*
 * Wraps a response code, message and ChatResultData payload, each nullable and null by default.
 */
package com.fenribex.ai.module.common.entity

data class ChatAIScriptStreamEntity(
    val code: Int? = null,
    val msg: String? = null,
    val data: ChatResultData? = null
    ) : java.io.Serializable
