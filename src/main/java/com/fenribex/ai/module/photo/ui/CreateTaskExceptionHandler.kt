/*
 * Completion callback for task creation: on a real failure it prints the stack trace and hides the
 * activity's loading indicator.
 */
package com.fenribex.ai.module.photo.ui

import java.util.concurrent.CancellationException

class CreateTaskExceptionHandler(
    private val activity: ImageRedrawActivity
) : ((Throwable?) -> Unit) {

    override fun invoke(throwable: Throwable?) {
        // A null or cancellation throwable is not a failure, so the loading state is left alone.
        if (throwable == null || throwable is CancellationException) return
        throwable.printStackTrace()
        activity.hideLoading()
    }

}
