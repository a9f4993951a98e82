package com.ws.libs.media.crop.media.encoder

/**
 * An encoder that runs on its own thread and tells its listener when it finishes or fails.
 */
abstract class BaseEncoder : Runnable {
    protected var listener: DefEncodeStateListener? = null

    fun setStateListener(listener: DefEncodeStateListener?) {
        this.listener = listener
    }
}
