/*
 * Prints the stack trace of a non-null throwable unless it is a cancellation, which is dropped
 * silently.
 */
package com.fenribex.ai.module.inspiration.vm

import java.util.concurrent.CancellationException

/**
 * 获取审核详情失败
 */
class GetAuditDetailExceptionHandler : (Throwable?) -> Unit {
    override fun invoke(exception: Throwable?) {
        exception?.takeIf { it !is CancellationException }?.let { it ->
            it.printStackTrace()
        }
    }
}
