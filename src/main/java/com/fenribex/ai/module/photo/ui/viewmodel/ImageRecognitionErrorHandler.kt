/*
 * Acts as an image-recognition failure callback: null and CancellationException (which coroutine
 * cancellation uses on the JVM) are dropped, while any other throwable is printed, marks the
 * reference RECOGNIZE_FAILED and goes to the wrapped callback.
 */
package com.fenribex.ai.module.photo.ui.viewmodel

import com.fenribex.ai.module.photo.entity.ReferenceType
import com.fenribex.ai.module.photo.entity.UIStatus
import java.util.concurrent.CancellationException

// Ignores cancellation; any other failure marks the reference as failed and is passed on.
class ImageRecognitionErrorHandler(
    private val resourceType: ReferenceType,
    private val callback: (Throwable?) -> Unit,
) : ((Throwable?) -> Unit) {
    override fun invoke(e: Throwable?) {
        when (e) {
            is CancellationException -> null
            else -> {
                if (e != null) {
                    e.printStackTrace()
                    // Set before the callback runs, so the callback already sees the failed
                    // status.
                    resourceType.uiStatus = UIStatus.RECOGNIZE_FAILED
                    callback(e)
                }
            }
        }
    }
}
