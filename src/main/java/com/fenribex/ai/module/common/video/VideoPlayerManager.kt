/*
 * Holds one process-wide ExoPlayer and one IPlayListener, and wraps basic playback control around
 * them. init must run first. Until it does, and again after release, control calls are silently
 * skipped through the null player, while getPlayer throws. The player listener set up in init
 * turns state, playing, error and volume changes into the simpler IPlayListener callbacks.
 * attachPlayerView and detachPlayerView let views share the single player one at a time.
 */
package com.fenribex.ai.module.common.video

import android.content.Context
import androidx.annotation.FloatRange
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.fenribex.ai.module.common.extensions.app
import com.ws.libs.media.player.IPlayListener
import com.ws.libs.media.player.PlayerException
import com.ws.libs.media.player.source.MediaSourceDelegate

object VideoPlayerManager {
    private val TAG = VideoPlayerManager::class.java.simpleName
    /**
     * This is the only player instance; it is null before init and after release.
     */
    private var exoPlayer: ExoPlayer? = null
    /**
     * Created on the first prepare call, using the application context.
     */
    private val mediaSourceDelegate by lazy { MediaSourceDelegate(app) }
    /**
     * The single receiver of forwarded events; setPlayListener replaces it, and release does not
     * clear it.
     */
    private var listener: IPlayListener? = null



    // 准备视频
    fun prepare(url: String) {
        // Replaces the current media with a source built from url. Playback then begins only if
        // playWhenReady is set or play is called.
        exoPlayer?.setMediaSource(mediaSourceDelegate.create(url))
        exoPlayer?.prepare()
    }

    // 从上一次播放位置继续播放
    fun play() {
        exoPlayer?.play()
    }

    // 暂停视频
    fun pause() {
        exoPlayer?.pause()
    }

    // 释放资源
    fun release() {
        exoPlayer?.release()
        // Nulling the field lets a later init build a fresh player.
        exoPlayer = null
    }

    fun removePlayListener() {
        listener = null
    }

    fun seekTo(positionMs: Long) {
        exoPlayer?.seekTo(positionMs)
    }

    fun setPlayListener(listener: IPlayListener) {
        this.listener = listener
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        exoPlayer?.playWhenReady = playWhenReady
    }

    fun attachPlayerView(playerView: StyledPlayerView) {
        // 设置播放器视图
        playerView.player = exoPlayer
    }

    fun detachPlayerView(playerView: StyledPlayerView) {
        // 移除播放器视图
        if (playerView.player == exoPlayer) {
            // 停止播放
            setPlayWhenReady(false)
            // 清除播放器视图
            playerView.player = null
            // 清空视频表面
            clearVideoSurface()
        }
    }

    fun clearVideoSurface() {
        exoPlayer?.clearVideoSurface()
    }

    fun getPlayer(): ExoPlayer {
        // Unlike the other methods, this throws instead of doing nothing when init has not run or
        // release was called.
        if (exoPlayer == null) throw IllegalStateException("Player not initialized")
        return exoPlayer!!
    }

    fun init(context: Context) {
        // Repeat calls are ignored while a player exists, and the application context keeps the
        // player from holding on to an Activity.
        if (exoPlayer == null) {
            exoPlayer = ExoPlayer.Builder(context.applicationContext).build().apply {
                addListener(object : Player.Listener {
                    //  以下为播放器监听器，用于处理播放状态的变化 (大部分可忽略)==>>>>
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        playbackStateChanged(playbackState)
                    }

                    override fun onEvents(player: Player, events: Player.Events) {
                        super.onEvents(player, events)
                    }

                    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                        super.onMediaItemTransition(mediaItem, reason)
                    }

                    override fun onPlayerError(error: PlaybackException) {
                        // Converts the error to PlayerException, using an empty message when the
                        // error has none.
                        listener?.onPlayerError(PlayerException(error.errorCode, error.errorCodeName, error.message ?: ""))
                    }

                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        isPlayingChanged(isPlaying)
                    }

                    override fun onIsLoadingChanged(isLoading: Boolean) {
                    }

                    override fun onDeviceVolumeChanged(deviceVolume: Int, muted: Boolean) {
                        super.onDeviceVolumeChanged(deviceVolume, muted)
                        deviceVolumeChanged(deviceVolume, (muted))
                    }

                    override fun onVideoSizeChanged(videoSize: VideoSize) {
                        super.onVideoSizeChanged(videoSize)
                    }
                    //  <<<<==以上为播放器监听器，用于处理播放状态的变化 (大部分可忽略)

                    override fun onVolumeChanged(volume: Float) {
                        // Player volume is passed on as is, and scaled device volume arrives on
                        // this same callback through deviceVolumeChanged.
                        listener?.onVolumeChanged(volume)
                        super.onVolumeChanged(volume)
                    }
                })
            }
        }
    }

    private fun isPlayingChanged(isPlaying: Boolean) {
        if (isPlaying) {
            listener?.onPlay()
        } else {
            // Ending or buffering also turns isPlaying false, and playbackStateChanged already
            // reports these as onStop or onBuffing, so onPause is sent only for other stops.
            if (exoPlayer?.playbackState == Player.STATE_ENDED) {
                return
            }
            if (exoPlayer?.playbackState == Player.STATE_BUFFERING) {// 缓冲中不回调暂停
                 return
            }

            listener?.onPause()
        }
    }

    private fun playbackStateChanged(playbackState: Int) {
        // Each state maps to at most one callback, and STATE_IDLE produces none.
        if (playbackState == Player.STATE_READY) {
            listener?.onPrepared()
        }
        if (playbackState == Player.STATE_ENDED) {
            listener?.onStop()
        }
        if (playbackState == Player.STATE_BUFFERING) {
            listener?.onBuffing()
        }
    }

    private fun deviceVolumeChanged(deviceVolume: Int, muted: Boolean) {
        val maxVolume = exoPlayer?.deviceInfo?.maxVolume ?: 0
        // Scales to 0..1: deviceVolume 5 with maxVolume 15 gives 0.33. When muted or when the max
        // is unknown (0), the result is 0, which also avoids dividing by zero.
        val volume = if (muted || maxVolume <= 0) 0f else deviceVolume.toFloat() / maxVolume
        listener?.onVolumeChanged(volume)
    }

    fun volume(@FloatRange(from = 0.0, to = 1.0) volume: Float) {
        exoPlayer?.volume = volume
    }

    /**
     * With the default, calling this with no argument turns looping off.
     */
    fun repeatMode(repeatMode: Int = Player.REPEAT_MODE_OFF) {
        exoPlayer?.repeatMode = repeatMode
    }
}
