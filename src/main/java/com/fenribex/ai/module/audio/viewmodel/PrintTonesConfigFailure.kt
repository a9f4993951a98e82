/*
 * Prints the stack trace unless the throwable is null or a CancellationException.
 */
package com.fenribex.ai.module.audio.viewmodel

import java.util.concurrent.CancellationException

/**
 * 日志打印
 */
fun printTonesConfigFailure(throwable: Throwable?) {
    if (throwable == null || throwable is CancellationException) return
    throwable.printStackTrace()
}
