/*
 * Error callback that prints the stack trace of any throwable, but ignores null and cancellation
 * exceptions.
 */
package com.fenribex.ai.module.audio.viewmodel

import java.util.concurrent.CancellationException

val configErrorHandler: (Throwable?) -> Unit = { throwable ->
    val ex = when (throwable) {
        is CancellationException -> null
        else -> throwable
    }
    ex?.printStackTrace()
}
