/*
 * Collects encoded samples from separate writer threads into one MPEG-4 file. MediaMuxer must have
 * all its tracks before it starts, so writers block in writeData until the muxer has started or is
 * released. The file is closed once every expected track is released or release is called.
 */
package com.ws.libs.media.crop.media.muxer

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import java.nio.ByteBuffer

/**
 * Writes one video track and, unless [setNoAudio] is called, one audio track into an mp4 file.
 * It starts once its tracks are added and finishes once they are released.
 */
class MMuxer(val outPath: String) {

    interface IMuxerStateListener {
        fun onMuxerStart()

        fun onMuxerFinish()
    }

    private val muxer = MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
    private val lock = Object()
    private var stateListener: IMuxerStateListener? = null

    private var videoTrack = -1
    private var audioTrack = -1
    private var noAudio = false
    private var videoReleased = false
    private var audioReleased = false
    private var started = false
    private var released = false

    fun setStateListener(listener: IMuxerStateListener?) {
        stateListener = listener
    }

    fun addVideoTrack(format: MediaFormat): Boolean = addTrack { videoTrack = muxer.addTrack(format) }

    fun addAudioTrack(format: MediaFormat): Boolean = addTrack { audioTrack = muxer.addTrack(format) }

    /** The file gets no audio track: the muxer starts with the video track alone. */
    fun setNoAudio() {
        addTrack { noAudio = true }
    }

    private fun addTrack(add: () -> Unit): Boolean {
        synchronized(lock) {
            try {
                add()
            } catch (e: Exception) {
                e.printStackTrace()
                // A failing add, such as a track added after the start, returns false and leaves
                // the state as it was.
                return false
            }
            // The muxer starts only once. If the video track is added first, audioTrack is still
            // -1 and the muxer waits; the later addAudioTrack or setNoAudio starts it.
            if (started || videoTrack < 0 || (audioTrack < 0 && !noAudio)) return true
            muxer.start()
            started = true
            lock.notifyAll()
        }
        // The listener is called once, by the thread whose add started the muxer, after the lock
        // is released.
        stateListener?.onMuxerStart()
        return true
    }

    fun writeVideoData(buffer: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
        writeData(videoTrack, buffer, bufferInfo)
    }

    fun writeAudioData(buffer: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
        writeData(audioTrack, buffer, bufferInfo)
    }

    /** Waits until the muxer has started; samples are dropped once it is released. */
    private fun writeData(track: Int, buffer: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
        synchronized(lock) {
            while (!started && !released) lock.wait()
            if (!released) muxer.writeSampleData(track, buffer, bufferInfo)
        }
    }

    fun releaseVideoTrack() {
        releaseTrack { videoReleased = true }
    }

    fun releaseAudioTrack() {
        releaseTrack { audioReleased = true }
    }

    private fun releaseTrack(mark: () -> Unit) {
        synchronized(lock) {
            mark()
            // Finishes once video and audio are both released, or video alone when there is no
            // audio. When release was already called, onMuxerFinish is not sent.
            if (released || !videoReleased || !(audioReleased || noAudio)) return
            release()
        }
        stateListener?.onMuxerFinish()
    }

    fun release() {
        synchronized(lock) {
            if (released) return
            released = true
            lock.notifyAll()
            try {
                // MediaMuxer.stop throws when the muxer never started, so it is called only after
                // a start; release runs either way.
                if (started) muxer.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            muxer.release()
        }
    }
}
