/*
 * Pairs an optional payment session id with required payment info.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

data class AliPayVo(
    val pay_session_id: String? = null,
    val pay_info: AliPayInfo,
) : Serializable
