/*
 * Holds one optional chat_session_id, null by default, as a serializable value.
 */
package com.fenribex.ai.module.common.entity

import java.io.Serializable

data class CreativeSessionEntity(
    val chat_session_id: String? = null,
) : Serializable
