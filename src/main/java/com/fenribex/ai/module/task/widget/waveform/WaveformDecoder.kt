/*
 * Reads the first audio track of a file with MediaExtractor, decodes it with a MediaCodec decoder,
 * and keeps every output sample as a 16-bit value. It then reduces those samples to a fixed number
 * of peak bars. One loop feeds input and drains output until the decoder marks end of stream,
 * reporting progress as sample time over track duration. The codec is stopped and then released,
 * and the extractor released, in nested finally blocks, even when decoding throws.
 */
package com.fenribex.ai.module.task.widget.waveform

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import java.nio.ByteOrder
import kotlin.math.abs

object WaveformDecoder {

    /** Decodes the audio track to 16-bit PCM and gives [numPoints] peaks, each 0..1. */
    fun decodeToWaveform(path: String, numPoints: Int, onProgress: (Float) -> Unit): List<WavePoint> {
        val extractor = MediaExtractor()
        // Every decoded sample of every channel ends up here, in output order, before any bars are
        // made.
        val samples = ArrayList<Short>()
        try {
        extractor.setDataSource(path)
        // first throws NoSuchElementException when no track has an audio MIME type. The outer
        // finally still releases the extractor.
        val track = (0 until extractor.trackCount).first {
            extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
        }
        val format = extractor.getTrackFormat(track)
        extractor.selectTrack(track)
        // With no known duration, progress is only reported once, as 1 after decoding.
        val durationUs = if (format.containsKey(MediaFormat.KEY_DURATION)) format.getLong(MediaFormat.KEY_DURATION) else 0L
        val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
        try {
        codec.configure(format, null, null, 0)
        codec.start()
        val info = MediaCodec.BufferInfo()
        var inputDone = false
        var outputDone = false
        try {
            while (!outputDone) {
                if (!inputDone) {
                    // Waits up to 10,000 µs (10 ms) for a free input buffer and tries again on the
                    // next pass if none is ready.
                    val inIndex = codec.dequeueInputBuffer(10_000)
                    if (inIndex >= 0) {
                        val size = extractor.readSampleData(codec.getInputBuffer(inIndex)!!, 0)
                        // readSampleData returns a negative size once the track is exhausted. An
                        // empty buffer flagged END_OF_STREAM then tells the decoder that no more
                        // input will come.
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                            // For example, a sample at 1.5 s of a 3 s track reports 0.5. The value
                            // is clamped to 0..1.
                            if (durationUs > 0) onProgress((extractor.sampleTime.toFloat() / durationUs).coerceIn(0f, 1f))
                            extractor.advance()
                        }
                    }
                }
                val outIndex = codec.dequeueOutputBuffer(info, 10_000)
                if (outIndex >= 0) {
                    // Output bytes are read as little-endian 16-bit values, so the decoder must
                    // produce 16-bit PCM.
                    val pcm = codec.getOutputBuffer(outIndex)!!.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                    while (pcm.hasRemaining()) samples.add(pcm.get())
                    codec.releaseOutputBuffer(outIndex, false)
                    // The loop stops after releasing the buffer that carries END_OF_STREAM. Output
                    // from before that point has already been collected.
                    outputDone = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                }
            }
        } finally {
            codec.stop()
        }
        } finally {
            codec.release()
        }
        } finally {
            extractor.release()
        }
        onProgress(1f)
        // No samples, or a zero or negative numPoints, gives numPoints silent bars, and an empty
        // list when numPoints is 0 or less.
        if (samples.isEmpty() || numPoints <= 0) return List(numPoints.coerceAtLeast(0)) { WavePoint(0f) }
        // For example, 10,000 samples and 100 points give a chunk of 100, and bar i covers samples
        // i*100 up to i*100+100. With fewer samples than points the chunk is 1.
        val chunk = (samples.size / numPoints).coerceAtLeast(1)
        return List(numPoints) { i ->
            val from = (i * chunk).coerceAtMost(samples.size)
            // from and the range end are clamped to the sample count, so a bar beyond the last
            // sample has an empty range and a peak of 0. The peak is divided by Short.MAX_VALUE to
            // scale it.
            val peak = (from until (from + chunk).coerceAtMost(samples.size)).maxOfOrNull { abs(samples[it].toInt()) } ?: 0
            WavePoint(peak / Short.MAX_VALUE.toFloat())
        }
    }
}
