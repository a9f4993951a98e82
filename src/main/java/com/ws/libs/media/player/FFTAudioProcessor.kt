package com.ws.libs.media.player

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.BaseAudioProcessor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sqrt

/**
 * Passes 16-bit PCM through unchanged and, for every SAMPLE_SIZE frames (channels averaged),
 * hands the FFT magnitudes (SAMPLE_SIZE / 2 values) to the listener.
 */
class FFTAudioProcessor : BaseAudioProcessor() {

    fun interface FFTListener {
        fun onFFTReady(sampleRateHz: Int, channelCount: Int, fft: FloatArray)
    }

    private var listener: FFTListener? = null
    private val samples = FloatArray(SAMPLE_SIZE)
    private var sampleCount = 0

    fun setListener(listener: FFTListener?) {
        this.listener = listener
    }

    override fun onConfigure(inputAudioFormat: AudioProcessor.AudioFormat): AudioProcessor.AudioFormat {
        if (inputAudioFormat.encoding != C.ENCODING_PCM_16BIT) {
            throw AudioProcessor.UnhandledAudioFormatException(inputAudioFormat)
        }
        return inputAudioFormat
    }

    override fun queueInput(inputBuffer: ByteBuffer) {
        val remaining = inputBuffer.remaining()
        if (remaining == 0) return
        val channels = inputAudioFormat.channelCount
        val pcm = inputBuffer.duplicate().order(ByteOrder.LITTLE_ENDIAN)
        while (pcm.remaining() >= 2 * channels) {
            var sum = 0f
            for (c in 0 until channels) sum += pcm.short / 32768f
            samples[sampleCount++] = sum / channels
            if (sampleCount == SAMPLE_SIZE) {
                listener?.onFFTReady(inputAudioFormat.sampleRate, channels, magnitudes(samples))
                sampleCount = 0
            }
        }
        replaceOutputBuffer(remaining).put(inputBuffer).flip()
    }

    override fun onReset() {
        sampleCount = 0
    }

    companion object {
        const val SAMPLE_SIZE = 1024

        /** Radix-2 FFT of [input] (size a power of two); returns the first half of the magnitudes. */
        fun magnitudes(input: FloatArray): FloatArray {
            val n = input.size
            val re = input.copyOf()
            val im = FloatArray(n)
            var j = 0
            for (i in 1 until n) {
                var bit = n shr 1
                while (j and bit != 0) { j = j xor bit; bit = bit shr 1 }
                j = j xor bit
                if (i < j) { val t = re[i]; re[i] = re[j]; re[j] = t }
            }
            var len = 2
            while (len <= n) {
                val angle = -2 * Math.PI / len
                for (start in 0 until n step len) {
                    for (k in 0 until len / 2) {
                        val wr = Math.cos(angle * k).toFloat()
                        val wi = Math.sin(angle * k).toFloat()
                        val a = start + k
                        val b = a + len / 2
                        val tr = re[b] * wr - im[b] * wi
                        val ti = re[b] * wi + im[b] * wr
                        re[b] = re[a] - tr; im[b] = im[a] - ti
                        re[a] += tr; im[a] += ti
                    }
                }
                len = len shl 1
            }
            return FloatArray(n / 2) { sqrt(re[it] * re[it] + im[it] * im[it]) }
        }
    }
}
