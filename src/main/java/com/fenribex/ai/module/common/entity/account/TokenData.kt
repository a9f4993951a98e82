/*
 * Serializable token holder; every field defaults to an empty string or zero.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class TokenData(
    val access_token: String = "",
    val expires_in: Int = 0,
    val scope: String = "",
    val token_type: String = ""
)  : Serializable
