/*
 * Error callback that skips null and cancellation and prints the stack trace of other failures.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

import java.util.concurrent.CancellationException

internal class ReferenceCreditsExceptionHandler : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        throwable?.takeIf { it !is CancellationException }?.printStackTrace()
    }
}
