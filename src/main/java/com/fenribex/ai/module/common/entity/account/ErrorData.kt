/*
 * Carries an error reply as a numeric code, message and data string.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class ErrorData(
    val code: Int = 0,
    val msg: String = "",
    val data: String = ""
) : Serializable
