/*
 * Wraps WeChatParam as required pay_info; pay_session_id defaults to null.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

data class WeChatVo(
    val pay_session_id: String?=null, val pay_info: WeChatParam
) : Serializable
