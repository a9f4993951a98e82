/*
 * Builds a handler for a like request's end that turns errors into a FAIL result.
 */
package com.fenribex.ai.module.inspiration.vm

import com.fenribex.ai.module.inspiration.video.ActionCallback
import com.fenribex.ai.module.inspiration.video.ActionRSult

import java.util.concurrent.CancellationException

internal fun likeExceptionHandler(callback: ActionCallback): (Throwable?) -> Unit {
    return { throwable ->
        if (throwable != null && throwable !is CancellationException) {
            throwable.printStackTrace()
            callback.onResult(ActionRSult.FAIL)
        }
    }
}
