/*
 * Prints the stack trace of a non-null error, except CancellationException, so cancelled
 * coroutines stay silent.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import java.util.concurrent.CancellationException

val configErrorHandler: (Throwable?) -> Unit = { error ->
    val nonCancellationError = error?.takeIf { it !is CancellationException }
    nonCancellationError?.printStackTrace()
}
