/*
 * Runtime exception with an integer code; code 404 and message "Not found" print as "[404]Not
 * found".
 */
package com.fenribex.ai.module.common.helper.http

class CustomHttpException(val code: Int, message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause) {

    override fun toString(): String {
        return "[$code]$message"
    }
}
