/*
 * Runs a MediaCodec decode loop on the thread that calls run: the extractor feeds samples into the
 * codec, each output buffer is released to the surface, and the listener hears of each rendered
 * frame and of the end or a failure. paused starts true, so run blocks in waitGoOn until goOn is
 * called. stop ends the loop at its next check and silences the finish and error callbacks. The
 * codec and extractor are released in the finally block, however run ends.
 */
package com.ws.libs.media.crop.media

import android.media.MediaCodec
import android.media.MediaFormat
import android.view.Surface
import com.ws.libs.media.crop.media.decoder.DefDecodeStateListener
import com.ws.libs.media.crop.media.extractor.MMExtractor

/**
 * Decodes the first track of [path] whose mime type starts with [mimePrefix] through MediaCodec,
 * rendering each frame onto [surface] (when given) before it tells the listener.
 */
abstract class BaseDecoder(
    val path: String,
    private val mimePrefix: String,
    private val surface: Surface?,
) : IDecoder {
    private val extractor = MMExtractor(path)
    private val lock = Object()
    private var stateListener: DefDecodeStateListener? = null

    @Volatile
    private var syncRender = true

    @Volatile
    private var paused = true

    @Volatile
    private var stopped = false

    override fun withoutSync(): IDecoder {
        syncRender = false
        return this
    }

    override fun setStateListener(listener: DefDecodeStateListener?) {
        stateListener = listener
    }

    override fun goOn() {
        paused = false
        synchronized(lock) {
            lock.notifyAll()
        }
    }

    override fun stop() {
        stopped = true
        synchronized(lock) {
            lock.notifyAll()
        }
    }

    /** Waits while paused; false once stopped. */
    private fun waitGoOn(): Boolean {
        synchronized(lock) {
            while (paused && !stopped) lock.wait()
        }
        return !stopped
    }

    override fun run() {
        var codec: MediaCodec? = null
        try {
            val format = extractor.selectTrack(mimePrefix) ?: throw IllegalStateException("No $mimePrefix track in $path")
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            codec.configure(format, surface, null, 0)
            codec.start()
            val bufferInfo = MediaCodec.BufferInfo()
            var inputEnd = false
            var startMs = -1L
            while (waitGoOn()) {
                if (!inputEnd) {
                    val inIndex = codec.dequeueInputBuffer(TIMEOUT_US)
                    if (inIndex >= 0) {
                        val size = extractor.readBuffer(codec.getInputBuffer(inIndex)!!)
                        inputEnd = size < 0
                        if (inputEnd) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, extractor.getCurrentTimestamp(), 0)
                        }
                    }
                }
                val outIndex = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US)
                // Negative indexes (no buffer ready, or a format or buffer change) are skipped.
                // continue goes back to waitGoOn, so stop and pause take effect even while no
                // frame is ready.
                if (outIndex < 0) continue
                if (syncRender) {
                    if (startMs < 0) startMs = System.currentTimeMillis()
                    // Sleeps until the frame's presentation time, counted from the first output
                    // buffer: a frame at 500000 us that comes out 200 ms after the first output
                    // waits 300 ms. A late frame does not wait.
                    val waitMs = bufferInfo.presentationTimeUs / 1000 - (System.currentTimeMillis() - startMs)
                    if (waitMs > 0) Thread.sleep(waitMs)
                }
                // Passing true to releaseOutputBuffer draws the frame on the surface; empty
                // buffers, such as the end-of-stream one, are released without drawing and are not
                // reported.
                val rendered = surface != null && bufferInfo.size > 0
                codec.releaseOutputBuffer(outIndex, rendered)
                if (rendered) stateListener?.decodeOneFrame(this, Frame(bufferInfo))
                if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
            }
            if (!stopped) stateListener?.decoderFinish(this)
        } catch (e: Exception) {
            e.printStackTrace()
            if (!stopped) stateListener?.decoderError(this, e)
        } finally {
            try {
                codec?.stop()
                codec?.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            extractor.stop()
        }
    }

    companion object {
        private const val TIMEOUT_US = 10_000L
    }
}
