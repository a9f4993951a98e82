/*
 * Turns an optional failure callback into an error handler that prints and forwards real errors
 * and ignores null and cancellation.
 */
package com.fenribex.ai.module.member.viewmodel

import java.util.concurrent.CancellationException

class RestoreExceptionHandler(
    private val onRestoreComplete: ((Throwable) -> Unit)?
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        // Cancellation is not reported as a restore failure
        val error = e?.takeIf { it !is CancellationException }
        error?.printStackTrace()
        error?.let { onRestoreComplete?.invoke(it) }
    }
}
