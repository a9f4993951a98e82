/*
 * Error callback that prints the stack trace of any non-null failure that is not a cancellation.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

import java.util.concurrent.CancellationException

internal class TextCreditsExceptionHandler : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        throwable?.takeIf { it !is CancellationException }?.printStackTrace()
    }
}
