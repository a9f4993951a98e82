/*
 * Builds a handler that, on any error other than cancellation, calls back with null so the caller
 * gets no WorkItem, then prints the trace.
 */
package com.fenribex.ai.module.inspiration.vm

import com.fenribex.ai.module.inspiration.entity.WorkItem

import java.util.concurrent.CancellationException

internal fun workDetailExceptionHandler(callback: (WorkItem?) -> Unit): (Throwable?) -> Unit {
    return { throwable ->
        if (throwable != null && throwable !is CancellationException) {
            callback(null)
            throwable.printStackTrace()
        }
    }
}
