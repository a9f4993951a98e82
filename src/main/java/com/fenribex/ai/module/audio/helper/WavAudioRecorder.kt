/*
 * Records microphone PCM into a WAV file, amplifying each read chunk and reporting progress, peak
 * level, completion and errors through a listener. startRecording opens the AudioRecord, writes a
 * 44-byte zero placeholder to the file, then starts a worker thread that reads, amplifies and
 * appends samples. Meanwhile a main-looper Handler posts progress ticks and a max-duration
 * timeout. Pause and resume toggle state and the AudioRecord without ending the thread.
 * stopRecording clears isRecording, so the worker leaves its loop and posts cleanup plus the final
 * header rewrite back to the main thread.
 */
package com.fenribex.ai.module.audio.helper

import android.Manifest
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresPermission
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

/**
 * 高保真录音器
 * 功能：
 * 1. 最大时长限制
 * 2. 波形图实时数据
 * 3. 暂停/继续功能
 * 4. 录音阶段状态管理
 */
class WavAudioRecorder private constructor(private val config: Config) {

    // -------- 配置类 --------
    data class Config(
        val sampleRate: Int = 44100,
        val channelConfig: Int = AudioFormat.CHANNEL_IN_MONO,
        val audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT,
        val outputFile: File,
        val bufferSize: Int = AudioRecord.getMinBufferSize(
            44100,
            AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT
        ).coerceAtLeast(1024),
        val maxDurationMillis: Long = 15_000 // 默认15秒
    )

    // -------- 状态管理 --------
    enum class State {
        IDLE,
        RECORDING,
        PAUSED,
        STOPPED,
        MAX_DURATION_REACHED
    }

    /**
     * Read by the worker loop to choose between reading and sleeping, and by both runnables to
     * decide whether to reschedule.
     */
    var state: State = State.IDLE
        private set

    // -------- 核心资源 --------
    private var audioRecord: AudioRecord? = null
    private var outputStream: FileOutputStream? = null
    /**
     * The worker loop's exit flag; pausing leaves it true, and only stopRecording clears it after
     * a successful start.
     */
    private val isRecording = AtomicBoolean(false)
    /**
     * Count of PCM bytes appended after the placeholder; it becomes the data chunk size in
     * writeWavHeader.
     */
    private var dataSize: Long = 0

    // -------- 时间管理 --------
    private val handler = Handler(Looper.getMainLooper())
    private var startTimeMillis = 0L
    private var pauseTimeMillis = 0L
    /**
     * Sum of all pause intervals, subtracted from wall-clock elapsed time so paused time is not
     * counted.
     */
    private var totalPausedDuration = 0L
    /**
     * Snapshot taken in stopRecording, so getCurrentDuration stays constant after recording ends.
     */
    private var finalDuration = 0L

    // -------- 振幅数据 --------
    private var lastAmplitude = 0

    // -------- 回调接口 --------
    interface RecorderListener {
        fun onRecordingProgress(durationMillis: Long, amplitude: Int)
        fun onRecordingComplete(file: File)
        fun onRecordingError(error: String)
        fun onMaxDurationReached()
    }

    private var listener: RecorderListener? = null

    // -------- 核心方法 --------
    companion object {
        fun create(config: Config): WavAudioRecorder {
            return WavAudioRecorder(config)
        }
    }

    @RequiresPermission(Manifest.permission.RECORD_AUDIO)
    fun startRecording(listener: RecorderListener) {
        state = State.IDLE
        this.listener = listener
        state = State.RECORDING
        // Per-session fields are reset here so the same instance can be started again after a
        // stop.
        startTimeMillis = System.currentTimeMillis()
        totalPausedDuration = 0L
        dataSize = 0L

        // The AudioRecord gets twice config.bufferSize while the worker reads chunks of
        // config.bufferSize; the default bufferSize is the 44100 Hz mono 16-bit minimum raised to
        // at least 1024, whatever else the Config holds.
        try {
            // 初始化AudioRecord
            audioRecord = AudioRecord(
                MediaRecorder.AudioSource.MIC,
                config.sampleRate,
                config.channelConfig,
                config.audioFormat,
                config.bufferSize * 2 // 双倍缓冲区
            ).apply {
                // 设置增益参数
                try {
                    // 尝试设置最大增益（部分设备支持）
                    AudioRecord::class.java.getMethod("setParameters", String::class.java)
                        .invoke(this, "audio_input_boost=100")
                } catch (e: Exception) {
                    // 忽略不支持的设备
                }
            }

            // 初始化文件输出
            outputStream = FileOutputStream(config.outputFile).apply {
                // 写入占位的WAV头部（后续再更新）
                write(ByteArray(44))
            }

            audioRecord?.startRecording()
            isRecording.set(true)

            // 启动录音线程
            Thread(recordingRunnable).start()

            // 启动定时任务
            handler.post(progressRunnable)
            // 设置最大时长安全校验
            handler.postDelayed(maxDurationCheckRunnable, config.maxDurationMillis)

        } catch (e: Exception) {
            // A setup failure resets state, reports the message and releases whatever recorder or
            // stream was already opened.
            state = State.IDLE
            listener.onRecordingError("Failed to start recording: ${e.message}")
            cleanup()
        }
    }

