/*
 * Plays inspiration-feed media through one shared video view and one shared audio player, both
 * built lazily by the `player` and `audioExoPlayer` getters and reused for every item. The video
 * `startPlay` moves the single video view into the given item's layout, resets it, binds a
 * listener that mirrors playback state onto that item's binding, then sets the URL and prepares.
 * The audio `startPlay` does the same for the audio delegate and its `flAudio` view. The stored
 * bindings, the seek-drag flag and the two players are shared state, and `onQUit` or `onClear`
 * drop them when the screen goes away.
 */
package com.fenribex.ai.module.inspiration.video

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.fenribex.ai.module.common.extensions.app
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.home.databinding.ViewAudioplayerBinding
import com.fenribex.ai.module.home.databinding.ViewVideoplayerBinding
import com.fenribex.ai.module.inspiration.feature.doubletap.DoubleTapLikeFeature
import com.fenribex.ai.module.inspiration.vm.INSPIRATIONTYPE
import com.fenribex.ai.module.res.R
import com.ws.libs.media.player.IPlayListener
import com.ws.libs.media.player.PlayerBox
import com.ws.libs.media.player.PlayerDelegate
import com.ws.libs.media.player.PlayerException
import com.ws.libs.media.player.formatErr
import com.ws.libs.media.player.formatMediaTime
import com.ws.libs.media.player.formatProgress
import com.ws.libs.media.player.isUnrecoverableErrorCode
import com.ws.libs.utils.corners
import app.log.LogFacade

/**
 * The object keeps views and bindings in static fields, so `onQUit` or `onClear` must run when the
 * host screen ends for them to be released.
 */
@SuppressLint("StaticFieldLeak")
object MediaPlayManager {
    internal var playerView: PlayerBox? = null

    /**
     * Set to true while the user drags a seek bar, which stops video progress callbacks from
     * overwriting the thumb; `seekTo` and `resetVideoPlayer` set it back to false.
     */
    var onStartTrackingTouch: Boolean = false

    private var audioDelegate: PlayerDelegate? = null

    /**
     * Builds the audio delegate on first read and caches it, so any read, even from a reset or
     * pause, creates one if none exists; it repeats the current track.
     */
    val audioExoPlayer: PlayerDelegate
        get() = audioDelegate ?: PlayerDelegate(app, 100).apply {
            player.repeatMode = Player.REPEAT_MODE_ONE
            audioDelegate = this
        }


    var viewAudioplayerBinding: ViewAudioplayerBinding? = null
    var viewVideoplayerBinding: ViewVideoplayerBinding? = null


    /**
     * Builds the video view on first read, filling its parent and fitting to width, and caches it
     * in `playerView`; after a release sets `playerView` to null, the next read creates a fresh
     * view.
     */
    val player: PlayerBox
        get() = playerView ?: PlayerBox(app).apply {
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setRepeatMode()
            scaleType = PlayerBox.FIT_WIDTH
            playerView = this
            // A tap toggles play and pause; `setGesture` later replaces this handler per item.
            onLightClickListener {
                play()
            }
        }

    /**
     * Pauses when playing, otherwise calls `replay()` to resume; it does nothing if no video view
     * exists.
     */
    private fun play() {
        playerView?.run {
            if (isPlaying) {
                pause()
            } else {
                replay()
            }
        }
    }

    private fun seekTo(progress: Int) {
        playerView?.run {
            onStartTrackingTouch = false
            // The seek bar's progress is taken as a percent of the duration, so progress 25 with a
            // duration of 200000 ms seeks to 50000 ms.
            seekTo((progress * 1.0 / 100 * duration).toLong())
            // A seek made while paused also starts playback.
            if (!isPlaying) play()
        }
    }

    /** Shows the play time, the seek bar's percentage and the length of a page's player. */
    private fun showProgress(tvPlayTime: TextView, sbPlayAudio: SeekBar, tvDuration: TextView, current: Long, duration: Long) {
        tvPlayTime.text = current.formatMediaTime()
        sbPlayAudio.progress = formatProgress(current, duration)
        tvDuration.text = duration.formatMediaTime()
    }

