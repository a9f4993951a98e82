/*
 * Records 16-bit mono microphone audio at 44100 Hz on a worker thread into a growable
 * little-endian byte buffer, reads and writes it through a ShortBuffer view, and exports parts of
 * it as WAV files. While recording, each read of 1024 samples is appended, and every 3150 new
 * samples become one normalized RMS value in the current TimeRange. After each read the caller's
 * progress callback decides whether to keep going. When it says stop, the take is either cut off
 * again because it is shorter than the minimum, or stored in the list of takes, which revert
 * undoes from the last one back. trim and delete swap in a new buffer and recompute numSamples,
 * numFrames and recordTime, which the export methods then use.
 */
package com.fenribex.ai.module.common.audio

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build
import androidx.annotation.RequiresPermission
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer
import kotlin.math.log10
import kotlin.math.sqrt

/**
 * All state lives in plain fields shared between the caller's thread and the recording thread;
 * only isDepose is volatile.
 */
class AudioRecorder {

    /**
     * onRecordProgress gets the last read's peak in whole decibels, the elapsed milliseconds and
     * the take in progress; returning true keeps recording, anything else ends the take.
     * onRecordFinished runs on the recording thread after the recorder is released, errors
     * included, and onRecordDiscard receives a too-short take after it has been cut off.
     */
    interface OnRecordCallback {
        fun onRecordProgress(maxAmplitude: Double, fraction: Int, timeRange: TimeRange): Boolean
        fun onRecordFinished(audioRecorder: AudioRecorder)
        fun onRecordDiscard(timeRange: TimeRange)
    }

    /**
     * Assigned by the recording thread before its loop starts, so reading it earlier throws.
     */
    private lateinit var currentTimeRange: TimeRange
    /**
     * recordTime at the moment the current take began, so the take's length in milliseconds is
     * recordTime - startRecordTime.
     */
    private var startRecordTime = 0
    /**
     * At 44100 Hz this is 3150 samples, about 71 ms per waveform value.
     */
    val samplesSizePerWave: Int get() = sampleRate / 14
    /**
     * Raw storage; decodedSamples is a view over it whose position is the number of samples
     * stored. Both must be replaced together, because a view keeps pointing at the buffer it was
     * made from.
     */
    private var decodedBytes: ByteBuffer? = null
    private var decodedSamples: ShortBuffer? = null
    var sampleRate = 0
        private set
    var channels = 0
        private set
    var numSamples: Int = 0
        private set
    /**
     * Count of 1024-sample frames, rounded up, so 2049 samples give 3 frames.
     */
    var numFrames: Int = 0
        private set

    /**
     * Index of the first sample not yet folded into a waveform value.
     */
    private var samplesOffset: Int = 0
    /**
     * Milliseconds covered by the stored samples, truncated.
     */
    private var recordTime: Int = 0
    /**
     * Scratch space for one waveform chunk, zeroed after each use.
     */
    private var samplesDataPerWave: ShortArray? = null
    private val timeRanges = mutableListOf<TimeRange>()
    private var isStarted = false
    @Volatile
    private var isDepose = false
    private var onRecordCallback: OnRecordCallback? = null
    private var recordAudioThread: Thread? = null

