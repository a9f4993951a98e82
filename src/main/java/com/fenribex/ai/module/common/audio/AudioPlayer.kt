/*
 * Builds one streaming 16-bit AudioTrack per player in init. Each start() rewinds the sample
 * buffer and copies it into the track from a new writer thread, one chunk at a time. A volatile
 * keepPlaying flag is shared by start(), stop() and that thread: the loop checks it before each
 * chunk, and only an end reached with the flag still set stops the track and calls the listener.
 * release() runs stop() first and then frees the track, so the player cannot be started again
 * after it.
 */
package com.fenribex.ai.module.common.audio

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import java.nio.ShortBuffer

/**
 * Plays recorded 16-bit PCM samples (as AudioRecorder holds them) through an AudioTrack, from the
 * start each time, on a writer thread; the listener hears when the end is reached.
 */
class AudioPlayer(
    private val samples: ShortBuffer?,
    private val sampleRate: Int,
    private val channels: Int,
    private val numSamples: Int
) {
    interface OnCompletionListener {
        fun onCompletion()
    }

    /**
     * Track buffer size in bytes; the writer thread's chunk holds half as many shorts.
     */
    private val bufferSize: Int
    private val audioTrack: AudioTrack
    private var playThread: Thread? = null
    @Volatile
    private var keepPlaying = false
    private var listener: OnCompletionListener? = null

    init {
        // Any channel count other than 1 is played as stereo.
        val channelMask = if (channels == 1) AudioFormat.CHANNEL_OUT_MONO else AudioFormat.CHANNEL_OUT_STEREO
        // Both sizes are in bytes. For mono 16000 Hz the floor is 1 * 16000 / 2 * 2 = 16000 bytes,
        // which is 8000 samples or half a second; the larger of the floor and the platform minimum
        // is used.
        val minSize = AudioTrack.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT)
        // At least half a second of audio per buffer.
        bufferSize = maxOf(minSize, channels * sampleRate / 2 * 2)
        audioTrack = AudioTrack.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .setAudioFormat(
                AudioFormat.Builder()
                    .setSampleRate(sampleRate)
                    .setChannelMask(channelMask)
                    .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .build()
            )
            .setBufferSizeInBytes(bufferSize)
            .setTransferMode(AudioTrack.MODE_STREAM)
            .build()
    }

    fun setOnCompletionListener(listener: OnCompletionListener) {
        this.listener = listener
    }

    val isPlaying: Boolean
        get() = audioTrack.playState == AudioTrack.PLAYSTATE_PLAYING

    fun start() {
        // A second start() while playing is ignored, so only one writer thread feeds the track;
        // with no samples, start() does nothing.
        if (isPlaying || samples == null) return
        keepPlaying = true
        // Drops any data still queued from an earlier run, so playback begins at the first sample.
        audioTrack.flush()
        audioTrack.play()
        playThread = Thread {
            val buffer = ShortArray(bufferSize / 2)
            // numSamples counts samples per channel, so the number of shorts to write is
            // numSamples * channels; for example, 8000 stereo samples give 16000 shorts.
            val total = numSamples * channels
            samples.position(0)
            var written = 0
            while (keepPlaying && written < total && samples.hasRemaining()) {
                // Each chunk is limited by the chunk array, by the shorts still owed, and by what
                // is left in the buffer, so a short buffer ends the loop early without
                // overrunning.
                val count = minOf(buffer.size, total - written, samples.remaining())
                samples.get(buffer, 0, count)
                audioTrack.write(buffer, 0, count)
                written += count
            }
            // The flag is still set only when the data ran out. AudioTrack.stop() then lets the
            // queued audio finish, and the listener runs on this writer thread, not the caller's.
            if (keepPlaying) {
                // Reached the end (not stopped by the caller).
                keepPlaying = false
                audioTrack.stop()
                listener?.onCompletion()
            }
        }.apply { start() }
    }

    /**
     * The flag is cleared first so the writer loop exits. pause() and flush() then throw away the
     * queued audio, so sound stops at once instead of playing out. The join waits at most 500 ms
     * for the thread.
     */
    fun stop() {
        keepPlaying = false
        if (isPlaying) {
            audioTrack.pause()
            audioTrack.flush()
            audioTrack.stop()
        }
        playThread?.join(500)
        playThread = null
    }

    fun release() {
        stop()
        audioTrack.release()
    }
}
