/*
 * Prints a failure's stack trace, skipping null and CancellationException, which signals
 * cancellation rather than error.
 */
package com.fenribex.ai.module.audio.viewmodel

import java.util.concurrent.CancellationException

/**
 * 日志打印
 */
fun printCloneTextConfigFailure(throwable: Throwable?) {
    if (throwable == null || throwable is CancellationException) return
    throwable.printStackTrace()
}
