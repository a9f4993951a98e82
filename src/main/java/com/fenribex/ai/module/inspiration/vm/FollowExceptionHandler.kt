/*
 * Prints the throwable and reports ActionRSult.FAIL to the supplied callback. A null or
 * cancellation exception triggers neither, so a cancelled job never reports failure.
 */
package com.fenribex.ai.module.inspiration.vm

import com.fenribex.ai.module.inspiration.video.ActionCallback
import com.fenribex.ai.module.inspiration.video.ActionRSult
import java.util.concurrent.CancellationException

/**
 * 关注作者失败
 */
class FollowExceptionHandler(
    private val callback: ActionCallback
) : (Throwable?) -> Unit {
    override fun invoke(exception: Throwable?) {
        exception?.takeIf { it !is CancellationException }?.let {
            it.printStackTrace()
            callback.onResult(ActionRSult.FAIL)
        }
    }
}
