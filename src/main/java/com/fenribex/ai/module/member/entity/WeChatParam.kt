/*
 * Pairs nullable WeChat pay parameters with a non-null pay_no.
 */
package com.fenribex.ai.module.member.entity

import java.io.Serializable

data class WeChatParam(
    val redirect_params: WeChatInfo?, val pay_no: String
) : Serializable
