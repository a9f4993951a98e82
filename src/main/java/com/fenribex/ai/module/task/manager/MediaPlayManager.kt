/*
 * Keeps one shared video view and one shared looping audio player for the whole process, and moves
 * them between item layouts. startPlay attaches the player to a binding and resets it, then
 * installs a listener that drives that binding's cover, loader and play buttons, then sets the URL
 * and prepares. The bindings it remembers let a repeat audio call on the same layout resume
 * instead of restarting, and let a delayed video retry see whether another layout has taken the
 * player. onQUit detaches and resets both players and forgets the bindings, keeping the audio
 * delegate; onClear also releases both, so each is rebuilt on next access.
 */
package com.fenribex.ai.module.task.manager

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.log.LogFacade
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.fenribex.ai.module.common.extensions.app
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.common.video.updateWatermarkPosition
import com.fenribex.ai.module.res.R
import com.fenribex.ai.module.task.databinding.LayoutAudioPlayerBinding
import com.fenribex.ai.module.task.databinding.LayoutVideoPlayerBinding
import com.ws.libs.media.player.IPlayListener
import com.ws.libs.media.player.PlayerBox
import com.ws.libs.media.player.PlayerDelegate
import com.ws.libs.media.player.PlayerException
import com.ws.libs.media.player.formatErr

object MediaPlayManager {

    /**
     * Backing field for audioExoPlayer; null until first access and again after onClear.
     */
    private var audioDelegate: PlayerDelegate? = null

    /**
     * Created on first use (again after onClear) and set to REPEAT_MODE_ALL, so audio loops until
     * paused.
     */
    val audioExoPlayer: PlayerDelegate
        get() = audioDelegate ?: PlayerDelegate(app, 100).apply {
            player.setRepeatMode(Player.REPEAT_MODE_ALL)
            audioDelegate = this
        }

    /**
     * Layout that currently owns the audio player; startPlay compares its root with the incoming
     * binding to decide between resuming and restarting.
     */
    @SuppressLint("StaticFieldLeak")
    var viewAudioplayerBinding: LayoutAudioPlayerBinding? = null

    /**
     * Layout that currently hosts the video view; the delayed retry in onPlayerError checks
     * identity against this before restarting.
     */
    var viewVideoplayerBinding: LayoutVideoPlayerBinding? = null

    /**
     * The single PlayerBox, created lazily by getPlayer and dropped by onQUit so the next
     * getPlayer builds a fresh one.
     */
    private var playerView: PlayerBox? = null

    /**
     * Limits the automatic video restart to one per session; cleared only through resetRetry,
     * which onQUit calls.
     */
    private var retry: Boolean = false

    /**
     * Public flag cleared whenever the video player is reset.
     */
    var onStartTrackingTouch = false

    /**
     * Toggle used by both the player's own click and the overlay play icon; a no-op when no video
     * view exists.
     */
    private fun play() {
        playerView?.run {
            if (isPlaying) pause() else replay()
        }
    }

    private fun seekTo(progress: Int) {
        playerView?.run {
            onStartTrackingTouch = false
            seekTo(((progress) * 1.0 / 100 * duration).toLong())
            if (!isPlaying) play()
        }
    }

    // 0: pause both players, 1: pause video only, otherwise pause audio only
    fun fitType(type : Int) {
        // Reading audioExoPlayer here creates the audio delegate if none exists yet, so types 0
        // and other values always have a player to check.
        when (type) {
            0 -> {
                if (audioExoPlayer.isPlaying) {
                    audioExoPlayer.pause()
                }

                if (playerView?.isPlaying == true) {
                    playerView?.pause()
                }
            }
            1 -> {
                if (playerView?.isPlaying == true) {
                    playerView?.pause()
                }
            }
            else -> {
                if (audioExoPlayer.isPlaying) {
                    audioExoPlayer.pause()
                }
            }
        }
    }

    /**
     * Lazily builds the video view sized to fill its parent, with repeat mode and width fitting
     * set and a click that toggles playback.
     */
    fun getPlayer(): PlayerBox {
        var player = playerView
        if (player == null) {
            player = PlayerBox(app, null, 0, false).apply {
                layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setRepeatMode()
                scaleType = PlayerBox.FIT_WIDTH
                onLightClickListener {
                    this@MediaPlayManager.play()
                }
            }
            playerView = player
        }
        return playerView!!
    }

    fun onClear() {
        // Captured first because onQUit nulls playerView, and the view still has to be released
        // afterwards.
        val player = playerView
        onQUit()

        player?.release()
        // Dropping the delegate after release makes the audioExoPlayer getter build a new, looping
        // one on next use.
        audioDelegate?.release()
        audioDelegate = null
    }

