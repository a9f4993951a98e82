/*
 * Serializable pair of a session_id string and a Long ws_id.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

data class CnorderInitVo(
    val session_id: String,
    val ws_id: Long
): Serializable