    fun pauseRecording() {
        if (state != State.RECORDING) return
        state = State.PAUSED

        // Stopping the AudioRecord makes the worker sleep in 50 ms steps instead of reading; the
        // timeout is cancelled so paused time does not use it up.
        pauseTimeMillis = System.currentTimeMillis()
        audioRecord?.stop()
        handler.removeCallbacks(maxDurationCheckRunnable)
    }

    fun resumeRecording() {
        if (state != State.PAUSED) return

        state = State.RECORDING
        totalPausedDuration += System.currentTimeMillis() - pauseTimeMillis
        audioRecord?.startRecording()
        handler.post(progressRunnable)
        // The timeout is re-armed for the remaining time only: with a 15000 ms limit and 6000 ms
        // recorded, it fires 9000 ms later.
        handler.postDelayed(maxDurationCheckRunnable, config.maxDurationMillis - calculateCurrentDuration())
    }

    fun stopRecording() {
        if (state == State.IDLE || state == State.STOPPED) return
        finalDuration = calculateCurrentDuration()
        state = State.STOPPED
        // Clearing the flag ends the worker loop, which then posts cleanup and the header write,
        // so the file is complete only once onRecordingComplete arrives.
        isRecording.set(false)
        handler.removeCallbacks(progressRunnable)
        handler.removeCallbacks(maxDurationCheckRunnable)
        audioRecord?.stop()
    }

    // 获取当前时长的方法
    fun getCurrentDuration(): Long {
        return when (state) {
            State.STOPPED, State.MAX_DURATION_REACHED -> finalDuration
            State.RECORDING -> calculateCurrentDuration()
            // While paused, elapsed time is frozen at the moment of pausing and capped at the
            // limit.
            State.PAUSED -> {
                // 暂停状态时只计算到暂停时刻
                (pauseTimeMillis - startTimeMillis - totalPausedDuration)
                    .coerceAtMost(config.maxDurationMillis)
            }
            else -> 0L
        }
    }

    // -------- 内部实现 --------
    private val recordingRunnable = Runnable {
        val buffer = ByteArray(config.bufferSize)
        while (isRecording.get()) {
            // A non-recording state keeps the thread alive but idle, so resuming needs no new
            // thread.
            if (state != State.RECORDING) {
                Thread.sleep(50) // 降低CPU占用
                continue
            }

            try {
                val bytesRead = audioRecord?.read(buffer, 0, buffer.size) ?: 0
                if (bytesRead > 0) {
                    // 增加音量（根据需要调整系数）
                    maximizeVolume(buffer, bytesRead)

                    outputStream?.write(buffer, 0, bytesRead)
                    dataSize += bytesRead

                    // 实时振幅计算（带增益优化）
                    lastAmplitude = calculateCurrentAmplitude(buffer, bytesRead)
                }
            } catch (e: IOException) {
                // Write failures are reported on the main thread and end the loop; cleanup still
                // runs, but the header is written only if state is STOPPED or
                // MAX_DURATION_REACHED.
                handler.post {
                    listener?.onRecordingError("Recording error: ${e.message}")
                }
                break
            }
        }

        // 录音结束，更新WAV头部
        handler.post {
            // Runs on the main thread after the loop exits; the stream is closed before the header
            // is rewritten through a separate RandomAccessFile.
            cleanup()
            if (state == State.STOPPED || state == State.MAX_DURATION_REACHED) {
                writeWavHeader()
                listener?.onRecordingComplete(config.outputFile)
            }
        }
    }

    // 音量增强方法
    private fun maximizeVolume(buffer: ByteArray, length: Int) {
        // Each byte pair is read as a low byte followed by a signed high byte.
        if (config.audioFormat != AudioFormat.ENCODING_PCM_16BIT) return

        // 找到当前片段的最大振幅
        var maxAmp = 0.0
        for (i in 0 until length step 2) {
            val sample = (buffer[i + 1].toInt() shl 8) or (buffer[i].toInt() and 0xFF)
            maxAmp = maxOf(maxAmp, abs(sample.toShort().toDouble()))
        }

        // 动态调整增益系数（暴力拉满可能导致失真）
        val gain = if (maxAmp < 30000) { // 防止已经爆满时继续放大
            (Short.MAX_VALUE * 0.95) / maxAmp  // 保留5%余量
        } else {
            1.0
        }

        // 应用增益
        for (i in 0 until length step 2) {
            val sample = ((buffer[i + 1].toInt() shl 8) or (buffer[i].toInt() and 0xFF)).toShort()
            // The clamp keeps the product inside the 16-bit range before it is split back into low
            // and high bytes.
            val amplified = (sample * gain).toInt().coerceIn(Short.MIN_VALUE.toInt(), Short.MAX_VALUE.toInt())
            buffer[i] = (amplified.toShort().toInt() and 0xFF).toByte()
            buffer[i + 1] = (amplified.toShort().toInt() shr 8).toByte()
        }
    }

