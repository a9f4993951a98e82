/*
 * Prints the stack trace of a failed text-to-image credits calculation and skips null and
 * cancellation; the error is neither rethrown nor posted to any LiveData.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

import java.util.concurrent.CancellationException

/**
 * Exception handler for calculateTextToImageCredits.
 * Logs the exception without propagating.
 */
@Suppress("TooGenericExceptionCaught")
class CalculateTextToImageCreditsExceptionHandler : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        throwable?.let { exception ->
            val error = if (exception !is CancellationException) exception else null
            error?.printStackTrace()
        }
    }
}
