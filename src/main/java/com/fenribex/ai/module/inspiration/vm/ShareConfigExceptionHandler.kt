/*
 * Builds a handler that prints errors other than cancellation, and no callback learns of the
 * failure.
 */
package com.fenribex.ai.module.inspiration.vm

import java.util.concurrent.CancellationException

internal fun shareConfigExceptionHandler(): (Throwable?) -> Unit {
    return { throwable ->
        if (throwable != null && throwable !is CancellationException) {
            throwable.printStackTrace()
        }
    }
}
