/*
 * Carries a response's code, message and success flag as a serializable value.
 */
package com.fenribex.ai.module.common.redbook

import java.io.Serializable

data class ApiResponse(
    val code: Int,
    val msg: String,
    val success: Boolean
) : Serializable {

}
