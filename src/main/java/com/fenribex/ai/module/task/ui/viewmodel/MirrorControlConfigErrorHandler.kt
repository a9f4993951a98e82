/*
 * Prints the stack trace of any non-null error it receives, except a CancellationException, so
 * cancelled coroutines stay quiet.
 */
package com.fenribex.ai.module.task.ui.viewmodel

import java.util.concurrent.CancellationException

internal class MirrorControlConfigErrorHandler : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        e?.let { throwable ->
            if (throwable !is CancellationException) {
                throwable.printStackTrace()
            }
        }
    }
}