    fun onQUit() {
        viewAudioplayerBinding = null
        viewVideoplayerBinding = null
        // The listener is removed before the view leaves its parent, so later callbacks cannot
        // write into the bindings being forgotten here.
        playerView?.setPlayListener(null)
        playerView?.parent?.run {
            (this as ViewGroup).removeView(playerView)
        }
        resetExoAudioPlayer()
        resetVideoPlayer()
        resetRetry()
        // Cleared last because resetVideoPlayer above goes through getPlayer and still needs the
        // existing view.
        playerView = null
    }

    fun pause() {
        pauseVideo()
        pauseAudio()
    }

    fun pauseAudio(auto: Boolean = true) {
        audioExoPlayer?.pause()
    }

    fun pauseVideo(auto: Boolean = true) {
        playerView?.pause()
    }

    /**
     * Stops and releases the video view but keeps the reference in playerView.
     */
    fun resetAndInitPlayer() {
        playerView?.stop()
        playerView?.release()
    }

    fun resetExoAudioPlayer() {
        audioExoPlayer?.setListener(null)
        audioExoPlayer?.reset()
        // Also returns the owning layout's audio indicator to its idle state.
        viewAudioplayerBinding?.flAudio?.reset()
    }

    fun resetRetry() {
        retry = false
    }

    fun resetVideoPlayer() {
        // getPlayer creates the view if none exists, so this never skips the reset.
        getPlayer().setPlayListener(null)
        getPlayer().reset()
        onStartTrackingTouch = false
        viewVideoplayerBinding?.apply {
            // Restores the idle look: cover shown, overlay play icon hidden until playback pauses
            // or stops.
            ivPlayerBoxPlay.visibility = View.GONE
            ivCover.visibility = View.VISIBLE
        }
    }

    fun reumePlayAudio() {
        LogFacade.debug("reumePlayAudio", "reumePlayAudio")
        // Only replays when paused or stopped, so calling this during playback changes nothing.
        if (audioExoPlayer?.isPlaying == false) {
            audioExoPlayer?.replay()
        }
    }

    fun reumePlayMusic() {
        reumePlayAudio()
    }

    fun reumePlayVideo() {
        LogFacade.debug("VideoPlayer", "reumePlayVideo")
        playerView?.run {
            if (!isPlaying) {
                replay()
            }
        }
    }

    fun startPlay(url: String?, binding: LayoutVideoPlayerBinding) {
        LogFacade.debug("VideoPlayer", "startPlay--$url")
        if (binding.root == viewVideoplayerBinding?.root) {
            reumePlayVideo()
        }
        LogFacade.debug("VideoPlayer", "startPlay--addVideoView")
        // The one shared view is detached from whatever layout held it, then inserted at index 0
        // so the binding's cover, loader and buttons are drawn above it.
        getPlayer().parent?.run {
            (this as ViewGroup).removeView(playerView)
        }
        binding.root.addView(getPlayer(),0)
        resetVideoPlayer()

        // With no URL the view stays attached and reset, and viewVideoplayerBinding keeps pointing
        // at the previous layout.
        if (url.isNullOrEmpty())
            return

        LogFacade.debug("VideoPlayer", "startPlay--VideoView+$url")
        viewVideoplayerBinding = binding

        getPlayer()?.run {
            setPlayWhenReady(true)
            setPlayListener(object : IPlayListener {
                // While buffering, the loader and overlay icon are hidden and the play button is
                // disabled, so taps are ignored until play, pause, stop or error.
                override fun onBuffing() {
                    LogFacade.error("VideoPlayer", "onBuffing")
                    binding.lv.visibility = View.GONE
                    binding.ivPlayerBoxPlay.visibility = View.GONE
                    binding.ivPlay.run {
                        setImageResource(R.drawable.rm_icon32_play)
                        isEnabled = false
                    }

                }

                override fun onPause() {
                    LogFacade.debug("VideoPlayer", "onPause")
                    binding.ivPlayerBoxPlay.visibility = View.VISIBLE
                    binding.ivPlay.run {
                        setImageResource(R.drawable.rm_icon32_play)
                        isEnabled = true
                    }
                }

                // First frame playing: the cover is hidden and the button switches to the stop
                // icon.
                override fun onPlay() {
                    LogFacade.debug("VideoPlayer", "onPlay")
                    binding.ivCover.visibility = View.GONE
                    binding.ivPlayerBoxPlay.visibility = View.GONE
                    binding.ivPlay.run {
                        setImageResource(R.drawable.rm_icon32_stop)
                        isEnabled = true
                    }
                }

                override fun onPlayerError(playerException: PlayerException) {
                    LogFacade.error("VideoPlayer", playerException.formatErr())
                    // The first error schedules one restart through startPlay after 500 ms. retry
                    // becomes true only if that call returns without throwing. Later errors just
                    // show the cover. The restart is skipped once another binding (or onQUit) has
                    // taken the player.
                    if (!retry) {
                        // When the error carries a cause, the view is stopped and released before
                        // the restart is scheduled.
                        if (playerException.cause != null) {
                            resetAndInitPlayer()
                        }
                        playerView?.postDelayed({
                            if (viewVideoplayerBinding !== binding) return@postDelayed
                            runCatching {
                                startPlay(url, binding)
                                retry = true
                            }
                        }, 500)
                    }
                    // Runs for every error, retried or not, so the layout always falls back to its
                    // cover with an enabled play button.
                    binding.ivCover.visibility = View.VISIBLE
                    binding.lv.visibility = View.GONE
                    binding.ivPlay.run {
                        setImageResource(R.drawable.rm_icon32_play)
                        isEnabled = true
                    }
                }

                override fun onPrepared() {
                    LogFacade.debug("VideoPlayer", "onPrepared")
                    binding.ivCover.visibility = View.GONE
                    binding.lv.visibility = View.GONE
                }

                override fun onProgressChange(current: Long, duration: Long) {}


                override fun onStop() {
                    LogFacade.debug("VideoPlayer", "onStop")
                    binding.ivPlayerBoxPlay.visibility = View.VISIBLE
                    binding.ivPlay.run {
                        setImageResource(R.drawable.rm_icon32_play)
                        isEnabled = true
                    }
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    // Repositions the watermark for the new frame dimensions.
                    playerView?.updateWatermarkPosition(videoSize)
                }

                override fun onVolumeChanged(volume: Float) {}
            })
            setUrl(url)
            prepare()
        }

        // The overlay icon, shown on pause and stop, toggles through the same play() as a tap on
        // the video itself.
        binding.ivPlayerBoxPlay.onLightClickListener {
            play()
        }
    }

