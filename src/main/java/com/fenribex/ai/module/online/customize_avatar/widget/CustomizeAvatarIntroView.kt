/*
 * Plays an intro video with a tap-toggled control overlay, a seek bar and time labels. Playback
 * goes through playVideo, which resumes, restarts from the start at the end, or loads introUrl
 * when no clip is loaded; attaching to the window loads it without starting. The player's listener
 * callbacks set which icons, loading view and overlay are visible, and onPlay shows the overlay,
 * then hides it after 2000 ms through hideRunnable on a main-looper handler. isSeek stops progress
 * updates from moving the seek bar while it is dragged, and detaching cancels the hide and stops
 * and releases the player.
 */
package com.fenribex.ai.module.online.customize_avatar.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.video.VideoSize
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.customize_avatar.databinding.ItemCustomizeAvatarIntroBinding
import com.fenribex.ai.module.res.R
import com.ws.libs.media.player.IPlayListener
import com.ws.libs.media.player.PlayerException
import com.ws.libs.utils.corners
import com.ws.libs.utils.getDpf
import java.text.DecimalFormat
import java.text.NumberFormat

class CustomizeAvatarIntroView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding = ItemCustomizeAvatarIntroBinding.inflate(LayoutInflater.from(context), this)

    private var autoPlay = false

    // true while the user drags the seek bar, so progress updates don't fight the drag
    private var isSeek = false

    /**
     * Posted 2000 ms after the overlay is shown and removed before each new show or manual toggle,
     * so only the latest show schedules a hide.
     */
    private val hideRunnable = Runnable {
        binding.clOperator.visibility = GONE
        binding.clOperatorBg.visibility = GONE
    }

    init {
        binding.player.corners(12.getDpf())
        binding.player.setPlayerBackground(R.drawable.ic32_redraw)
        binding.player.setOnClickListener {
            onPlayBtnClick.invoke()
            playVideo()
        }
        binding.ivBottomPlay.setOnClickListener {
            onPlayBtnClick.invoke()
            playVideo()
        }
        binding.ivBottomPause.setOnClickListener {
            binding.player.pause()
        }

        binding.player.setOnClickListener {
            // Tapping the player toggles the overlay; removing the pending hide first keeps an
            // older timer from hiding an overlay that was just shown again.
            handler.removeCallbacks(hideRunnable)
            if (binding.clOperator.visibility == VISIBLE) {
                binding.clOperator.visibility = GONE
                binding.clOperatorBg.visibility = GONE
            } else {
                binding.clOperator.visibility = VISIBLE
                binding.clOperatorBg.visibility = VISIBLE
                handler.postDelayed(hideRunnable, 2000)
            }
        }

        binding.player.setPlayListener(object :
            com.ws.libs.media.player.IPlayListener {
            override fun onBuffing() {
                binding.ivPlay.visibility = GONE
                binding.lvLoading.visibility = VISIBLE
                binding.clOperator.visibility = GONE
                binding.clOperatorBg.visibility = GONE
            }

            override fun onPause() {
                binding.lvLoading.visibility = GONE
                binding.ivPlay.visibility = GONE
                binding.ivBottomPause.visibility = INVISIBLE
                binding.ivBottomPlay.visibility = VISIBLE
            }

            override fun onPlay() {
                binding.lvLoading.visibility = GONE
                binding.ivPlay.visibility = GONE
                binding.ivBottomPause.visibility = VISIBLE
                binding.ivBottomPlay.visibility = INVISIBLE
                handler.removeCallbacks(hideRunnable)
                binding.clOperator.visibility = VISIBLE
                binding.clOperatorBg.visibility = VISIBLE
                handler.postDelayed(hideRunnable, 2000)
            }

            override fun onPlayerError(error: PlayerException) {
            }

            override fun onPrepared() {
                binding.lvLoading.visibility = GONE
                binding.ivPlay.visibility = VISIBLE
                binding.clOperator.visibility = GONE
                binding.clOperatorBg.visibility = GONE
                if (autoPlay) playVideo()
            }

            @SuppressLint("SetTextI18n")
            override fun onProgressChange(current: Long, duration: Long) {
                if (isSeek) return
                // Progress is a 0-100 percentage; for example current 75500 ms of 150000 ms gives
                // 50, "01:15" and "02:30".
                binding.seekBar.progress = (current * 1.0 / duration * 100).toInt()

                // Both labels use whole seconds with two-digit fields, so minutes above 99 print
                // with more digits.
                val numberFormat: NumberFormat = DecimalFormat("00")
                var currentSecond = numberFormat.format((current / 1000) % 60)
                var currentMinute = numberFormat.format((current / 1000) / 60)

                binding.tvCurrent.text = "$currentMinute:$currentSecond"

                var durationSecond = numberFormat.format((duration / 1000) % 60)
                var durationMinute = numberFormat.format((duration / 1000) / 60)

                binding.tvDuration.text = "$durationMinute:$durationSecond"

            }

            override fun onStop() {
                binding.lvLoading.visibility = GONE
                binding.ivPlay.visibility = GONE
                binding.ivBottomPause.visibility = INVISIBLE
                binding.ivBottomPlay.visibility = VISIBLE
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
            }

            override fun onVolumeChanged(volume: Float) {
            }

        })

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isSeek = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Maps the 0-100 bar back to milliseconds: progress 50 of a 150000 ms clip seeks
                // to 75000. isSeek is cleared only after the seek, so progress updates resume
                // afterwards.
                binding.player.seekTo((binding.seekBar.progress * 1.0 / 100 * binding.player.duration).toLong())
                isSeek = false
            }
        })

        binding.ivPlay.onLightClickListener {
            playVideo()
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // false loads the clip without starting it when nothing is loaded yet; with a clip already
        // loaded, the first two branches of playVideo still play it.
        playVideo(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Cancels a pending hide so the runnable does not touch the view after detach, then stops
        // and releases the player.
        handler.removeCallbacks(hideRunnable)
        binding.player.stop()
        binding.player.release()
    }

    var onPlayBtnClick: () -> Unit = { }

    /**
     * Setting a URL loads, prepares and starts it at once, whether or not the view is showing; the
     * default is INTRO_URL.
     */
    var introUrl: String = INTRO_URL
        set(value) {
            field = value
            binding.player.setUrl(value)
            binding.player.prepare()
            binding.player.play()
        }

    fun pauseVideo() {
        if (binding.player.isPlaying) {
            binding.player.pause()
        }
    }

    fun playVideo(isPlay: Boolean = true) {
        // A clip at or past its end, e.g. position 150000 of duration 150000, is rewound to 0
        // before playing; the duration > 0 check sends an unloaded player to the else branch.
        if ((binding.player.currentPosition >= binding.player.duration) && binding.player.duration > 0) {
            binding.player.seekTo(0)
            binding.player.play()
        } else if (binding.player.duration > 0 && binding.player.currentPosition < binding.player.duration) {
            binding.player.play()
        } else {
            // Reached only while duration is not positive, so this branch loads introUrl only
            // before a clip is loaded.
            binding.player.setUrl(introUrl)
            binding.player.prepare()
            // isPlay matters only in this branch: false prepares the clip without playing it.
            if (isPlay) {
                binding.player.play()
            }
        }
    }

    companion object {
        private const val INTRO_URL =
            "https://media.example/videos/web-tutorial/ai-avatar-customization-introduce-for-web2.mp4"
    }
}
