/*
 * Runs a block and prints any Exception's stack trace instead of rethrowing. An Error is not
 * caught and still propagates.
 */
package com.fenribex.ai.module.common.extensions

/**
 * 运行 [callback]，捕获其抛出的异常并打印堆栈。
 */
inline fun tryCatch(callback: () -> Unit) {
    try {
        callback()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
