/*
 * Wraps a nullable list of ChatData results in one Serializable object.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

data class ChatResultData(
    val result: List<ChatData>? = null
) : Serializable
