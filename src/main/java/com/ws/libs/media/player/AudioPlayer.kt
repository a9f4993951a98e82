/*
 * Wraps one Android MediaPlayer and publishes its playback state, play position and buffering
 * percent as LiveData. init must run before any other call, because most methods dereference the
 * player with !!. setUrl resets the player and prepares it asynchronously; the prepared listener
 * then either starts playback in START or settles in STOP, depending on isStartPlay. While the
 * state is START or PLAY, a handler runnable publishes the position every interval milliseconds.
 * isLoad marks a pending preparation, and while it is set, play, pause, playOrPause and stop leave
 * the player alone.
 */
package com.ws.libs.media.player

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.IOException

class AudioPlayer {

    private var mediaPlayer: MediaPlayer? = null
    var isLoad: Boolean = false
    var isStartPlay: Boolean = true
    var audioPath = ""
    private var volume: Float = 1f
    private val runnable = Runnable { updateProgress() }
    /**
     * Takes the looper of the constructing thread. LiveData.value may only be set on the main
     * thread, so the instance and its callbacks belong there.
     */
    private val handler = Handler(Looper.myLooper()!!)
    enum class State{
        LOAD, START, PLAY, PAUSE, STOP
    }
    private val _playerState = MutableLiveData(State.STOP)
    private val _progress = MutableLiveData<Float>(0f)
    private val _loadProgress = MutableLiveData<Float>(0f)

    var playerState: LiveData<State> = _playerState
    var process: LiveData<Float> = _progress
    var loadProcess: LiveData<Float> = _loadProgress

    companion object {
        //定时刷新播放进度的间隔
        const val interval = 500L
        /**
         * Shared by every instance for the life of the process. A URL is added once it has been
         * prepared, and the list only decides whether setUrl shows LOAD.
         */
        val audioCache = ArrayList<String>()
    }

    fun setUrl(url:String, play: Boolean = true, isLoop: Boolean = false){
        try {
            this.isStartPlay = play
            isLoad = true
            _playerState.value = State.STOP
            audioPath = url
            // Drops any pending progress tick, so an old position cannot overwrite the 0 published
            // next.
            handler.removeCallbacksAndMessages(null)
            _progress.value = 0f
            // Returns the player to the idle state, which setDataSource requires.
            mediaPlayer!!.reset()
            setLoop(isLoop)
            mediaPlayer!!.setVolume(volume, volume)
            mediaPlayer!!.setDataSource(url)
            mediaPlayer!!.prepareAsync()
            // The state was set to STOP above and prepareAsync returns at once, so LOAD appears
            // exactly when the URL has never been prepared before.
            if (!audioCache.contains(url) && _playerState.value != State.START && _playerState.value != State.PLAY) {
                _playerState.value = State.LOAD
            }
        } catch (e:Exception) {
            // Clears the flag so the playback controls are not blocked after a failed load.
            isLoad = false
            e.printStackTrace()
        }

    }

    private fun updateProgress() {
        // The loop ends itself here: after pause or stop, the next tick publishes nothing and
        // posts no further tick.
        if (this._playerState.value != State.START && this._playerState.value != State.PLAY) return
        this._progress.value = mediaPlayer!!.currentPosition.toFloat()
        handler.postDelayed(runnable, interval)
    }

    fun duration(): Int {
        // Yields 0 when the player is in a state that has no duration, such as before preparation.
        return try { mediaPlayer!!.duration } catch (e: IllegalStateException) { 0 }
    }

    fun init() {
        mediaPlayer = MediaPlayer()
        mediaPlayer!!.setVolume(volume, volume)
        mediaPlayer!!.setOnCompletionListener {
            this.mediaPlayer?.currentPosition
            // The state is still START or PLAY at this point, so updateProgress publishes the
            // rewound position and posts one more tick. That tick sees STOP and ends the loop.
            this.mediaPlayer!!.seekTo(1)
            updateProgress()
            _playerState.value = State.STOP
        }
        mediaPlayer!!.setScreenOnWhilePlaying(true)
        mediaPlayer!!.setOnPreparedListener {
            this.isLoad = false
            if (this.audioPath.isNotEmpty() && !audioCache.contains(this.audioPath)) {
                audioCache.add(this.audioPath)
            }
            if (this.isStartPlay) {
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(runnable,interval)
                _playerState.value = State.START
                it.start()
            } else {
                _playerState.value = State.STOP
            }
        }
        // The percent arrives as 0 to 100, and updates are ignored while the state is STOP.
        mediaPlayer!!.setOnBufferingUpdateListener { _, percent ->
            if (this._playerState.value != State.STOP)
                this._loadProgress.value = percent.toFloat()
        }
    }

    fun isPlaying(): Boolean {
        return this.mediaPlayer!!.isPlaying
    }

    fun pause() {
        try {
            // Clearing this during loading cancels the automatic start that the prepared listener
            // would otherwise perform.
            this.isStartPlay = false
            if (!this.isLoad && this.mediaPlayer!!.isPlaying) {
                this.mediaPlayer!!.pause()
                _playerState.value = State.PAUSE
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    fun play() {
        try {
            if (!this.isLoad) {
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(runnable,interval)
                this.mediaPlayer!!.start()
                _playerState.value = State.PLAY
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun playOrPause(){
        try {
            if (!this.isLoad) {
                if (this.mediaPlayer!!.isPlaying) {
                    this.mediaPlayer!!.pause()
                    _playerState.value = State.PAUSE
                } else {
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed(runnable, interval)
                    this.mediaPlayer!!.start()
                    _playerState.value = State.PLAY
                }
            } else this.isStartPlay = false
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun release() {
        handler.removeCallbacksAndMessages(null)
        this.mediaPlayer!!.release()
    }

    fun reset(){
        mediaPlayer?.reset()
    }

    fun seekTo(msec: Int){
        mediaPlayer!!.seekTo(msec)
    }

    fun setLoop(loop: Boolean){
        mediaPlayer!!.isLooping = loop
    }

    /**
     * 设置音量
     * @param v 音量值，{0.0f, 1.0f}
     */
    fun setVolume(v: Float){
        // The value is kept so that setUrl can reapply it after reset. For example, after
        // setVolume(0.5f), the next setUrl plays at 0.5 on both channels.
        this.volume = v
        mediaPlayer!!.setVolume(volume, volume)
    }

    fun stop() {
        try {
            this.isStartPlay = false
            if (!this.isLoad) {
                this.mediaPlayer!!.stop()
                _playerState.value = State.STOP
                // Prepare again so a later play or playOrPause can start; preparation ends in STOP without starting.
                this.isLoad = true
                this.mediaPlayer!!.prepareAsync()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun volume() = volume
}
