package com.ws.libs.media.crop.media

import com.ws.libs.media.crop.media.decoder.DefDecodeStateListener

/**
 * A decoder that runs on its own thread; it waits for [goOn] before it decodes.
 */
interface IDecoder : Runnable {
    /** Decodes as fast as it can instead of at the frames' presentation times. */
    fun withoutSync(): IDecoder

    fun setStateListener(listener: DefDecodeStateListener?)

    fun goOn()

    fun stop()
}
