/*
 * Drives one PlayerBox at a time and mirrors its events onto an optional PlayController, play
 * button and cover view. bindPlayer attaches these views and a lifecycle observer to a
 * LifecycleOwner. play then swaps in a PlayerBox, detaches the previous one, installs the shared
 * playListener and prepares the url. Listener callbacks toggle button and cover visibility and
 * push prepared, playing and progress state into the controller, while controller, button and box
 * clicks all route back through pauseOrPlay. The owner's pause pauses playback and its destroy
 * unbinds everything, and a decoder error schedules a delayed retry.
 */
package com.fenribex.ai.module.common.video

import android.util.Log
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.mediacodec.MediaCodecDecoderException
import com.google.android.exoplayer2.video.VideoSize
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.ws.libs.media.player.IPlayListener
import com.ws.libs.media.player.PlayerBox
import com.ws.libs.media.player.PlayerException
import com.ws.libs.media.player.formatErr

/**
 * 全局视频播放器
 */
class GlobalMediaPlay {

    /**
     * Box currently driven, set only by setPlayerView and dropped by clearPlayerView and
     * unbindPlayer.
     */
    private var playerView: PlayerBox? = null
    // 播放控制条
    private var playController: PlayController? = null
    // 播放按钮
    private var playerButton: View? = null
    private var coverView: View? = null
    /**
     * When non-null, onPrepared shows this instead of the box's own duration; setPreferredDuration
     * stores only positive values.
     */
    private var preferredDurationMs: Long? = null
    /**
     * Last url passed to play, replayed by retry.
     */
    private var url: String? = null
    /**
     * Cleared by play and set only after retry's replay returns without throwing, so later decoder
     * errors for that url are not retried.
     */
    private var retry = false
    /**
     * Owner and observer from bindPlayer, kept so a rebind or unbindPlayer can remove the observer
     * from the right lifecycle.
     */
    private var currentLifecycleOwner: LifecycleOwner? = null
    private var lifecycleObserver: LifecycleObserver? = null

    /**
     * 是否需要自适应的水印
     */
    private var needMask = true


    // 播放监听器
    private val playListener =
        object : IPlayListener {
            override fun onVolumeChanged(volume: Float) {}

            // First frame playing: the cover and button hide and the controller becomes usable in
            // the playing state.
            override fun onPlay() {
                coverView?.visibility = View.GONE
                Log.e(TAG, "onPlay: ${coverView?.tag}")
                playerButton?.visibility = View.GONE
                playController?.setPrepared(true)
                playController?.updatePlayState(true)
            }

            override fun onProgressChange(current: Long, duration: Long) {
                playController?.updateProgress(current)
            }

            // Pause and stop both bring back the button and leave the controller enabled but
            // showing the play icon.
            override fun onPause() {
                playerButton?.visibility = View.VISIBLE
                playController?.setPrepared(true)
                playController?.updatePlayState(false)
            }

            override fun onStop() {
                playerButton?.visibility = View.VISIBLE
                playController?.setPrepared(true)
                playController?.updatePlayState(false)
            }

            // While buffering the controller is disabled, so its play button and seeks are ignored
            // until play, pause, stop or an error re-enables it.
            override fun onBuffing() {
                playerButton?.visibility = View.GONE
                playController?.setPrepared(false)
            }


            // Every error re-enables the controls in the paused state; only a
            // MediaCodecDecoderException cause leads to retry, other errors are just logged.
            override fun onPlayerError(error: PlayerException) {
                Log.e(TAG, error.formatErr())
                playController?.setPrepared(true)
                playController?.updatePlayState(false)
                if (error.cause != null && error.cause is MediaCodecDecoderException) {
                    retry()
                }
            }

            // The watermark is placed above the controller's measured height, or with zero margin
            // when there is no controller.
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                if (needMask) {
                    playerView?.updateWatermarkPosition(
                        videoSize,
                        marginBottom = playController?.measuredHeight ?: 0
                    )
                }
            }

