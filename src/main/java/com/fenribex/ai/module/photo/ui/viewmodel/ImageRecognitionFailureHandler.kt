package com.fenribex.ai.module.photo.ui.viewmodel

import java.util.concurrent.CancellationException

// Ignores cancellation; any other failure is passed on without a task id.
class ImageRecognitionFailureHandler(
    private val callback: (String?, Throwable?) -> Unit,
) : ((Throwable?) -> Unit) {
    override fun invoke(e: Throwable?) {
        when (e) {
            is CancellationException -> null
            else -> {
                // A null throwable means normal completion; a real failure passes a null id
                // because no task id is available.
                if (e != null) {
                    e.printStackTrace()
                    callback(null, e)
                }
            }
        }
    }
}
