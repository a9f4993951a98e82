/*
 * Takes frames drawn onto a surface, encodes them as H.264 and writes them to the muxer's video
 * track. The drawing thread calls encodeOneFrame after each frame and endOfStream after the last.
 * run, on its own thread, sleeps until one of these calls and then drains the codec's output into
 * the muxer. release wakes run, frees the codec and surface, and releases the muxer.
 */
package com.ws.libs.media.crop.media.encoder

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.view.Surface
import com.ws.libs.media.crop.media.Frame
import com.ws.libs.media.crop.media.muxer.MMuxer

/**
 * Encodes what is drawn onto its input surface into H.264 and writes it to [muxer]'s video track.
 */
class VideoEncoder(private val muxer: MMuxer, width: Int, height: Int) : BaseEncoder() {
    private var codec: MediaCodec? = null
    private var surface: Surface? = null
    private val lock = Object()
    private var frames = 0

    @Volatile
    private var endOfStream = false

    @Volatile
    private var released = false

    init {
        var encoder: MediaCodec? = null
        try {
            val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height).apply {
                setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
                // The bit rate is four bits per pixel: 1280x720 asks for 3,686,400 bits per
                // second. A key frame is asked for every second.
                setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4)
                setInteger(MediaFormat.KEY_FRAME_RATE, 30)
                setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
            }
            encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
            encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            surface = encoder.createInputSurface()
            encoder.start()
            codec = encoder
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure codec stays null, so isInitSuccess is false and run returns at once.
            encoder?.release()
            surface?.release()
            surface = null
        }
    }

    fun getEncodeSurface(): Surface? = surface

    fun isInitSuccess(): Boolean = codec != null

    /** One more frame has been drawn onto the input surface. */
    fun encodeOneFrame(frame: Frame) {
        synchronized(lock) {
            frames++
            lock.notifyAll()
        }
    }

    /** No more frames will be drawn: the encoder drains what is left and finishes. */
    fun endOfStream() {
        codec?.signalEndOfInputStream()
        synchronized(lock) {
            endOfStream = true
            lock.notifyAll()
        }
    }

    override fun run() {
        val codec = codec ?: return
        val bufferInfo = MediaCodec.BufferInfo()
        try {
            do {
                // Frames reported while a drain runs are counted together and cause one more
                // drain, not one drain each.
                synchronized(lock) {
                    while (frames == 0 && !endOfStream && !released) lock.wait()
                    frames = 0
                }
            } while (!released && !drain(codec, bufferInfo))
            if (!released) listener?.encoderFinish(this)
        } catch (e: Exception) {
            if (!released) listener?.encoderError(e)
        } finally {
            releaseCodec()
        }
    }

    /** Writes what the encoder has ready to the muxer; true once the end of stream is written. */
    private fun drain(codec: MediaCodec, bufferInfo: MediaCodec.BufferInfo): Boolean {
        while (true) {
            val index = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US)
            // Before endOfStream, an empty output returns so run can wait for the next frame;
            // after it, polling goes on until the end-of-stream buffer comes out.
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER && !endOfStream) return false
            // The output format is known only here, and the muxer cannot start until this track is
            // added.
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) muxer.addVideoTrack(codec.outputFormat)
            if (index < 0) continue
            // Codec config data is not written as a sample; its size is zeroed so the buffer is
            // only released.
            if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) bufferInfo.size = 0
            if (bufferInfo.size > 0) muxer.writeVideoData(codec.getOutputBuffer(index)!!, bufferInfo)
            codec.releaseOutputBuffer(index, false)
            if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                muxer.releaseVideoTrack()
                return true
            }
        }
    }

    /**
     * Both run's finally and release can reach this method; the lock and the null checks let the
     * second call find nothing left to free.
     */
    @Synchronized
    private fun releaseCodec() {
        try {
            codec?.stop()
            codec?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        codec = null
        surface?.release()
        surface = null
    }

    /** Stops the encoder and releases it with the muxer it writes to. */
    fun release(muxer: MMuxer) {
        released = true
        synchronized(lock) {
            lock.notifyAll()
        }
        releaseCodec()
        muxer.release()
    }

    companion object {
        private const val TIMEOUT_US = 10_000L
    }
}
