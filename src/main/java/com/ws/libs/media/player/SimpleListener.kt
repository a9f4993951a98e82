/*
 * Gives every IPlayListener callback an empty body so a subclass can override only the events it
 * cares about. Nothing here holds state or forwards events, and the class is open to allow that
 * subclassing. Being concrete, it can also be passed as-is when no events need handling.
 */
package com.ws.libs.media.player

import com.google.android.exoplayer2.video.VideoSize
import java.util.Objects

/**
 * 播放器事件简单实现
 */
open class SimpleListener : IPlayListener {

    /**
     * 播放器准备完成
     */
    override fun onPrepared() {
    }

    /**
     * 播放器开始播放
     */
    override fun onPlay() {
    }

    /**
     * 播放器播放中
     * @param current  当前播放进度
     * @param duration 总时长
     */
    override fun onProgressChange(current: Long, duration: Long) {
    }

    /**
     * 播放器缓冲中
     */
    override fun onBuffing() {
    }

    /**
     * 播放器暂停播放
     */
    override fun onPause() {
    }

    /**
     * 播放器停止播放
     */
    override fun onStop() {
    }

    /**
     * 播放器错误
     */
    override fun onPlayerError(error: PlayerException) {
        Objects.toString(error)
    }

    /**
     * 音量发生变化
     * @param volume
     */
    override fun onVolumeChanged(volume: Float) {
    }

    /**
     * 视频尺寸发生变化
     * @param videoSize
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    companion object {
        private const val TAG = "SimpleListener"
    }
}
