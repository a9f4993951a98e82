/*
 * Completion callback that skips null and cancellation. It prints the stack trace of any other
 * throwable and forwards it to onRestoreComplete, so normal completion never calls it.
 */
package com.fenribex.ai.module.member.viewmodel

import java.util.concurrent.CancellationException

class PayModelRestoreInvokeOnException1(
    private val onRestoreComplete: ((Throwable?) -> Unit)?
) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        throwable
            .takeIf { it !is CancellationException }
            ?.takeIf { it != null }
            ?.let {
                it.printStackTrace()
                onRestoreComplete?.invoke(throwable)
            }
    }
}
