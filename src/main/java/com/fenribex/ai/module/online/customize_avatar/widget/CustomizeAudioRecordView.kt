/*
 * Shows a looping video player that serves as a record button, records audio through
 * AudioRecorder, and lets the user play the take back and apply it. Recorder callbacks post
 * messages to a main-looper Handler, which updates the timer, the pulse scale and the buttons.
 * Recording stops when the user taps the video or the elapsed time passes maxDuration. A finished
 * take shorter than minDuration is rejected; a longer one reveals the play and apply buttons and
 * builds an AudioPlayer from the recorded samples. writeAudioFile saves the samples to a cache
 * file, and detaching from the window releases every player and drops pending messages.
 */
package com.fenribex.ai.module.online.customize_avatar.widget

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.RequiresPermission
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.fenribex.ai.module.common.audio.AudioPlayer
import com.fenribex.ai.module.common.audio.AudioRecorder
import com.fenribex.ai.module.common.audio.TimeRange
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.customize_avatar.databinding.ItemCustomizeAudioRecordBinding
import com.fenribex.ai.module.res.R
import java.io.File
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// wav录音 实时获取振幅
@SuppressLint("MissingPermission")
class CustomizeAudioRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), AudioPlayer.OnCompletionListener {

    var enterType = 5

    var sourcePage = 1

    var onApplyBtnClick: () -> Unit = {}

    internal val audioRecorder = AudioRecorder()
    private var audioPlayer: AudioPlayer? = null
    /**
     * Throttles progress messages: a callback posts only when more than 5 ms have passed since the
     * last post.
     */
    private var recordingLastUpdateTime: Long = 0 // milliseconds derived from nanoTime

    /**
     * The init block reads player, so the lazy instance is created during construction.
     */
    private val playerLazy = lazy { ExoPlayer.Builder(context).build() }
    private val player by playerLazy

    private val binding =
        ItemCustomizeAudioRecordBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Milliseconds. minDuration is passed to the recorder and also used as the shortest accepted
     * take; maxDuration caps the timer text and stops a recording that runs past it.
     */
    private val minDuration = 10000
    private val maxDuration = 90000

    init {
        binding.playerView.useController = false
        binding.playerView.player = player
        // If a playback is running it is stopped first, so recording and playback never overlap
        // from this tap. Recording is toggled only when the hosting context is a BaseActivity.
        binding.playerView.setOnClickListener {
            audioPlayer.takeIf { it?.isPlaying == true }?.let {
                binding.ivPlay.setImageResource(R.drawable.rm_ic48_play)
                stopAudition(it)
            }
            (context as? BaseActivity)?.apply {
                toggleRecord()
            }
        }

        player.apply {
            playWhenReady = true
            repeatMode = Player.REPEAT_MODE_ALL
            setMediaItem(
                MediaItem.fromUri(Uri.parse("android.resource://" + context.packageName + "/"))
            )
        }

        setVideoViewScale(1f)
        binding.tvRecordTips.text = getStr(R.string.my_recordings)

        binding.ivApplyBtn.setOnClickListener { onApplyBtnClick() }
        binding.ivPlay.setOnClickListener { onPlayBtnClick() }
    }


    private fun toggleRecord() {
        if (isRecordStarted) {
            stopRecord()
        } else {
            startRecord()
        }
    }

    @Volatile
    private var isRecordStarted = false

    @RequiresPermission("android.permission.RECORD_AUDIO")
    private fun startRecord() {
        // The flag is set before the recorder starts, so the first progress callback already reads
        // true.
        isRecordStarted = true
        binding.ivMic.visibility = View.GONE
        binding.ivPlay.visibility = View.GONE
        binding.ivApplyBtn.visibility = View.GONE
        binding.tvRecordTips.text = getStr(R.string.my_recordings)
        recordingLastUpdateTime = currentTime
        binding.tvRecordTime.text = formatTime(0)
        // Reset clears the previous take before a new one starts.
        audioRecorder.reset()
        // The second limit is Int.MAX_VALUE, so the cap on length comes from the maxDuration check
        // in the progress handler.
        audioRecorder.startRecord(minDuration, Int.MAX_VALUE, object : AudioRecorder.OnRecordCallback {

            override fun onRecordProgress(
                maxAmplitude: Double,
                recordTime: Int,
                recordRange: TimeRange,
            ): Boolean {
                val currTime = currentTime
                // The ms clock comes from nanoTime, so the throttle is not affected by changes to
                // the wall clock.
                if (currTime - recordingLastUpdateTime > 5) {
                    // Scale is 1 + amplitude / 200. Example: amplitude 100 gives 1.5, and silence
                    // gives 1.0.
                    handler.obtainMessage(
                        MESSAGE_RECORD_PROGRESS,
                        Pair(
                            recordTime,
                            (1 + maxAmplitude / AMPLITUDE_REFERENCE).toFloat()
                        )
                    ).sendToTarget()
                    currentRecordTime = recordTime
                    recordingLastUpdateTime = currTime
                }
                // After stopRecord clears the flag, this returns false on every later callback.
                return isRecordStarted
            }

            override fun onRecordDiscard(recordRange: TimeRange) {
                // Each callback only posts a message, so view and player changes happen on the
                // main looper whichever thread calls them.
                handler.obtainMessage(MESSAGE_RECORD_DISCARD, recordRange).sendToTarget()
            }

            override fun onRecordFinished(audioRecorder: AudioRecorder) {
                handler.obtainMessage(MESSAGE_RECORD_FINISHED).sendToTarget()
            }
        })
    }

    /**
     * Written by the progress callback and read by the handler, and updated only when a throttled
     * post goes out.
     */
    @Volatile
    private var currentRecordTime: Int = 0