    /**
     * Reports duration and the latest peak every 100 ms while recording, and duration with zero
     * amplitude every 300 ms while paused; any other state lets the tick lapse.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            when (state) {
                State.RECORDING -> {
                    val currentDuration = calculateCurrentDuration()
                    listener?.onRecordingProgress(currentDuration, lastAmplitude)
                    handler.postDelayed(this, 100)
                }
                State.PAUSED -> {
                    // 暂停状态只更新时间不更新振幅
                    listener?.onRecordingProgress(getCurrentDuration(), 0)
                    handler.postDelayed(this, 300) // 降低暂停状态刷新频率
                }
                else -> return // 停止状态不再刷新
            }
        }
    }

    /**
     * stopRecording, called next, overwrites MAX_DURATION_REACHED with STOPPED before
     * onMaxDurationReached runs.
     */
    private val maxDurationCheckRunnable = Runnable {
        if (state == State.RECORDING) {
            state = State.MAX_DURATION_REACHED
            stopRecording()
            listener?.onMaxDurationReached()
        }
    }

    private fun calculateCurrentDuration(): Long {
        // Wall-clock time since start minus paused time, capped so a late timeout tick never
        // reports more than the limit.
        return (System.currentTimeMillis() - startTimeMillis - totalPausedDuration)
            .coerceAtMost(config.maxDurationMillis)
    }

    private fun calculateCurrentAmplitude(buffer: ByteArray, length: Int): Int {
        return when (config.audioFormat) {
            // The peak is taken from the already amplified buffer; the sign-extended high byte
            // keeps samples in -32768..32767, and dividing by 327.67 maps 32767 to 100, so a peak
            // of 16384 gives 50.
            AudioFormat.ENCODING_PCM_16BIT -> {
                var maxAmplitude = 0
                for (i in 0 until length step 2) {
                    val sample = (buffer[i + 1].toInt() shl 8) or (buffer[i].toInt() and 0xFF)
                    val absSample = abs(sample)
                    if (absSample > maxAmplitude) {
                        maxAmplitude = absSample
                    }
                }
                // 归一化到0-100范围
                (maxAmplitude / 327.67f).toInt().coerceAtMost(100)
            }
            else -> 0
        }
    }

    private fun writeWavHeader() {
        try {
            val channelCount = when (config.channelConfig) {
                AudioFormat.CHANNEL_IN_STEREO -> 2
                else -> 1
            }
            val bitsPerSample = when (config.audioFormat) {
                AudioFormat.ENCODING_PCM_8BIT -> 8
                else -> 16
            }
            // For 44100 Hz mono 16-bit this gives 88200 bytes per second and 2 bytes per frame.
            val byteRate = config.sampleRate * channelCount * bitsPerSample / 8
            val blockAlign = channelCount * bitsPerSample / 8

            // Mode "rw" does not truncate the file, so these 44 bytes overwrite the zero
            // placeholder at offset 0 and leave the samples intact.
            ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
                // RIFF头
                put("RIFF".toByteArray(Charsets.US_ASCII))
                // The RIFF size excludes the 8-byte id and size field: 36 more header bytes plus
                // the data.
                putInt(36 + dataSize.toInt())
                put("WAVE".toByteArray(Charsets.US_ASCII))

                // fmt块
                put("fmt ".toByteArray(Charsets.US_ASCII))
                // 16 is the fmt body length for plain PCM, and format tag 1 marks uncompressed
                // PCM.
                putInt(16)
                putShort(1) // PCM
                putShort(channelCount.toShort())
                putInt(config.sampleRate)
                putInt(byteRate)
                putShort(blockAlign.toShort())
                putShort(bitsPerSample.toShort())

                // data块
                put("data".toByteArray(Charsets.US_ASCII))
                putInt(dataSize.toInt())
            }.array().let { header ->
                RandomAccessFile(config.outputFile, "rw").use { raf ->
                    raf.write(header)
                }
            }
        } catch (e: Exception) {
            listener?.onRecordingError("Failed to write WAV header: ${e.message}")
        }
    }

    /**
     * The finally block nulls both fields even if stop or close throws, so later calls find
     * nothing left to release.
     */
    private fun cleanup() {
        try {
            audioRecord?.run {
                stop()
                release()
            }
            outputStream?.close()
        } catch (e: Exception) {
            listener?.onRecordingError("Cleanup error: ${e.message}")
        } finally {
            audioRecord = null
            outputStream = null
        }
    }
}
