/*
 * Prints the stack trace of a failed credits calculation and ignores null and cancellation;
 * nothing is rethrown or posted, so observers see no update.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

import java.util.concurrent.CancellationException

/**
 * Exception handler for calculateCredits.
 * Logs the exception without propagating.
 */
@Suppress("TooGenericExceptionCaught")
class CalculateCreditsExceptionHandler : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        throwable?.let { exception ->
            val error = if (exception !is CancellationException) exception else null
            error?.printStackTrace()
        }
    }
}
