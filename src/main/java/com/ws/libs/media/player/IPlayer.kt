package com.ws.libs.media.player

/**
 * 播放器控制
 */
interface IPlayer {
    val currentPosition: Long
    val duration: Long
    var volume: Float
    var isDeviceMute: Boolean
    val isLoading: Boolean
    var isLooper: Boolean
    val isPlaying: Boolean

    fun pause()
    fun play()
    fun prepare()
    fun release()
    fun replay()
    fun reset()
    fun seekTo(position: Long)
    fun stop()
}