    fun startPlay(url: String?, binding: LayoutAudioPlayerBinding) {
        LogFacade.debug("AudioPlayer", "startPlay--$url")
        // The same layout tapped again only resumes, leaving the URL, listener and position
        // untouched.
        if (binding.root == viewAudioplayerBinding?.root) {
            reumePlayAudio()
            return
        }

        LogFacade.debug("AudioPlayer", "startPlay--addVideoView")

        // Runs while viewAudioplayerBinding still holds the previous layout, so that layout's
        // indicator is reset before ownership moves.
        resetExoAudioPlayer()
        // With no URL the old binding stays recorded while the player is already reset.
        if (url.isNullOrEmpty())
            return

        LogFacade.debug("AudioPlayer", "startPlay--+$url")
        viewAudioplayerBinding = binding
        // The indicator is switched to playing before prepare, so the layout reacts at once;
        // onPrepared and onPlay repeat this once the player catches up.
        binding.flAudio.play()
        binding.flAudio.onLightClickListener {
            LogFacade.debug("AudioPlayer", "onLightClickListener")
            if (audioExoPlayer?.isPlaying == true) audioExoPlayer?.pause() else audioExoPlayer?.replay()
        }

        audioExoPlayer?.run {
            setPlayWhenReady(true)
            setListener(object : IPlayListener {
                override fun onBuffing() {
                    LogFacade.error("AudioPlayer", "onBuffing")
                }

                override fun onPause() {
                    LogFacade.debug("AudioPlayer", "onPause")
                    binding.flAudio.stop()
                }

                override fun onPlay() {
                    LogFacade.debug("AudioPlayer", "onPlay")
                    binding.flAudio.play()
                }

                // Unlike video, an audio error is not retried; the indicator simply stops without
                // the play icon.
                override fun onPlayerError(playerException: PlayerException) {
                    LogFacade.error("AudioPlayer", playerException.formatErr())
                    binding.flAudio.stop()
                    binding.flAudio.showPlayIcon(false)
                }

                override fun onPrepared() {
                    LogFacade.debug("AudioPlayer", "onPrepared")
                    binding.flAudio.play()
                }

                override fun onProgressChange(current: Long, duration: Long) {}


                override fun onStop() {
                    binding.flAudio.stop()
                    binding.flAudio.showPlayIcon(false)
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                }

                override fun onVolumeChanged(volume: Float) {}
            })
            setUrl(url)
            prepare()
        }
    }
}
