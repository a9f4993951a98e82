/*
 * Holds a validation error's code, message and type, with zero and empty defaults.
 */
package com.fenribex.ai.module.common.entity.account

import java.io.Serializable

data class ValidateErrorData(
    val code: Int = 0,
    val msg: String = "",
    val type: String = ""
) : Serializable
