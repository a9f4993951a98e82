/*
 * Wraps one ExoPlayer behind IPlayer, built by PlayerOptimize.configCreate when isUseOptimize is
 * set or by a default builder otherwise. Callers give a source with setUri or setUrl, which record
 * the URI and hand the player a source made by MediaSourceDelegate, then call prepare and play.
 * The inner CommonListener, registered in init, turns player callbacks into IPlayListener calls.
 * ProgressRunnable, posted on the main-thread handler, reports position every updateDelayTime ms
 * while playing. After an HTTP 416 the source is rebuilt once, guarded by sourceRecoveryAttempted,
 * which is cleared by a new source or on reaching READY.
 */
package com.ws.libs.media.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import app.log.LogFacade
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.video.VideoSize
import com.ws.libs.media.player.source.MediaSourceDelegate

/**
 * exo 播放器定义
 *
 */
class PlayerDelegate(
    context: Context,
    private val updateDelayTime: Long = 1000L,
    val isUseOptimize: Boolean = true
) :
    IPlayer {
    /**
     * Declared lazy, but the init block adds a listener to it, so the player is built as soon as
     * the delegate is constructed.
     */
    private val exoPlayer: ExoPlayer by lazy {
        if (isUseOptimize) {
            PlayerOptimize.configCreate(context)
        } else {
            ExoPlayer.Builder(context).build()
        }
    }
    private val commonListener = CommonListener()
    /**
     * URI most recently given to setUri or setUrl, used by recoverFromSourceError to rebuild the
     * source; null until a source has been set.
     */
    private var lastSourceUri: Uri? = null
    /**
     * Limits 416 recovery to one try; cleared by setUri, setUrl and each transition to READY.
     */
    private var sourceRecoveryAttempted = false
    private val mediaSourceDelegate by lazy { MediaSourceDelegate(context) }
    private var listener: IPlayListener? = null
    /**
     * Runs the progress loop and receives media-source load events on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Adds a listener straight to the player, next to CommonListener; its callbacks do not pass
     * through the IPlayListener.
     */
    fun addPlayListener(listener: Player.Listener) {
        exoPlayer.addListener(listener)
    }

    override val currentPosition: Long get() {
        return exoPlayer.currentPosition
    }

    override val duration: Long get() {
        return exoPlayer.duration
    }

    fun getListener() = listener

    val player: Player get() = exoPlayer

    private var mediaItem: MediaItem? = null
    /**
     * Returns the URI recorded by the last setUri or setUrl, or Uri.EMPTY if none was set or the
     * item has no local configuration.
     */
    fun getUri(): Uri {
        mediaItem?.let {
            return it.localConfiguration?.uri ?: Uri.EMPTY
        }
        return Uri.EMPTY
    }

    override var volume: Float get() {
        return exoPlayer.volume
    } set(value) {
        exoPlayer.volume = value
    }

    override var isDeviceMute: Boolean get() {
        return exoPlayer.isDeviceMuted
    } set(value) {
        // Errors from setDeviceMuted are printed and swallowed, so this setter does not throw.
        try {
            exoPlayer.setDeviceMuted(value)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override val isLoading: Boolean get() {
        return exoPlayer.isLoading
    }

    override var isLooper: Boolean get() {
        // Reads true for both REPEAT_MODE_ONE and REPEAT_MODE_ALL, while the setter only writes
        // ONE or OFF.
        return exoPlayer.repeatMode == Player.REPEAT_MODE_ONE || exoPlayer.repeatMode == Player.REPEAT_MODE_ALL
    } set(value) {
        exoPlayer.repeatMode = if (value) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    override val isPlaying: Boolean get() {
        return exoPlayer.isPlaying
    }

    /**
     * 是否处于错误状态
     */
    fun isStateError(): Boolean {
        // Returns false when there is no error; otherwise only the codes listed in
        // isUnrecoverableErrorCode count, so a network error reads false.
        val error = player.playerError ?: return false
        return isUnrecoverableError(error)
    }

    override fun pause() {
        exoPlayer.pause()
    }

    override fun play() {
        exoPlayer.play()
    }

    override fun prepare() {
        exoPlayer.prepare()
    }

    override fun release() {
        // The surface is detached before release, and the pending progress callback is removed so
        // the loop stops posting updates.
        exoPlayer.clearVideoSurface()
        exoPlayer.setVideoSurface(null)
        exoPlayer.release()
        mainHandler.removeCallbacks(progressRunnable)
    }

    override fun replay() {
        // From ENDED it seeks to 0, from IDLE it prepares again; in BUFFERING or READY it only
        // calls play.
        if (player.playbackState == Player.STATE_ENDED) {
            seekTo(0)
        } else if (player.playbackState == Player.STATE_IDLE) {
            prepare()
        }
        play()
    }

    override fun reset() {
        // Leaves the player idle with no media; lastSourceUri and mediaItem keep their values, so
        // getUri still returns the old URI.
        exoPlayer.clearMediaItems()
        exoPlayer.stop()
    }

    fun resetForReuse(context: Context, updateDelayTime: Long, useOptimize: Boolean) {
        // Puts looping off, volume back to 1 and drops the IPlayListener; the source, player and
        // progress state are left unchanged.
        isLooper = false
        if (volume != 1f) {
            volume = 1f
        }
        listener = null
    }

    override fun seekTo(position: Long) {
        exoPlayer.seekTo(position)
    }

    /**
     * 设置播放监听
     */
    fun setListener(listener: IPlayListener?) {
        this.listener = listener
    }


    fun setPlayWhenReady(playWhenReady: Boolean) {
        exoPlayer.playWhenReady = playWhenReady
    }

    /**
     * 设置 url
     */
    fun setUri(url: Uri) {
        // Records the URI and clears the recovery flag before building the source, so a 416 on
        // this new source may be recovered once. The player is not prepared here.
        lastSourceUri = url
        mediaItem = MediaItem.fromUri(url)
        sourceRecoveryAttempted = false
        val createSource = mediaSourceDelegate.create(url)
        createSource.addEventListener(
            mainHandler,
            object : MediaSourceEventListener {
                override fun onLoadStarted(
                    windowIndex: Int,
                    mediaPeriodId: MediaSource.MediaPeriodId?,
                    loadEventInfo: LoadEventInfo,
                    mediaLoadData: MediaLoadData
                ) {
                    LogFacade.d("PlayerDelegate", "HLS媒体分片: ${loadEventInfo.dataSpec.uri}")
                    val url = loadEventInfo.dataSpec.uri.toString()
                    // Only loads whose data type is media are logged a second time; other load
                    // types get the first log line only.
                    if (mediaLoadData.dataType == C.DATA_TYPE_MEDIA) {
                        LogFacade.d("PlayerDelegate", "HLS媒体分片: $url")
                    }
                }
            })
        exoPlayer.setMediaSource(createSource)
    }

    /**
     * 设置 url
     */
    fun setUrl(url: String) {
        // Unlike setUri, no load-event listener is attached, and any exception is printed instead
        // of thrown.
        try {
            val uri = Uri.parse(url)
            lastSourceUri = uri
            exoPlayer.setMediaSource(mediaSourceDelegate.create(url))
            mediaItem = MediaItem.fromUri(uri)
            sourceRecoveryAttempted = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun stop() {
        exoPlayer.stop()
    }

    inner class CommonListener : Player.Listener {
        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
            super.onDeviceVolumeChanged(volume, muted)
            // Reports 0 when muted, otherwise the device volume as a fraction of its maximum.
            val maxVolume = exoPlayer.deviceInfo.maxVolume
            // Example: device volume 5 with maxVolume 15 reports 5/15 ≈ 0.33; a maxVolume of 0
            // reports 0 rather than dividing by zero.
            listener?.onVolumeChanged(if (muted || maxVolume <= 0) 0f else volume / maxVolume.toFloat())
        }

        override fun onEvents(player: Player, events: Player.Events) {
            super.onEvents(player, events)
            // Both branches restart the progress loop; event batches with none of these five
            // events leave it alone.
            if (events.containsAny(
                    Player.EVENT_PLAYBACK_STATE_CHANGED,
                    Player.EVENT_PLAY_WHEN_READY_CHANGED,
                    Player.EVENT_IS_PLAYING_CHANGED
                )
            ) {
                updateProgress()
            } else if (events.containsAny(
                    Player.EVENT_TIMELINE_CHANGED,
                    Player.EVENT_POSITION_DISCONTINUITY
                )
            ) {
                updateProgress()
            }
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                listener?.onPlay()
            } else {
                // A stop while ENDED or BUFFERING is not a pause: those states are reported as
                // onStop and onBuffing by onPlaybackStateChanged.
                if (player.playbackState != Player.STATE_ENDED && player.playbackState != Player.STATE_BUFFERING) {
                    listener?.onPause()
                }

            }
        }

        /**
         * 正在切换到下一个媒体项
         */
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            super.onMediaItemTransition(mediaItem, reason)
            val uri = mediaItem?.localConfiguration?.uri
            LogFacade.d("ExoPlayerPreloader", "onMediaItemTransition+$uri")
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // Runs on every entry to READY, including after buffering, so onPrepared can fire more
            // than once per source.
            if (playbackState == Player.STATE_READY) {
                sourceRecoveryAttempted = false
                listener?.onPrepared()
            }
            if (playbackState == Player.STATE_ENDED) {
                listener?.onStop()
            }
            if (playbackState == Player.STATE_BUFFERING) {
                listener?.onBuffing()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // The first 416 error for a source is handled here and does not reach the listener.
            // Any other error, a repeated 416, or a 416 with no remembered URI, is reported.
            if (recoverFromSourceError(error)) return
            // The message is replaced by an empty string when the exception has none.
            listener?.onPlayerError(PlayerException(error.errorCode, error.errorCodeName, error.message ?: ""))
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // 视频宽高发生变化
            listener?.onVideoSizeChanged(videoSize)
            super.onVideoSizeChanged(videoSize)
        }

        override fun onVolumeChanged(volume: Float) {
            // 音量发生变化时
            listener?.onVolumeChanged(volume)
            super.onVolumeChanged(volume)
        }
    }

    /**
     * 源报错，恢复
     */
    private fun recoverFromSourceError(error: PlaybackException): Boolean {
        // Example: the first 416 after setUri finds the flag false, sets it, rebuilds the source
        // from lastSourceUri, prepares and plays, and returns true. A second 416 before reaching
        // READY returns false and is reported. Any other status code or cause also returns false.
        if (error.cause is HttpDataSource.InvalidResponseCodeException && (error.cause as HttpDataSource.InvalidResponseCodeException).responseCode == 416) {
            val uri = lastSourceUri ?: return false
            if (sourceRecoveryAttempted) return false
            sourceRecoveryAttempted = true
            LogFacade.d("PlayerDelegate", "recoverFromSourceError")
            try {
                exoPlayer.stop()
                exoPlayer.clearMediaItems()
                // The rebuilt source gets no load-event listener, unlike the one made in setUri.
                exoPlayer.setMediaSource(mediaSourceDelegate.create(uri))
                exoPlayer.prepare()
                exoPlayer.playWhenReady = true
                return true
            } catch (ignore: Throwable) {
                // 已尝试恢复，错误不再上报
                return true
            }
        }
        return false
    }


    private fun notifyProgressChange() {
        val currentPosition = exoPlayer.currentPosition
        // Reports only a changed position, and only while duration is not negative; ExoPlayer's
        // C.TIME_UNSET for an unknown duration is negative, so nothing is reported then.
        if (lastPosition != currentPosition && duration >= 0) {
            lastPosition = currentPosition
            listener?.onProgressChange(currentPosition, duration)
        }
    }

    /**
     * Starts at -1 so a first position of 0 still counts as a change.
     */
    private var lastPosition: Long = -1
    private val progressRunnable = ProgressRunnable()

    /**
     * 进度条更新，每隔一段时间更新
     */
    private fun updateProgress() {
        notifyProgressChange()
        // Removing before posting keeps at most one ProgressRunnable pending, however many events
        // arrive.
        mainHandler.removeCallbacks(progressRunnable)
        mainHandler.post(progressRunnable)
    }

    init {
        // Registering here makes CommonListener receive every callback from the player's creation
        // onward.
        exoPlayer.addListener(commonListener)
        exoPlayer.repeatMode
        exoPlayer.deviceVolume
    }

    inner class ProgressRunnable : Runnable {
        override fun run() {
            notifyProgressChange()
            // Reschedules only while playing; after a pause or end the loop stops until an event
            // calls updateProgress again. With the default 1000 ms, updates come once a second.
            if (updateNextProgress()) {
                mainHandler.postDelayed(progressRunnable, updateDelayTime)//更新
            }
        }

    }

    private fun updateNextProgress(): Boolean {
        return exoPlayer.isPlaying
    }
}


/**
 * 是否为不可恢复的错误
 */
fun isUnrecoverableError(error: PlaybackException): Boolean {
    return isUnrecoverableErrorCode(error.errorCode)
}

/**
 * True only for the unspecified, remote, decoder-init and decoding codes; network, HTTP and
 * parsing codes return false.
 */
fun isUnrecoverableErrorCode(errorCode: Int): Boolean {
    return errorCode == PlaybackException.ERROR_CODE_UNSPECIFIED
            || errorCode == PlaybackException.ERROR_CODE_REMOTE_ERROR
            // 视频解码器初始化失败
            || errorCode == PlaybackException.ERROR_CODE_DECODER_INIT_FAILED
            || errorCode == PlaybackException.ERROR_CODE_DECODING_FAILED
}