    /**
     * Above API 25 the caller gets a read-only view with its own position; otherwise it gets the
     * live buffer, whose position the recorder depends on. Throws if nothing has been allocated
     * yet.
     */
    fun getSamples(): ShortBuffer? = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
        decodedSamples!!.asReadOnlyBuffer()
    } else {
        decodedSamples!!
    }

    val samplesPerFrame: Int get() = 1024

    /**
     * sampleRate becomes 44100 when a recording thread starts and returns to 0 only in reset, so
     * this stays true after release.
     */
    fun hasRecordAudio(): Boolean = sampleRate != 0

    /**
     * clear() only rewinds position and limit, and the sample data stays in memory. Setting
     * isDepose makes a running loop exit at its next check. If no buffer exists yet, the !!
     * throws, the exception is printed, and the remaining steps, including the stop flag, are
     * skipped.
     */
    fun release() {
        try {
            decodedBytes!!.clear()
            decodedSamples!!.clear()
            isDepose = true
            numSamples = 0
            numFrames = 0
            samplesOffset = 0
            startRecordTime = 0
            recordTime = 0
            timeRanges.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps the allocated buffers, just rewound, so the next recording reuses them. It also clears
     * the stop flag, which a new recording thread needs in order to loop at all.
     */
    fun reset() {
        try {
            if (decodedBytes != null) {
                decodedBytes!!.clear()
            }
            if (decodedSamples != null) {
                decodedSamples!!.clear()
            }
            if (samplesDataPerWave != null) {
                samplesDataPerWave = ShortArray(0)
            }
            isDepose = false
            numSamples = 0
            numFrames = 0
            samplesOffset = 0
            startRecordTime = 0
            recordTime = 0
            timeRanges.clear()
            isStarted = false
            sampleRate = 0
            channels = 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With no earlier take left, everything is rewound. Otherwise delete keeps only the samples
     * before the removed take's beginPosition. Returns null and changes nothing when there are no
     * takes.
     */
    fun revert(): TimeRange? {
        val remove = timeRanges.removeLastOrNull()
        remove?.let {
            if (timeRanges.isEmpty()) {
                decodedBytes!!.clear()
                decodedSamples!!.clear()
                samplesOffset = 0
                numSamples = 0
                numFrames = 0
                recordTime = 0
                startRecordTime = 0
            } else {
                delete(it.beginPosition, it.length())
            }
        }
        return remove
    }

    /**
     * Returns at once; the work runs on a new thread. isStarted is set here after the thread
     * starts and cleared by that thread's finally block.
     */
    @RequiresPermission(android.Manifest.permission.RECORD_AUDIO)
    fun startRecord(minDuration: Int, maxDuration: Int, callback: OnRecordCallback?) {
        if (isStarted) return
        onRecordCallback = callback
        recordAudioThread = Thread {
            try {
                sampleRate = 44100
                channels = 1
                val buffer = ShortArray(1024)
                var minInputBufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
                // Forces the record buffer to at least 88200 bytes, one second of mono 16-bit
                // audio.
                if (minInputBufferSize < sampleRate * 2) {
                    minInputBufferSize = sampleRate * 2
                }

                val samplesSizePerWave = this.samplesSizePerWave
                val recorder = AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minInputBufferSize)
                if (decodedBytes == null) {
                    // 44100 * 40 bytes is 882000 samples, 20 seconds. The byte order must be set
                    // before asShortBuffer, because a view takes its order when it is created.
                    decodedBytes = ByteBuffer.allocate(sampleRate * 40)
                    decodedBytes!!.order(ByteOrder.LITTLE_ENDIAN)
                    decodedSamples = decodedBytes!!.asShortBuffer()
                }
                samplesDataPerWave = ShortArray(samplesSizePerWave)
                // Samples kept at most: the maximum duration less the safety margin
                val preTime = maxDuration - 30
                // For example maxDuration 60000 gives preTime 59970 ms and preCount 59970 / 1000 *
                // 44100 = 2644677 samples.
                val preCount = (preTime / 1000.0 * sampleRate).toInt()
                startRecordTime = recordTime
                // The take starts empty at the current write position, after any earlier takes.
                currentTimeRange = TimeRange(startRecordTime, startRecordTime, decodedSamples!!.position(), decodedSamples!!.position())

                recorder.startRecording()
                // Each pass stores one read, updates the waveform, then asks the callback. Every
                // path that does not continue ends with the break below, so one refusal ends the
                // take.
                while (!isDepose) {
                    recorder.read(buffer, 0, buffer.size)
                    // The buffer grows before a read could overflow it. Each step adds 44100 * 20
                    // bytes, 10 seconds. If that allocation fails, recording stops with what is
                    // stored.
                    if (buffer.size >= decodedSamples!!.remaining()) {
                        val newCapacity = decodedBytes!!.capacity() + sampleRate * 20
                        val newDecodedBytes = try {
                            ByteBuffer.allocate(newCapacity)
                        } catch (e: OutOfMemoryError) {
                            break
                        }
                        val pos = decodedSamples!!.position()
                        // Copies the whole old capacity, because rewind leaves the byte buffer's
                        // limit at capacity. The new view is then moved to the old sample count.
                        decodedBytes!!.rewind()
                        newDecodedBytes.put(decodedBytes)
                        decodedBytes = newDecodedBytes
                        decodedBytes!!.order(ByteOrder.LITTLE_ENDIAN)
                        decodedBytes!!.rewind()
                        decodedSamples = decodedBytes!!.asShortBuffer()
                        decodedSamples!!.position(pos)
                    }

                    // All 1024 shorts are appended on every pass.
                    decodedSamples!!.put(buffer)
                    // For example position 88200 gives 88200 / 44100 * 1000 = 2000 ms.
                    recordTime = (decodedSamples!!.position().toFloat() / sampleRate * 1000).toInt()
                    var newSamplesCount = decodedSamples!!.position()
                    // A read adds 1024 samples, fewer than 3150, so one waveform value per pass
                    // keeps up with the input.
                    if (newSamplesCount >= samplesOffset + samplesSizePerWave) {
                        val lenSamplesToProcess = Math.min(samplesSizePerWave, newSamplesCount - samplesOffset)
                        captureWaveData(newSamplesCount, lenSamplesToProcess)
                    }
                    if (newSamplesCount > preCount) {
                        // Keeps only the first preCount samples and drops the newest. The new
                        // buffer has room for just one more sample, so the next pass grows it.
                        trim(0, preCount)
                        newSamplesCount = decodedSamples!!.position()
                    }

                    val maxOf = maxAmplitude(buffer)
                    if (onRecordCallback?.onRecordProgress(maxOf, recordTime, currentTimeRange) == true) continue
                    // Too short: every sample from the take's start onward is removed before the
                    // listener is told.
                    if (recordTime - startRecordTime < minDuration) {
                        delete(currentTimeRange.beginPosition, currentTimeRange.length())
                        onRecordCallback?.onRecordDiscard(currentTimeRange)
                    } else {
                        // Folds the leftover samples, fewer than a full chunk, into one last
                        // waveform value. The progress call that follows only reports it, and its
                        // result is ignored.
                        val lenSamplesToProcess = newSamplesCount - samplesOffset
                        if (lenSamplesToProcess > 0) {
                            captureWaveData(newSamplesCount, lenSamplesToProcess)
                            onRecordCallback?.onRecordProgress(maxOf, recordTime, currentTimeRange)
                        }
                        timeRanges.add(currentTimeRange)
                    }
                    break
                }

                recorder.stop()
                recorder.release()

                // Also runs after a loop exit caused by release or a failed allocation, so the
                // counts match whatever is stored.
                numSamples = decodedSamples!!.position()
                numFrames = numSamples / samplesPerFrame
                if (numSamples % samplesPerFrame != 0) {
                    numFrames++
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                onRecordCallback?.onRecordFinished(this)
                isStarted = false
            }
        }
        recordAudioThread?.start()
        isStarted = true
    }

    /**
     * Waits at most 3 seconds for the recording thread and does not signal it. The thread ends
     * only when the callback refuses or release sets the stop flag.
     */
    fun stopRecord() {
        val thread = recordAudioThread
        if (thread != null && thread.isAlive) {
            try {
                thread.join(3000L)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        recordAudioThread = null
        isStarted = false
    }

    /**
     * Without reverse, keeps samples in [start, end). With reverse, keeps everything outside that
     * range. For example, 1000 samples trimmed with (0, 800) keep 800, which gives numFrames 1 and
     * recordTime 800 / 44100 * 1000 = 18 ms. Does nothing when end <= start or the allocation
     * fails.
     */
    fun trim(start: Int, end: Int, reverse: Boolean = false) {
        if (end > start) {
            val len: Int = if (!reverse) {
                end - start
            } else {
                decodedSamples!!.position() - (end - start)
            }
            val newDecodedBytes = try {
                val capacity = (len + 1) * 2
                ByteBuffer.allocate(capacity)
            } catch (e: OutOfMemoryError) {
                return
            }
            newDecodedBytes.order(ByteOrder.LITTLE_ENDIAN)
            newDecodedBytes.rewind()
            val newDecodedSamples = newDecodedBytes.asShortBuffer()
            // flip makes the stored samples, up to the old position, readable from index 0.
            decodedSamples!!.flip()
            if (!reverse) {
                while (decodedSamples!!.hasRemaining()) {
                    if (decodedSamples!!.position() < start) {
                        decodedSamples!!.get()
                    } else if (decodedSamples!!.position() < end) {
                        newDecodedSamples.put(decodedSamples!!.get())
                    } else {
                        break
                    }
                }
            } else {
                while (decodedSamples!!.hasRemaining()) {
                    if (decodedSamples!!.position() < start || decodedSamples!!.position() >= end) {
                        newDecodedSamples.put(decodedSamples!!.get())
                    } else {
                        decodedSamples!!.get()
                    }
                }
            }
            // The new view's position equals the number of samples kept, so it becomes the new
            // write position.
            decodedBytes = newDecodedBytes
            decodedSamples = newDecodedSamples
            numSamples = decodedSamples!!.position()
            numFrames = numSamples / samplesPerFrame
            if (numSamples % samplesPerFrame != 0) {
                numFrames++
            }
            recordTime = (decodedSamples!!.position().toFloat() / sampleRate * 1000).toInt()
        }
    }

    /**
     * Keeps only the samples before offset and drops everything from offset to the end. length
     * only sizes the new buffer, which gets room for position - length + 1 samples. Waveform
     * capture resumes at offset.
     */
    fun delete(offset: Int, length: Int) {
        var newDecodedBytes: ByteBuffer? = null
        try {
            newDecodedBytes = ByteBuffer.allocate((decodedSamples!!.position() - length + 1) * 2)
        } catch (e: Exception) {
        }
        if (newDecodedBytes == null) {
            return
        }
        newDecodedBytes.order(ByteOrder.LITTLE_ENDIAN)
        newDecodedBytes.rewind()
        val newDecodedSamples = newDecodedBytes.asShortBuffer()
        decodedSamples!!.rewind()
        while (decodedSamples!!.hasRemaining()) {
            if (decodedSamples!!.position() < offset) {
                newDecodedSamples.put(decodedSamples!!.get())
            } else {
                break
            }
        }
        decodedBytes = newDecodedBytes
        decodedSamples = newDecodedSamples
        samplesOffset = offset
        numSamples = decodedSamples!!.position()
        numFrames = numSamples / samplesPerFrame
        if (numSamples % samplesPerFrame != 0) {
            numFrames++
        }
        recordTime = (decodedSamples!!.position().toFloat() / sampleRate * 1000).toInt()
    }

    @Throws(IOException::class)
    fun writeFile(outputFile: File, startFrame: Int, numFrames: Int) {
        val startTime = startFrame.toFloat() * samplesPerFrame / sampleRate
        val endTime = (startFrame + numFrames).toFloat() * samplesPerFrame / sampleRate
        writeWAVFile(outputFile, startTime, endTime)
    }

    @Throws(IOException::class)
    fun writeWAVFile(outputFile: File?, startTime: Float, endTime: Float) {
        // A byte offset: sample index times 2 bytes times the channel count.
        val startOffset = (startTime * sampleRate).toInt() * 2 * channels
        val wavSamplesCount = ((endTime - startTime) * sampleRate).toInt()

        val fos = FileOutputStream(outputFile)
        val header = getAudioFileHeader(sampleRate, channels, wavSamplesCount)
        fos.write(header)
        // 4096 bytes per block for stereo, 2048 for mono.
        val blockSize = 2048 * channels
        val buffer = ByteArray(blockSize)
        var len = wavSamplesCount * channels * 2

        decodedBytes!!.position(startOffset)

        while (len >= blockSize) {
            if (decodedBytes!!.remaining() < blockSize) {
                // The tail of the block is zeroed first, then the bytes that remain are copied to
                // its front.
                for (i in decodedBytes!!.remaining() until blockSize) {
                    buffer[i] = 0
                }
                decodedBytes!![buffer, 0, decodedBytes!!.remaining()]
            } else {
                decodedBytes!![buffer]
            }
            if (channels == 2) {
                swapLeftRightChannels(buffer)
            }
            fos.write(buffer)
            len -= blockSize
        }
        if (len > 0) {
            if (decodedBytes!!.remaining() < len) {
                for (i in decodedBytes!!.remaining() until len) {
                    buffer[i] = 0
                }
                decodedBytes!![buffer, 0, decodedBytes!!.remaining()]
            } else {
                decodedBytes!![buffer, 0, len]
            }
            if (channels == 2) {
                swapLeftRightChannels(buffer)
            }
            fos.write(buffer, 0, len)
        }
        fos.close()
    }

    /**
     * Swaps the two 16-bit samples in each 4-byte stereo frame. Buffers whose size is not a
     * multiple of 4 are left unchanged.
     */
    private fun swapLeftRightChannels(buffer: ByteArray) {
        var ch1: Byte
        var ch2: Byte
        var ch3: Byte
        var ch4: Byte
        var i = 0
        if (buffer.size % 4 != 0) {
            return
        }
        while (i < buffer.size) {
            ch1 = buffer[i]
            ch2 = buffer[i + 1]
            ch3 = buffer[i + 2]
            ch4 = buffer[i + 3]
            buffer[i] = ch3
            buffer[i + 1] = ch4
            buffer[i + 2] = ch1
            buffer[i + 3] = ch2
            i += 4
        }
    }

    /**
     * Little-endian PCM WAV header. For mono with 44100 samples, the data size is 88200, the RIFF
     * size field is 88200 + 36 = 88236, the byte rate is 88200 and the block align is 2. The
     * fields fill the first 44 of the 46 bytes; the last two stay zero and are written ahead of
     * the sample data.
     */
    private fun getAudioFileHeader(sampleRate: Int, channels: Int, numSamples: Int): ByteArray {
        val bytesPerSample = channels * 2
        val headerLength = 46
        val header = ByteArray(headerLength)
        var offset = 0
        var value: Int
        header[offset++] = 'R'.code.toByte()
        header[offset++] = 'I'.code.toByte()
        header[offset++] = 'F'.code.toByte()
        header[offset++] = 'F'.code.toByte()
        value = numSamples * bytesPerSample + headerLength - 10
        header[offset++] = (value and 0xFF).toByte()
        header[offset++] = (value shr 8 and 0xFF).toByte()
        header[offset++] = (value shr 16 and 0xFF).toByte()
        header[offset++] = (value shr 24 and 0xFF).toByte()
        header[offset++] = 'W'.code.toByte() // format = "WAVE"
        header[offset++] = 'A'.code.toByte()
        header[offset++] = 'V'.code.toByte()
        header[offset++] = 'E'.code.toByte()
        header[offset++] = 'f'.code.toByte() // subchunk1ID = "fmt "
        header[offset++] = 'm'.code.toByte()
        header[offset++] = 't'.code.toByte()
        header[offset++] = ' '.code.toByte()
        value = 16
        header[offset++] = (value and 0xFF).toByte()
        header[offset++] = (value shr 8 and 0xFF).toByte()
        header[offset++] = (value shr 16 and 0xFF).toByte()
        header[offset++] = (value shr 24 and 0xFF).toByte()
        value = 1
        header[offset++] = (value and 0xFF).toByte()
        header[offset++] = (value shr 8 and 0xFF).toByte()
        value = channels
        header[offset++] = (value and 0xFF).toByte()
        header[offset++] = (value shr 8 and 0xFF).toByte()
        header[offset++] = (sampleRate and 0xFF).toByte()
        header[offset++] = (sampleRate shr 8 and 0xFF).toByte()
        header[offset++] = (sampleRate shr 16 and 0xFF).toByte()
        header[offset++] = (sampleRate shr 24 and 0xFF).toByte()
        value = sampleRate * bytesPerSample
        header[offset++] = (value and 0xFF).toByte()
        header[offset++] = (value shr 8 and 0xFF).toByte()
        header[offset++] = (value shr 16 and 0xFF).toByte()
        header[offset++] = (value shr 24 and 0xFF).toByte()
        value = bytesPerSample
        header[offset++] = (value and 0xFF).toByte()
        header[offset++] = (value shr 8 and 0xFF).toByte()
        value = 16
        header[offset++] = (value and 0xFF).toByte()
        header[offset++] = (value shr 8 and 0xFF).toByte()
        header[offset++] = 'd'.code.toByte() // data
        header[offset++] = 'a'.code.toByte()
        header[offset++] = 't'.code.toByte()
        header[offset++] = 'a'.code.toByte()
        value = numSamples * bytesPerSample
        header[offset++] = (value and 0xFF).toByte()
        header[offset++] = (value shr 8 and 0xFF).toByte()
        header[offset++] = (value shr 16 and 0xFF).toByte()
        header[offset++] = (value shr 24 and 0xFF).toByte()
        return header
    }

    /**
     * Only the largest positive sample counts, since max starts at 0. For example a peak of 6
     * gives 20 * log10(6 / 0.6) = 20. A peak of 0 makes log10 negative infinity, which toInt turns
     * into Int.MIN_VALUE.
     */
    private fun maxAmplitude(buffer: ShortArray): Double {
        var max: Short = 0
        for (s in buffer) {
            if (s >= max) {
                max = s
            }
        }
        val value = 20 * log10(max / REFERENCE)
        return value.toInt().toDouble()
    }

    /**
     * Copies the unsummarized samples into the scratch array, then restores the write position so
     * recording continues where it was. The take's end is extended to the new samplesOffset.
     */
    private fun captureWaveData(pos: Int, lenSamplesToProcess: Int) {
        decodedSamples!!.position(samplesOffset)
        decodedSamples!![samplesDataPerWave!!, 0, lenSamplesToProcess]
        decodedSamples!!.position(pos)
        samplesOffset += lenSamplesToProcess
        currentTimeRange.endTime = (samplesOffset.toFloat() / sampleRate * 1000).toInt()
        currentTimeRange.endPosition = samplesOffset
        var sumSamples = 0.0
        for (i in samplesDataPerWave!!.indices) {
            if (i < lenSamplesToProcess) {
                sumSamples += samplesDataPerWave!![i] * samplesDataPerWave!![i]
            }
            samplesDataPerWave!![i] = 0
        }
        // Normalized and capped at 1, so an RMS of 3072 is stored as 0.5.
        val rms = sqrt(sumSamples / lenSamplesToProcess)
        if (lenSamplesToProcess > 0) {
            val amplitude = Math.min(rms / MAX_VOLUME, 1.0).toFloat()
            currentTimeRange.samples.add(amplitude)
        }
    }

    companion object {
        private const val MAX_VOLUME = 6144
        private const val REFERENCE = 0.6
        /**
         * Matches the 30 ms margin subtracted from maxDuration in startRecord.
         */
        const val SAFETY_THRESHOLD = 30
    }
}
