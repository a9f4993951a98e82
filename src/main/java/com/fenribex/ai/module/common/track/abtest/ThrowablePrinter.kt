/*
 * Cancellation handler that prints the stack trace of a non-null cause.
 */
package com.fenribex.ai.module.common.track.abtest

object ThrowablePrinter : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        cause?.printStackTrace()
    }
}
