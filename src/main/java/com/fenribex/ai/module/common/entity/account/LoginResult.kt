/*
 * Carries an account request's outcome. Every field is nullable and defaults to null when absent.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class LoginResult(
    val login: TokenData? = null,
    val deleteUrl: String? = null,
    val sendCaptcha: Int? = null,
    val logout: Int? = null,
    val error: Int? = null,
) : Serializable