            // Duration precedence is preferred value, then the box's duration, then 0; with a
            // preferred 15000 ms the controller shows 00:15 whatever the box reports.
            override fun onPrepared() {
                val duration = preferredDurationMs
                    ?: playerView?.duration
                    ?: 0L
                playController?.setDuration(duration)
            }
        }

    /**
     * Stops the box and removes its listeners before dropping it, so the old box no longer drives
     * this instance's controller; it does not release it.
     */
    private fun clearPlayerView() {
        playerView?.run {
            stop()
            setPlayListener(null)
            setOnClickListener(null)
            reset()
        }
        playerView = null
    }

    private fun retry() {
        // 如果还未重试过
        if (!retry) {
            playerView?.apply {
                this.reset()
                // After 500 ms the stored url is replayed into the same box through play, which
                // resets the flag to false before the runnable sets it to true.
                postDelayed({
                    // 重新播放
                    runCatching {
                        play(this@GlobalMediaPlay.url ?: "", this)
                        retry = true
                    }
                }, 500)
            }
        }
    }

    private fun setPlayerView(
        playerBox: PlayerBox?,
        playerBoxScaleType: Int = PlayerBox.FIT_WIDTH,
    ) {
        // play already cleared the box, so this call only matters when setPlayerView is reached
        // with a box still attached.
        clearPlayerView()
        playerView = playerBox
        playerView?.apply {
            scaleType = playerBoxScaleType
            isLooper = true
            setPlayWhenReady(true)
            setPlayListener(this@GlobalMediaPlay.playListener)
            onLightClickListener {
                // 播放
                pauseOrPlay()
            }
        }
        // The seek callback reads playerView when invoked, so seeks always reach whichever box is
        // current.
        playController?.setOnProgressChangeListener {
            playerView?.seekTo(it)
        }
    }

    /**
     * 解绑 Player，移除绑定的 LifecycleObserver
     */
    private fun unbindPlayer() {
        // Removes the observer from the previous owner before forgetting it; the button and cover
        // references are kept.
        if (lifecycleObserver != null && currentLifecycleOwner != null) {
            currentLifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver!!)
        }
        playerView?.release()
        playerView = null
        playController = null
        currentLifecycleOwner = null
        lifecycleObserver = null
    }

    /**
     * 绑定 Player，关联生命周期
     */
    fun bindPlayer(
        lifecycleOwner: LifecycleOwner,
        playController: PlayController? = null,
        playerButton: View? = null,
        coverView: View? = null,
        needMask: Boolean? = null,
    ) {
        // 如果切换了 Fragment，重置信息
        if (currentLifecycleOwner != lifecycleOwner) {
            // A different owner gets a full unbind, which releases the old box; the same owner
            // only loses its old observer so it is not registered twice.
            unbindPlayer()
        } else {
            lifecycleObserver?.let { lifecycleOwner.lifecycle.removeObserver(it) }
        }

        // 设置是否需要自适应水印
        if (needMask != null) this.needMask = needMask

        // 设置播放控制条
        this.playController = playController
        // 设置播放按钮
        this.playerButton = playerButton
        // 设置封面
        this.coverView = coverView
        // 设置 Activity 或 Fragment
        currentLifecycleOwner = lifecycleOwner

        // 设置播放控制条监听器
        playController?.setOnPlayStateChangeListener {
            // 播放/暂停
            pauseOrPlay()
        }

        // 设置播放按钮监听器
        this.playerButton?.let { button ->
            button.onLightClickListener {
                // 播放/暂停
                pauseOrPlay()
            }
        }

        // 绑定生命周期
        val o =
            object : DefaultLifecycleObserver {
                override fun onPause(owner: LifecycleOwner) {
                    // 暂停播放
                    playerView?.pause()
                }

                override fun onResume(owner: LifecycleOwner) {}

                // Unbinds, then removes itself again in case it is no longer the stored observer.
                override fun onDestroy(owner: LifecycleOwner) {
                    unbindPlayer()
                    owner.lifecycle.removeObserver(this)
                }
            }
        lifecycleObserver = o
        lifecycleOwner.lifecycle.addObserver(o)
    }

    /**
     * 暂停播放
     */
    fun pause() {
        playerView?.pause()
    }

    /**
     * 切换播放暂停状态
     */
    fun pauseOrPlay() {
        // No-op without a box; otherwise the box's isPlaying decides between pause and replay.
        playerView?.run {
            if (this.isPlaying) {
                this.pause()
            } else {
                this.replay()
            }
        }
    }

    /**
     * 播放视频
     * @param url 媒体链接
     * @param playerBox 媒体视图
     * @param playerBoxScaleType 播放器缩放类型
     */
    fun play(
        url: String,
        playerBox: PlayerBox,
        playerBoxScaleType: Int = PlayerBox.FIT_WIDTH,
    ) {
        // The url is stored and the retry flag reset before the box is swapped, so a retry replays
        // this url.
        this.url = url
        retry = false
        clearPlayerView()
        setPlayerView(playerBox, playerBoxScaleType)
        playerView?.run {
            this.setUrl(url)
            this.prepare()
        }
    }

    /**
     * 设置封面View
     */
    fun setCoverView(coverView: View?) {
        this.coverView = coverView
        this.coverView?.visibility = View.VISIBLE
        Log.e(TAG, "setCoverView: ${coverView?.tag}")
    }

    /**
     * 设置播放按钮View
     */
    fun setPlayButtonView(playerButton: View?) {
        this.playerButton = playerButton
    }

    fun setPreferredDuration(durationMs: Long?) {
        // Null or non-positive input is stored as null and the controller shows 00:00, and
        // onPrepared falls back to the box's duration.
        preferredDurationMs = durationMs?.takeIf { it > 0 }
        if (preferredDurationMs != null) {
            playController?.setDuration(preferredDurationMs!!)
        } else {
            playController?.setDuration(0)
        }
    }

    /**
     * 停止播放
     */
    fun stop() {
        playerView?.stop()
    }

    companion object{
        private const val TAG = "GlobalMediaPlay"
    }
}
