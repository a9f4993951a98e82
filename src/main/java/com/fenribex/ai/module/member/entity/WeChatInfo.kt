/*
 * Holds WeChat pay parameters for an order; each field is nullable.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

data class WeChatInfo(
    val appid: String?,
    val noncestr: String?,
    val partnerid: String?,
    val prepayid: String?,
    val sign: String?,
    val timestamp: Long?
) : Serializable
