/*
 * Builds a handler that prints the stack trace of any error other than cancellation and tells no
 * caller.
 */
package com.fenribex.ai.module.inspiration.vm

import java.util.concurrent.CancellationException

internal fun reportExceptionHandler(): (Throwable?) -> Unit {
    return { throwable ->
        if (throwable != null && throwable !is CancellationException) {
            throwable.printStackTrace()
        }
    }
}
