/*
 * Plays a video from the URL passed in as an argument and lets the user either accept it, which
 * returns RESULT_OK, or back out. Player listener callbacks switch the play icon, mask and loading
 * indicator, and they feed the seek bar, except while a drag is in progress. The isSeek flag ties
 * the two listeners together: while it is set, progress callbacks stop moving the thumb, and the
 * time labels follow the user's drag instead. On a playback error the source is prepared again
 * after one second, up to MAX_RETRY_CNT times, and then a toast is shown. The player is released
 * in onStop when finishing, or otherwise in onDestroy, and hasReleasePlayer keeps the two paths
 * apart.
 */
package com.fenribex.ai.module.online.customize_avatar

import android.app.Activity
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.exoplayer2.video.VideoSize
import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.base.view.ViewBindingProvider
import com.fenribex.ai.module.common.extensions.argument
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.extensions.showToast
import com.fenribex.ai.module.common.extensions.toImmersive
import com.fenribex.ai.module.customize_avatar.databinding.ActivityQuickCustomizationAvatarSureBinding
import com.ws.libs.media.player.IPlayListener
import com.ws.libs.media.player.PlayerException
import java.text.SimpleDateFormat
import java.util.TimeZone

class CustomizeAvatarQuicklySureActivity : BaseActivity() {
    /**
     * Set from onStartTrackingTouch until onStopTrackingTouch, so that playback progress cannot
     * pull the thumb away from the user's finger.
     */
    private var isSeek = false
    /**
     * Read from the "ARG_KEY" argument, with an empty string as the default.
     */
    private val url by argument<String>("ARG_KEY", "")
    private val binding by ViewBindingProvider(ActivityQuickCustomizationAvatarSureBinding::class.java).also {
        setViewProvider(it)
    }
    override fun initView() {
        super.initView()
        toImmersive()
        binding.apply {
            backBtn.onLightClickListener {
                finish()
            }
            viewConfirm.onLightClickListener {
                setResult(Activity.RESULT_OK)
                finish()
            }
            ivPlay.setOnClickListener {
                play()
            }
            player.setOnClickListener {
                // Taps are ignored while the loading indicator is visible, so a buffering player
                // is not toggled.
                if (lvLoading.isVisible) return@setOnClickListener
                if (player.isPlaying) {
                    pause()
                } else {
                    play()
                }
            }
            player.setPlayListener(object : IPlayListener {
                override fun onStop() {
                    ivPlay.isVisible = true
                    lvLoading.isGone = true
                }

                override fun onVolumeChanged(volume: Float) {
                }

                override fun onPlay() {
                    viewMask.isGone = true
                    ivPlay.isGone = true
                    lvLoading.isGone = true
                }

                override fun onBuffing() {
                    ivPlay.isGone = true
                    lvLoading.isVisible = true
                }

                override fun onPause() {
                    viewMask.isVisible = true
                    ivPlay.isVisible = true
                    lvLoading.isGone = true
                    lvLoading.clearAnimation()
                }

                override fun onProgressChange(currentPosition: Long, duration: Long) {
                    if (!isSeek) {
                        // The position is in milliseconds, which matches seekBar.max set from
                        // duration in onPrepared.
                        seekBar.progress = currentPosition.toInt()
                    }
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                }

                override fun onPrepared() {
                    // The bar's range becomes the clip length in milliseconds, so each progress
                    // unit equals 1 ms.
                    seekBar.max = player.duration.toInt()
                }

                override fun onPlayerError(error: PlayerException) {
                    // Each error posts a retry 1000 ms later, and curRetryCnt is incremented
                    // inside that delayed block, so 20 retries take at least 20 seconds before the
                    // toast appears.
                    if (curRetryCnt < MAX_RETRY_CNT) {
                        baseHandler.postDelayed({
                            preparePlay()
                            curRetryCnt++
                        }, 1000L)
                    } else {
                        showToast(com.fenribex.ai.module.res.R.string.task_failed)
                    }
                }
            })
            seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Labels are updated only during a drag, because llProgress is shown only
                    // then.
                    if (isSeek) bar?.let {
                        tvPlayedProgress.text = transfMMtoNormal(bar.progress.toLong())
                        tvTotalProgress.text = transfMMtoNormal(player.duration)
                    }
                }
                override fun onStartTrackingTouch(bar: SeekBar?) {
                    isSeek = true
                    // The progress drawable is swapped for the length of the drag and restored in
                    // onStopTrackingTouch.
                    seekBar.progressDrawable = ContextCompat.getDrawable(this@CustomizeAvatarQuicklySureActivity, R.drawable.ic24_me)
                    llProgress.isVisible = true
                    tvPlayedProgress.text = transfMMtoNormal(player.currentPosition)
                    tvTotalProgress.text = transfMMtoNormal(player.duration)
                }

                override fun onStopTrackingTouch(bar: SeekBar?) {
                    isSeek = false
                    // Seeking happens once, on release, using the thumb's final value, rather than
                    // on every intermediate move.
                    player.seekTo(seekBar.progress.toLong())
                    llProgress.isGone = true
                    tvPlayedProgress.text = transfMMtoNormal(player.currentPosition)
                    tvTotalProgress.text = transfMMtoNormal(player.duration)
                    seekBar.progressDrawable = ContextCompat.getDrawable(this@CustomizeAvatarQuicklySureActivity, R.drawable.ic24_ins)
                }
            })

            play()
        }
    }

    /**
     * Set in onStop when finishing, so that onDestroy does not stop and release the player a
     * second time.
     */
    private var hasReleasePlayer = false
    override fun onDestroy() {
        super.onDestroy()
        if (!hasReleasePlayer) {
            binding.player.stop()
            binding.player.release()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.player.pause()
    }

    override fun onStop() {
        super.onStop()
        // isFinishing is true only when the activity is being closed, so a plain backgrounding
        // keeps the player for later.
        if (isFinishing) {
            hasReleasePlayer = true
            binding.player.stop()
            binding.player.release()
        }
    }

    private fun play() {
        if (url == null) {
            return
        }
        binding.player.apply {
            // A positive duration means a source is already prepared. If playback has reached the
            // end, it rewinds to 0 first so play restarts the clip; otherwise the URL is set and
            // prepared from scratch.
            if (duration > 0) {
                if (currentPosition >= duration) {
                    seekTo(0)
                }
                play()
            } else {
                setUrl(url!!)
                prepare()
                play()
            }
        }
    }

    companion object {
        /**
         * Upper limit on error-triggered re-prepares before giving up with a toast.
         */
        private const val MAX_RETRY_CNT = 20
    }

    private var curRetryCnt = 0
    /**
     * Unlike play, this always sets the URL and prepares again, which is what the error retry path
     * needs in order to rebuild the source.
     */
    private fun preparePlay() {
        if (url == null) {
            return
        }
        binding.player.apply {
            setUrl(url!!)
            prepare()
            play()
        }
    }

    // Formats a duration given in milliseconds
    private fun transfMMtoNormal(time: Long): String {
        // Durations of one hour or more get an hour field. For example, 3,725,000 ms gives
        // "01:02:05" and 65,000 ms gives "01:05"; UTC keeps the local time zone offset out of the
        // value.
        val mSimpleDateFormat = if (time >= 60 * 60 * 1000) {
            SimpleDateFormat("HH:mm:ss")
        } else {
            SimpleDateFormat("mm:ss")
        }
        mSimpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return mSimpleDateFormat.format(time)
    }

    private fun pause() {
        binding.player.apply {
            // Pausing only happens strictly between the start and the end. At position 0 or at the
            // end nothing is done, so the click handler's toggle becomes a no-op there.
            if (duration > 0 && currentPosition < duration && currentPosition > 0) {
                pause()
            }
        }
    }
}
