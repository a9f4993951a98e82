/*
 * Both tones are single stereo blocks fed through one processor, so each block should raise
 * exactly one listener call. The bytes read back after each queueInput are compared with a copy
 * taken before it. The listener also checks the rate and channel count it receives. A float
 * encoding is expected to fail in configure itself.
 */
package com.ws.libs.media.player

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.audio.AudioProcessor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import android.app.Application
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.sin

/**
 * The audio goes through untouched while every 1024 frames give one spectrum; its peak sits at the
 * tone's bin (the task-list waveform follows these values).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FFTAudioProcessorTest {

    /**
     * Builds one block of SAMPLE_SIZE stereo frames, 4 bytes each: two equal little-endian 16-bit
     * samples, left then right. The sine completes exactly `bin` cycles over the block, so its
     * energy peaks at FFT bin `bin`.
     */
    private fun stereoTone(bin: Int): ByteBuffer {
        val buffer = ByteBuffer.allocateDirect(FFTAudioProcessor.SAMPLE_SIZE * 4).order(ByteOrder.LITTLE_ENDIAN)
        for (i in 0 until FFTAudioProcessor.SAMPLE_SIZE) {
            // At i = SAMPLE_SIZE / (4 * bin) the angle is PI/2 and the sample is 16000, which
            // stays within the 16-bit range.
            val sample = (sin(2 * PI * bin * i / FFTAudioProcessor.SAMPLE_SIZE) * 16000).toInt().toShort()
            buffer.putShort(sample).putShort(sample)
        }
        // flip sets the position to 0 and the limit to the written bytes, so remaining() is the
        // whole block.
        buffer.flip()
        return buffer
    }

    @Test
    fun aToneShowsAtItsBinAndPassesThrough() {
        val spectra = mutableListOf<FloatArray>()
        val processor = FFTAudioProcessor()
        processor.setListener { sampleRateHz, channelCount, fft ->
            assertEquals(44100, sampleRateHz)
            assertEquals(2, channelCount)
            spectra += fft
        }
        // In ExoPlayer's processors configure only records the pending format and flush makes it
        // active, so flush must come before any input.
        processor.configure(AudioProcessor.AudioFormat(44100, 2, C.ENCODING_PCM_16BIT))
        processor.flush()
        for (bin in listOf(32, 100)) {
            val input = stereoTone(bin)
            // duplicate has its own position, so copying the expected bytes leaves input unread
            // for queueInput.
            val expected = ByteArray(input.remaining()).also { input.duplicate().get(it) }
            processor.queueInput(input)
            val output = processor.output
            val actual = ByteArray(output.remaining()).also { output.get(it) }
            assertArrayEquals(expected, actual)
        }
        assertEquals(2, spectra.size)
        assertEquals(512, spectra[0].size)
        // maxByOrNull gives the index of the largest magnitude; it would be null only for an empty
        // array, which the size check rules out.
        assertEquals(32, spectra[0].indices.maxByOrNull { spectra[0][it] })
        assertEquals(100, spectra[1].indices.maxByOrNull { spectra[1][it] })
    }

    @Test(expected = AudioProcessor.UnhandledAudioFormatException::class)
    fun floatAudioIsNotTaken() {
        FFTAudioProcessor().configure(AudioProcessor.AudioFormat(44100, 2, C.ENCODING_PCM_FLOAT))
    }
}
