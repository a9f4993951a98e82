/*
 * Wraps one ExoPlayer for audio playback and exposes its state, position and FFT spectrum as
 * LiveData. The class is its own renderers factory, so the audio sink it builds sends decoded
 * samples through the FFT processor, whose frames are posted to the spectrum LiveData. setUrl
 * starts a load, and the player listener ends it on READY by either starting playback or staying
 * stopped, depending on isStartPlay. While the state is START or PLAY, a main-thread Handler polls
 * the position every interval milliseconds.
 */
package com.ws.libs.media.player

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.audio.DefaultAudioSink

/**
 * Passed to ExoPlayer.Builder as the renderers factory, which is how the player comes to call
 * buildAudioSink below.
 */
class ExoAudioPlayer(context: Context) : DefaultRenderersFactory(context) {

    /**
     * The only audio processor in the sink; it reports FFT frames through the listener set in the
     * first init block.
     */
    private val fftAudioProcessor = FFTAudioProcessor()

    private var exoPlayer: ExoPlayer? = null
    /**
     * LOAD means buffering, START is set when a load becomes READY with auto-play on, PLAY and
     * PAUSE follow isPlaying changes and play/pause calls, and STOP covers a new load, end of
     * track and stop().
     */
    enum class State {
        LOAD,
        START,
        PLAY,
        PAUSE,
        STOP
    }
    /**
     * True from setUrl until the listener sees READY; while it is set, pause and stop only clear
     * isStartPlay, playOrPause only clears isStartPlay, and play does nothing.
     */
    private var isLoad = false
    /**
     * Decides at READY whether playback starts; pause and stop clear it, so a pending load ends in
     * STOP instead of playing.
     */
    private var isStartPlay=true
    /**
     * audioCache lives here, so every path that reached READY in any instance is shared by all
     * instances and never removed; setUrl skips LOAD for these paths.
     */
    companion object {
        /**
         * Milliseconds between position updates.
         */
        const val interval: Long = 500
        /**
         * 已加载过的音频路径
         */
        val audioCache = ArrayList<String>()
    }
    /**
     * Runs before the fields declared further down are initialised; the callbacks registered here
     * read those fields, which the last init block assigns, so they work only once construction
     * has finished.
     */
    init {
        fftAudioProcessor.setListener(object : FFTAudioProcessor.FFTListener {
            override fun onFFTReady(sampleRateHz: Int, channelCount: Int, fft: FloatArray) {
                // postValue hands the array over to the main thread, because frames may arrive
                // from the player's playback thread.
                _ttfData.postValue(fft)
            }

        })
        exoPlayer = ExoPlayer.Builder(context, this).build()
        exoPlayer?.addListener(object : Player.Listener {

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    ExoPlayer.STATE_ENDED -> {
                        // Runs before the state turns STOP, so a state still at START or PLAY
                        // publishes the final position; any tick it schedules then sees STOP and
                        // ends the loop.
                        updateProgress()
                        _playerState.value = State.STOP
                    }
                    ExoPlayer.STATE_IDLE -> {
                    }
                    ExoPlayer.STATE_BUFFERING -> {
                        _playerState.value = State.LOAD
                    }
                    ExoPlayer.STATE_READY -> {
                        // READY ends a load, but it is also reported after later buffering such as
                        // seeks, so the isStartPlay check below runs each time.
                        isLoad=false
                        // Remembering the path lets a later setUrl with the same path skip LOAD.
                        if (audioPath.isNotEmpty() && !audioCache.contains(audioPath)) {
                            audioCache.add(audioPath)
                        }
                        if (isStartPlay) {
                            // Clearing pending ticks first keeps a single progress loop running.
                            handler.removeCallbacksAndMessages(null)
                            handler.postDelayed(runnable, interval)
                            exoPlayer?.play()
                            _playerState.value = State.START
                        }else{
                            _playerState.value = State.STOP
                        }
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    _playerState.value = State.PLAY
                } else {
                    // A pause caused by buffering or by the end of the track keeps LOAD or STOP
                    // instead of showing PAUSE.
                    if (_playerState.value != State.STOP && _playerState.value != State.LOAD) {
                        _playerState.value = State.PAUSE
                    }
                }
            }
        })
    }

    /**
     * Replaces the default sink so each decoded buffer passes through fftAudioProcessor before
     * output; enableOffload is not passed on.
     */
    override fun buildAudioSink(
        context: Context,
        enableFloatOutput: Boolean,
        enableAudioTrackPlaybackParams: Boolean,
        enableOffload: Boolean
    ): AudioSink {
        return DefaultAudioSink.Builder()
            .setEnableFloatOutput(enableFloatOutput)
            .setEnableAudioTrackPlaybackParams(enableAudioTrackPlaybackParams)
            .setAudioProcessors(arrayOf(fftAudioProcessor))
            .build()
    }
    /**
     * 获取实时进度
     */
    private lateinit var runnable: Runnable
    /**
     * 进度更新,播放器依赖
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * These writable sources are what the code updates; the public getters return the LiveData
     * fields below, which start as these same objects.
     */
    private lateinit var _playerState: MutableLiveData<State>
    private lateinit var _progress: MutableLiveData<Float>

    private lateinit var _loadProgress: MutableLiveData<Float>
    private lateinit var _ttfData: MutableLiveData<FloatArray>

    /**
     * 播放器状态
     */
    private lateinit var playerState: LiveData<State>
    /**
     * 进度
     */
    private lateinit var progress: LiveData<Float>

    private lateinit var loadProcess:LiveData<Float>
    /**
     * fft处理数据
     */
    private lateinit var ttfData: LiveData<FloatArray>

    private var audioPath = ""
    private var volume = 1.0f
    /**
     * 更新播放进度
     */
    private fun updateProgress() {
        // Reposts itself only while the state is START or PLAY, so any other state ends the
        // polling loop; with interval 500, a second of playback publishes about two positions.
        exoPlayer?.let {
            if (_playerState.value == State.START || _playerState.value == State.PLAY) {
                _progress.value = it.currentPosition.toFloat()
                handler.postDelayed(runnable, interval)
            }
        }
    }
    fun duration(): Long {
        // Returns 0 without a player; ExoPlayer reports C.TIME_UNSET while the duration is still
        // unknown.
        return exoPlayer?.duration ?: 0
    }
    /**
     * 获取当前音乐路径
     */
    fun getAudioPath(): String {
        return audioPath
    }

    fun getLoadProcess(): LiveData<Float> {
        return loadProcess
    }

    /**
     * 获取当前播放器状态
     */
    fun getPlayerState(): LiveData<State> {
        return playerState
    }

    /**
     * 获取当前播放进度
     */
    fun getProgress(): LiveData<Float> {
        return progress
    }

    fun getTtfData(): LiveData<FloatArray> {
        return ttfData
    }

    /**
     * 是否正在加载音频
     *
     * @return 加载状态
     */
    fun isLoad(): Boolean {
        return isLoad
    }

    /**
     * 判断是否正在播放
     * @return 播放状态
     */
    val isPlaying: Boolean
        get() = exoPlayer != null && exoPlayer?.isPlaying == true

    fun isStartPlay(): Boolean {
        return isStartPlay
    }
    /**
     * 暂停播放
     */
    fun pause() {
        // Cleared even during a load, so the pending READY leaves the player stopped.
        isStartPlay = false
        if (isLoad) {
            return
        }
        if (exoPlayer!=null && exoPlayer?.isPlaying == true) {
            exoPlayer?.pause()
            _playerState.value = State.PAUSE
        }
    }

    /**
     * 播放
     */
    fun play() {
        // Ignored during a load; the isStartPlay value set by setUrl or setStartPlay decides
        // whether the load starts playback.
        if (isLoad) {
            return
        }
        exoPlayer?.let {
            isStartPlay = true
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(runnable, interval)
            it.play()
            _playerState.value = State.PLAY
        }
    }

    fun playOrPause() {
        if (isLoad) {
            // During a load this toggle only cancels auto-start and never turns it back on.
            isStartPlay = false
            return
        }
        exoPlayer?.let {
            if (it.isPlaying) {
                it.pause()
                _playerState.value = State.PAUSE
            } else {
                // A finished track sits at its duration, so it is rewound to play again from the
                // start.
                if (_playerState.value == State.STOP && it.currentPosition >= it.duration) {
                    it.seekTo(0)
                }
                isStartPlay = true
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(runnable, interval)
                it.play()
                _playerState.value = State.PLAY
            }
        }
    }

    /**
     * 释放播放器资源
     */
    fun release() {
        // Stops the polling loop before the player is released.
        handler.removeCallbacksAndMessages(null)
        exoPlayer?.release()
    }

    fun reset() {
        // Leaves the state LiveData and isLoad unchanged.
        exoPlayer?.stop()
        exoPlayer?.clearMediaItems()
    }

    fun seekTo(msec: Long) {
        exoPlayer?.seekTo(msec)
    }

    /**
     * 设置当前音乐路径
     *
     * @param audioPath 音频路径
     */
    fun setAudioPath(audioPath: String) {
        this.audioPath = audioPath
    }

    /**
     * 设置是否加载
     */
    fun setLoad(load: Boolean) {
        isLoad = load
    }

    /**
     * After a setter like this, the getter returns the caller's LiveData, while internal updates
     * still go to the private MutableLiveData and no longer reach that getter; setPlayerState,
     * setProgress and setTtfData act the same way.
     */
    fun setLoadProcess(loadProcess: LiveData<Float>) {
        this.loadProcess = loadProcess
    }

    /**
     * 设置循环
     * @param loop
     */
    fun setLoop(loop: Boolean) {
        exoPlayer?.repeatMode = if (loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }

    fun setPlayerState(playerState: LiveData<State>) {
        this.playerState = playerState
    }

    /**
     * 设置播放进度
     */
    fun setProgress(progress: LiveData<Float>) {
        this.progress = progress
    }

    fun setStartPlay(startPlay: Boolean) {
        isStartPlay = startPlay
    }

    fun setTtfData(ttfData: LiveData<FloatArray>) {
        this.ttfData = ttfData
    }
    /**
     * @param url
     * @param play 是否立即播放
     */
    fun setUrl(url: String, play: Boolean =  true, isLoop: Boolean = false) {
        try {
            isStartPlay = play
            isLoad = true
            // STOP is set before the new item is prepared, which stops updateProgress from
            // rescheduling, and the removeCallbacks below drops ticks already queued.
            _playerState.value = State.STOP
            audioPath=url
            handler.removeCallbacksAndMessages(null)
            _progress.value = 0f
            val mediaItem = MediaItem.fromUri(url)
            exoPlayer?.setMediaItem(mediaItem)
            exoPlayer?.repeatMode = if (isLoop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
            exoPlayer?.prepare()
            // A path already in audioCache keeps STOP here instead of LOAD until the listener
            // reports a change.
            if (!audioCache.contains(audioPath) && _playerState.value != State.START && _playerState.value != State.PLAY) {
                _playerState.value = State.LOAD
            }
        } catch (e: Exception) {
            // Failures are only logged; isLoad and the state set above stay as they are.
            e.printStackTrace()
        }
    }

    fun setVolume(v: Float) {
        // Stored even without a player, so volume() still reports it.
        volume = v
        exoPlayer?.volume = volume
    }

    fun stop() {
        isStartPlay = false
        if (isLoad) {
            return
        }
        exoPlayer?.stop()
        _playerState.value = State.STOP
    }

    fun volume(): Float {
        return volume
    }
    /**
     * Runs last during construction and assigns the runnable, a new main-looper Handler and the
     * LiveData pairs, so the getters start out exposing the internal MutableLiveData.
     */
    init {

        runnable = Runnable {
            updateProgress()
        }
        handler = Handler(Looper.getMainLooper())
        _playerState = MutableLiveData(State.STOP)
        _progress = MutableLiveData(0f)
        _loadProgress = MutableLiveData(0f)
        _ttfData = MutableLiveData()
        playerState = _playerState
        progress = _progress
        loadProcess=_loadProgress
        ttfData = _ttfData

        audioPath = ""
        isStartPlay = true


    }
}
