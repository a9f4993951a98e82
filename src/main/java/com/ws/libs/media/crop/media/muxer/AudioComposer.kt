/*
 * Copies compressed audio samples straight from an AudioExtractor into an MMuxer, without
 * decoding, and is meant to run on its own thread. The constructor registers the audio track with
 * the muxer, or tells the muxer the output has no audio when the extractor gives no format.
 * start() does nothing unless that setup succeeded. Samples flow only after resume(), because the
 * pause flag starts set. Each loop reads one sample, fills the shared bufferInfo, writes it, and
 * releases the audio track at end of stream or on error.
 */
package com.ws.libs.media.crop.media.muxer

import android.media.MediaCodec
import android.media.MediaFormat
import com.ws.libs.media.crop.getInterOrDefault
import com.ws.libs.media.crop.media.extractor.AudioExtractor
import java.nio.ByteBuffer
import java.nio.ByteOrder

class AudioComposer(
    val path: String,
    private val muxer: MMuxer,
    private val onComposeError: ((Throwable) -> Unit)? = null,
) : Runnable {
    private val extractor = AudioExtractor(path)
    private val bufferInfo = MediaCodec.BufferInfo()
    private val lock = Object()

    /**
     * Starts true so start() blocks until resume(); volatile so the worker sees writes from other
     * threads.
     */
    @Volatile
    private var isWaitStart = true
    private var bufferSize: Int = 0
    private lateinit var buffer: ByteBuffer
    private var mediaFormat: MediaFormat? = null
    private var isEOS = false
    private var isInitSuccess = false

    init {
        mediaFormat = extractor.getFormat()

        mediaFormat?.let { format ->
            if (muxer.addAudioTrack(format)) {
                // Falls back to 1024_000 bytes when the format has no max input size.
                bufferSize = getInterOrDefault(format, MediaFormat.KEY_MAX_INPUT_SIZE, 1024_000)
                buffer = ByteBuffer.allocateDirect(bufferSize).order(ByteOrder.nativeOrder())
                isInitSuccess = true
            } else {
                onComposeError?.invoke(IllegalStateException("addAudioTrack fail"))
            }
        } ?: run {
            muxer.setNoAudio()
        }
    }

    fun pause() {
        isWaitStart = true
    }

    fun release() {
        try {
            extractor.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The flag is cleared before notifying so the woken worker does not wait again.
     */
    fun resume() {
        isWaitStart = false
        synchronized(lock) {
            lock.notifyAll()
        }
    }

    override fun run() {
        start()
    }

    fun start() {
        if (!isInitSuccess) {
            return
        }

        try {

            while (true) {

                synchronized(lock) {
                    // Pausing takes effect only at the top of the next iteration, after the
                    // current sample is written.
                    if (isWaitStart) {
                        lock.wait()
                    }
                }

                val chunkSize = extractor.readBuffer(buffer)
                // A negative size ends the stream; the finally block then stops the extractor.
                if (chunkSize < 0) {
                    muxer.releaseAudioTrack()
                    return
                }

                bufferInfo.size = chunkSize
                bufferInfo.flags = extractor.getSampleFlag()
                bufferInfo.offset = 0
                bufferInfo.presentationTimeUs = extractor.getCurrentTimestamp()
                muxer.writeAudioData(buffer, bufferInfo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onComposeError?.invoke(e)
            muxer.releaseAudioTrack()
        } finally {
            release()
        }
    }
}
