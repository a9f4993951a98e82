/*
 * Error callback for config loading that prints the stack trace of any non-cancellation error,
 * ignores cancellation and null, and posts nothing.
 */
package com.fenribex.ai.module.member.viewmodel

import java.util.concurrent.CancellationException

/**
 * 将配置加载异常处理逻辑封装为独立类
 */
class ConfigLoadExceptionHandler : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        throwable?.let { ex -> if (ex !is CancellationException) {
            ex.printStackTrace()
        } }
    }
}
