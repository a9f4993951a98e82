package com.ws.libs.media.crop.media.decoder

import com.ws.libs.media.crop.media.BaseDecoder
import com.ws.libs.media.crop.media.Frame

/**
 * Decoder events; each does nothing unless overridden.
 */
interface DefDecodeStateListener {
    /** A frame was rendered to the decoder's surface. */
    fun decodeOneFrame(decodeJob: BaseDecoder?, frame: Frame) {}

    /** The last frame was decoded. */
    fun decoderFinish(decodeJob: BaseDecoder?) {}

    /** Decoding failed (no such track, codec set-up, or a read) before the last frame. */
    fun decoderError(decodeJob: BaseDecoder?, error: Throwable) {}
}
