package com.ws.libs.media.player

import com.google.android.exoplayer2.video.VideoSize

/**
 * 播放器事件
 */
interface IPlayListener {
    fun onPrepared()
    fun onPlay()
    fun onProgressChange(current: Long, duration: Long)
    fun onBuffing()
    fun onPause()
    fun onStop()
    fun onPlayerError(error: PlayerException)
    fun onVolumeChanged(volume: Float)
    fun onVideoSizeChanged(videoSize: VideoSize)
}
