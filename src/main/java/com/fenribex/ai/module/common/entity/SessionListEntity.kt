/*
 * Holds one Gson-decoded page of sessions with the next_cursor_id value; absent keys keep the
 * defaults.
 */
package com.fenribex.ai.module.common.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SessionListEntity(

	@field:SerializedName("next_cursor_id")
	val nextCursorId: Long? = null,

	@field:SerializedName("session_list")
	val sessionList: List<SessionEntity> = listOf()
): Serializable