    /**
     * Formats as minutes:seconds:centiseconds. Example: 75430 gives 01:15:43. The cap at 90000
     * keeps the minutes field at 01 or below, and 90000 itself gives 01:30:00.
     */
    private fun formatTime(time: Int): String {
        var time = time
        if (time > maxDuration) {
            time = maxDuration
        }
        return String.format(
            "%02d:%02d:%02d", time / 60000, time / 1000 % 60,
            time % 1000 / 10
        )
    }

    /**
     * Only the mic icon is restored here. The play and apply buttons return in the finished
     * handler, and only for a take of at least minDuration.
     */
    private fun stopRecord() {
        binding.ivMic.visibility = View.VISIBLE
        isRecordStarted = false
    }

    fun hasRecordAudio() = audioRecorder.hasRecordAudio()

    fun isRecording() = isRecordStarted

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        player.prepare()
    }

    @SuppressLint("SimpleDateFormat")
    internal fun getAudioFileName(): String {
        // The name has one-second resolution, so two saves in the same second share a file name.
        return "BoBaoRec_" + SimpleDateFormat("yyyy-MM-dd HH-mm-ss")
            .format(System.currentTimeMillis()) + ".wav"
    }

    private val currentTime: Long
        get() = System.nanoTime() / 1000000

    private fun onPlayBtnClick() {
        val audioPlayer = audioPlayer ?: return
        if (audioPlayer.isPlaying) {
            stopAudition(audioPlayer)
        } else {
            startAudition(audioPlayer)
        }
    }

    private fun setVideoViewScale(scale: Float) {
        // Values below 1 are ignored, so the video never shrinks below its normal size.
        if (scale < 1f) return
        binding.playerView.apply {
            scaleX = scale
            scaleY = scale
        }
    }

    override fun onCompletion() {
        handler.obtainMessage(MESSAGE_AUDITION_COMPLETE).sendToTarget()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        audioRecorder.release()
        // Player failures are swallowed here so the audio player is still released and the handler
        // still cleared.
        runCatching {
            player.stop()
            player.release()
        }
        audioPlayer?.release()
        // Pending messages are dropped so the handler does not run against released players after
        // detach.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            player.play()
        } else {
            player.pause()
        }
    }

    private fun startAudition(player: AudioPlayer) {
        binding.ivPlay.setImageResource(R.drawable.rm_ic24_edit_stop)
        player.start()
    }

    private fun stopAudition(player: AudioPlayer) {
        binding.ivPlay.setImageResource(R.drawable.rm_ic48_play)
        player.stop()
    }

    @SuppressLint("HandlerLeak")
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MESSAGE_AUDITION_COMPLETE -> {
                    binding.ivPlay.setImageResource(R.drawable.rm_ic20_play)
                    audioPlayer?.apply {
                        stop()
                    }
                }

                MESSAGE_RECORD_FINISHED -> {
                    setVideoViewScale(1f)
                    // A take shorter than minDuration leaves the play and apply buttons hidden,
                    // because startRecord hid them. The comparison uses the last throttled
                    // progress time.
                    if (currentRecordTime < minDuration) {
                        binding.tvRecordTips.text = getStr(R.string.my_recordings)
                        return
                    }
                    binding.tvRecordTips.text = getStr(R.string.start_recording)
                    binding.ivApplyBtn.visibility = View.VISIBLE
                    binding.ivPlay.visibility = View.VISIBLE
                    // only build a player when at least half a second was recorded
                    if (audioRecorder.numSamples >= audioRecorder.sampleRate / 2) {
                        audioPlayer?.apply {
                            release()
                        }
                        audioPlayer = AudioPlayer(
                            audioRecorder.getSamples(),
                            audioRecorder.sampleRate,
                            audioRecorder.channels,
                            audioRecorder.numSamples
                        )
                        audioPlayer?.setOnCompletionListener(this@CustomizeAudioRecordView)
                    }
                }

                MESSAGE_RECORD_DISCARD -> {
                    // The recorder reported a discarded range. The timer text goes back to zero
                    // and the recorder is reset.
                    showToast(R.string.duration)
                    binding.tvRecordTime.text = formatTime(0)
                    audioRecorder.reset()
                }

                MESSAGE_RECORD_PROGRESS -> {
                    // The pair holds the record time in ms and the view scale, as built in
                    // onRecordProgress.
                    val (recordTime, scale) = msg.obj as? Pair<*, *> ?: return
                    setVideoViewScale(scale as Float)
                    binding.tvRecordTime.text = formatTime(recordTime as Int)
                    // The recording is stopped once its time passes 90000 ms; the timer text stays
                    // capped at 01:30:00.
                    if (currentRecordTime > maxDuration) {
                        showToast(R.string.duration)
                        stopRecord()
                    }
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher, so a caller on the main thread is not blocked. An existing file
     * with the same name is reused rather than created again.
     */
    suspend fun writeAudioFile(context: Context) =
        withContext(Dispatchers.IO) {
            val tempAudioFile = File(context.cacheDir, getAudioFileName())
            if (!tempAudioFile.exists()) {
                tempAudioFile.createNewFile()
            }
            // Writes every recorded frame, from 0 to numFrames, into the file.
            audioRecorder.writeFile(tempAudioFile, 0, audioRecorder.numFrames)
            // The Uri is parsed from the plain filesystem path.
            Uri.parse(tempAudioFile.path)
        }

    companion object {
        /**
         * Divisor that turns max amplitude into the extra scale added to 1.
         */
        private const val AMPLITUDE_REFERENCE = 200
        private const val MESSAGE_RECORD_PROGRESS = 1
        private const val MESSAGE_RECORD_DISCARD = 2
        private const val MESSAGE_RECORD_FINISHED = 3
        private const val MESSAGE_AUDITION_COMPLETE = 4
    }
}
