package com.ws.libs.media.crop.media.encoder

/**
 * Encoder events; an error is printed and the finish ignored unless overridden.
 */
interface DefEncodeStateListener {
    fun encoderError(error: Throwable) {
        error.printStackTrace()
    }

    fun encoderFinish(encoder: BaseEncoder) {}
}