    /**
     * Pauses whichever player does not match the item type: music pauses video, image pauses both,
     * and any other type pauses audio.
     */
    fun fitType(type: INSPIRATIONTYPE) {
        when (type) {
            INSPIRATIONTYPE.MUSIC -> {
                playerView?.run {
                    if (isPlaying) {
                        pause()
                    }
                }
            }

            INSPIRATIONTYPE.IMAGE -> {
                if (audioExoPlayer.isPlaying) {
                    audioExoPlayer.pause()
                }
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
     * Runs `onQUit` first and then releases and forgets the audio delegate, so the next
     * `audioExoPlayer` read builds a new one.
     */
    fun onClear() {
        onQUit()
        playerView?.run {
            release()
            playerView = null
        }
        audioDelegate?.release()
        audioDelegate = null
    }

    /**
     * The bindings and the listener are cleared before the view is removed, so callbacks do not
     * touch an item that is leaving. The video view is then released and set to null, which leaves
     * it to be rebuilt by the next `player` read.
     */
    fun onQUit() {
        viewAudioplayerBinding = null
        viewVideoplayerBinding = null
        playerView?.setPlayListener(null)
        playerView?.parent?.run {
            (this as ViewGroup).removeView(playerView)
        }
        resetExoAudioPlayer()
        playerView?.release()
        playerView = null
    }


    fun pause() {
        pauseVideo()
        pauseAudio()

    }

    fun pauseAudio(auto: Boolean = true) {
        audioExoPlayer.pause()

    }

    fun pauseVideo(auto: Boolean = true) {
        playerView?.pause()
    }


    /**
     * Stops and releases the current video view without creating a new one; the next `player`
     * access builds a replacement.
     */
    fun resetAndInitPlayer() {
        LogFacade.debug("VideoPlayer", "resetVideoPlayer")
        playerView?.run {
            stop()
            release()
            playerView = null
        }
    }

    /**
     * Removes the audio listener before reset, so no callback fires against the old binding, then
     * resets the old item's `flAudio`.
     */
    fun resetExoAudioPlayer() {
        audioExoPlayer.setListener(null)
        audioExoPlayer.reset()
        viewAudioplayerBinding?.flAudio?.reset()
    }

    /**
     * Uses `player`, so it creates the view if needed, and restores the shared view's defaults
     * (transparent background, full volume, no corners, clickable), which an earlier item may have
     * changed. The binding set here is the one still stored from the previous item, because
     * `startPlay` stores the new binding only after this call.
     */
    fun resetVideoPlayer() {
        LogFacade.debug("VideoPlayer", "startPlay--resetVideoPlayer")
        player.apply {
            setPlayListener(null)
            reset()
            setBackgroundColor(Color.TRANSPARENT)
            volume = 1f
            corners(0f)
            isClickable = true
            setRepeatMode()
            attach()
            onStartTrackingTouch = false
        }
        viewVideoplayerBinding?.apply {
            ivPlayerBoxPlay.isVisible = false
            ivCover.isVisible = true
        }

    }

    /**
     * Resumes only when paused, so a second call does not restart the track.
     */
    fun reumePlayAudio() {
        LogFacade.debug("reumePlayAudio", "reumePlayAudio")
        audioExoPlayer?.run {
            if (!isPlaying) {
                replay()
            }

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


    /**
     * 设置双击点赞
     */
    fun setGesture(attachFeature: Boolean = true) {
        if (attachFeature) {
            LogFacade.debug("DoubleTapLikeFeature", "attachFeature")
            DoubleTapLikeFeature.attachFeature(player, doubleTapCallback = {
            }, clickCallback = { play() })
        } else {
            LogFacade.debug("DoubleTapLikeFeature", "onLightClick")
            player.setOnTouchListener(null)
            player.onLightClickListener {
                LogFacade.debug("DoubleTapLikeFeature", "onLightClick")
                play()
            }
        }
    }

    /**
     * Runs on prepare and on play. It hides the cover and `lv`, then brings back the full height
     * that `startPlay` cut to one pixel.
     */
    fun showVideo() {
        viewVideoplayerBinding?.ivCover?.isVisible = false
        viewVideoplayerBinding?.lv?.isVisible = false
        playerView?.let {
            // Assigning layoutParams back to itself makes the view lay out again with the new
            // height.
            it.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            it.layoutParams = it.layoutParams
        }
    }

    /**
     * `retry` is true only on the delayed second attempt made from `onPlayerError`, which limits
     * each URL to one automatic retry. `needCheckExist` is not read here.
     */
    fun startPlay(url: String?, binding: ViewVideoplayerBinding, retry: Boolean = false, needCheckExist: Boolean = false, attachFeature: Boolean = true) {
        LogFacade.debug("VideoPlayer", "startPlay--$url")
        // Reading `player` creates the view if needed, and the view is detached from the previous
        // item before it is added to this one.
        player.run {
            parent?.run {
                (this as ViewGroup).removeView(playerView)
            }
        }

        playerView?.let {
            it.layoutParams?.height = 1 // 先隐藏播放器，填充后再显示
            it.layoutParams = it.layoutParams
        }

        // Index 0 places the video under the binding's other children, such as the cover and the
        // play buttons.
        binding.root.addView(playerView, 0)

        resetVideoPlayer()
        setGesture(attachFeature)
        // An empty URL still leaves the view attached and reset, but it returns before the binding
        // is stored or a listener is set.
        if (url.isNullOrEmpty()) return
        LogFacade.debug("VideoPlayer", "startPlay--VideoView+$url")
        viewVideoplayerBinding = binding
        playerView?.let {
            it.setPlayWhenReady(true)
            it.setPlayListener(object : IPlayListener {
                override fun onProgressChange(current: Long, duration: Long) {
                    LogFacade.debug("VideoPlayer1", "onProgressChange")
                    // Progress is skipped during a drag so that the bar follows the finger, not
                    // the player.
                    if (!onStartTrackingTouch) binding.run { showProgress(tvPlayTime, sbPlayAudio, tvDuration, current, duration) }
                }

                override fun onVolumeChanged(volume: Float) {
                    LogFacade.debug("VideoPlaye1r", "onVolumeChanged")
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    LogFacade.debug("VideoPlayer1", "onVideoSizeChanged")
                }

                override fun onPlay() {
                    LogFacade.debug("VideoPlayer", "onPlay")
                    showVideo()
                    binding.apply {
                        ivPlayerBoxPlay.isVisible = false
                        ivPlay.setImageResource(R.drawable.rm_icon32_stop)
                        ivPlay.isEnabled = true
                    }
                }

                override fun onPause() {
                    LogFacade.debug("VideoPlayer", "onPause")
                    binding.ivPlayerBoxPlay.isVisible = true
                    binding.ivPlay.setImageResource(R.drawable.rm_icon32_play)
                    binding.ivPlay.isEnabled = true
                }

                override fun onStop() {
                    LogFacade.debug("VideoPlayer", "onStop")
                    binding.ivPlayerBoxPlay.isVisible = true
                    binding.ivPlay.setImageResource(R.drawable.rm_icon32_play)
                    binding.ivPlay.isEnabled = true
                }

                override fun onPrepared() {
                    LogFacade.debug("VideoPlayer", "onPrepared")
                    showVideo()
                }

                // While buffering, the play button is disabled and shows the play icon; `onPlay`,
                // `onPause`, `onStop` or an error enables it again.
                override fun onBuffing() {
                    LogFacade.error("VideoPlayer", "onBuffing")
                    binding.lv.isVisible = false
                    binding.ivPlayerBoxPlay.isVisible = false
                    binding.ivPlay.setImageResource(R.drawable.rm_icon32_play)
                    binding.ivPlay.isEnabled = false

                }

                override fun onPlayerError(error: PlayerException) {
                    LogFacade.error("VideoPlayer", "onPlayerError: ${error.formatErr()}")
                    if (!retry) {
                        // On an unrecoverable code the broken view is detached and released, so
                        // the retried `startPlay` builds a new one through `player`.
                        if (isUnrecoverableErrorCode(error.code)) {
                            (it.parent as? ViewGroup)?.removeView(it)
                            resetAndInitPlayer()
                        }
                        // runCatching keeps an exception in the delayed retry from reaching the
                        // main looper. The retry is skipped once another item (or onQUit) has
                        // taken the player.
                        binding.root.postDelayed({ if (viewVideoplayerBinding === binding) runCatching { startPlay(url, binding, true) } }, 500)
                    }
                    // The cover comes back on every error, including the retry's own, and the play
                    // button is enabled again.
                    binding.apply {
                        ivCover.isVisible = true
                        lv.isVisible = false
                        ivPlay.setImageResource(R.drawable.rm_icon32_play)
                        ivPlay.isEnabled = true
                    }
                }
            })
            // The listener and play-when-ready are set before `setUrl` and `prepare`, so the first
            // callbacks reach this binding.
            it.setUrl(url)
            it.prepare()
        }

        binding.ivPlayerBoxPlay.onLightClickListener {
            play()
        }
        binding.sbPlayAudio.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                onStartTrackingTouch = true
            }

            // Seeks only if a drag started on this bar; `seekTo` clears the flag.
            override fun onStopTrackingTouch(sk: SeekBar?) {
                if (onStartTrackingTouch && sk != null) seekTo(sk.progress)
            }
        })

    }


    /**
     * Resets the previous track and its `flAudio` first. An empty URL returns before the binding
     * is stored, so that item shows no playback.
     */
    fun startPlay(url: String?, binding: ViewAudioplayerBinding, attachFeature: Boolean = true) {
        LogFacade.debug("AudioPlayer", "startPlay--$url")
        resetExoAudioPlayer()
        if (url.isNullOrEmpty()) return
        LogFacade.debug("AudioPlayer", "startPlay--+$url")
        viewAudioplayerBinding = binding
        binding.run {
            flAudio.play()
            if (attachFeature) {
                // The double tap is handled by the feature with an empty callback, and the single
                // tap toggles the shared audio delegate.
                DoubleTapLikeFeature.attachFeature(flAudio, doubleTapCallback = {

                }, clickCallback = {
                    LogFacade.debug("AudioPlayer", "onLightClickListener")
                    if (audioExoPlayer.isPlaying) {
                        audioExoPlayer.pause()
                    } else {
                        audioExoPlayer.replay()
                    }
                })
            } else {
                flAudio.onLightClickListener {
                    LogFacade.debug("AudioPlayer", "onLightClickListener")
                    if (audioExoPlayer.isPlaying) {
                        audioExoPlayer.pause()
                    } else {
                        audioExoPlayer.replay()
                    }
                }
            }

            // As with video, play-when-ready and the listener are set before the URL and
            // `prepare`, so playback starts on its own and early callbacks reach this item's
            // `flAudio` and progress views.
            audioExoPlayer.setPlayWhenReady(true)
            audioExoPlayer.setListener(object : IPlayListener {
                override fun onProgressChange(current: Long, duration: Long) {
                    LogFacade.debug("AudioPlayer1", "onProgressChange")
                    showProgress(tvPlayTime, sbPlayAudio, tvDuration, current, duration)
                }

                override fun onVolumeChanged(volume: Float) {
                    LogFacade.debug("AudioPlayer1", "onVolumeChanged")
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    LogFacade.debug("AudioPlayer1", "onVideoSizeChanged")
                }

                override fun onPlay() {
                    LogFacade.debug("AudioPlayer", "onPlay")
                    flAudio.play()
                }

                override fun onPause() {
                    LogFacade.debug("AudioPlayer", "onPause")
                    flAudio.stop()
                }

                // Stop and error both stop `flAudio` and call `showPlayIcon(false)`, while pause
                // only stops it.
                override fun onStop() {
                    flAudio.stop()
                    flAudio.showPlayIcon(false)
                }

                override fun onBuffing() {
                    LogFacade.error("AudioPlayer", "onBuffing")
                }

                override fun onPrepared() {
                    LogFacade.debug("AudioPlayer", "onPrepared")
                    flAudio.play()
                }

                override fun onPlayerError(error: PlayerException) {
                    LogFacade.error("AudioPlayer", error.formatErr())
                    flAudio.stop()
                    flAudio.showPlayIcon(false)
                }

            })
            audioExoPlayer.setUrl(url)
            audioExoPlayer.prepare()
        }
    }
}
