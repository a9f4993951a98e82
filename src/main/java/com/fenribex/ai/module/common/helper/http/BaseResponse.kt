package com.fenribex.ai.module.common.helper.http

/**
 * The servers' reply envelope {code, msg, data}. Code 0 is success; any other code is the failure
 * the server names.
 */
data class BaseResponse<T>(val code: Int = 0, val msg: String? = null, val data: T? = null) : ResponseContract {

    val isSuccess: Boolean get() = code == 0

    override fun getOrNull(): Any? = if (code == 0) data else null

    override fun exceptionOrNull(): Throwable? = if (code == 0) null else CustomHttpException(code, msg)
}
