/*
 * Hosts an ExoPlayer StyledPlayerView inside a FrameLayout and forwards playback calls to a
 * PlayerDelegate, which may be shared through a process-wide pool. On construction, layout
 * attributes pick the scale type, update delay and whether to pool. A pooled delegate comes from
 * acquirePlayerDelegate, which reuses an idle one or builds a new one, checks it, and tracks it in
 * usingPool by weak reference. release and reNewController return it through
 * recyclePlayerDelegate, which resets it and parks it in idlePool under a cap, or releases it.
 * onMain recycles every tracked delegate at once, then trims idlePool to MIN_IDLE_POOL_SIZE.
 */
package com.ws.libs.media.player

import app.log.LogFacade
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.util.Log
import com.ws.libs.media.R
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue

class PlayerBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val isUseOptimize: Boolean = true,
    val unique: Boolean = false
) : FrameLayout(context, attrs, defStyleAttr),
    IPlayer {

    companion object {
        const val TAG = "PlayerBox"
        const val FIT_CENTER = 0
        const val FIT_WIDTH = 1
        const val FIT_HEIGHT = 2
        const val FIT_XY = 3
        const val CENTER_CROP = 4

        // 对象池
        private val idlePool = ConcurrentLinkedQueue<PlayerDelegate>()
        /**
         * Holds weak references, so an entry whose delegate was collected yields null from get();
         * recyclePlayerDelegate skips a null delegate.
         */
        private val usingPool = mutableListOf<WeakReference<PlayerDelegate>>()

        /**
         * 获取播放器实例（对象池优化）
         */
        private fun acquirePlayerDelegate(
            context: Context,
            updateDelayTime: Long,
            useOptimize: Boolean
        ): PlayerDelegate {
            // 从idlePool 取对象
            var delegate = idlePool.poll()?.apply {
                // 重置状态
                resetForReuse(context, updateDelayTime, useOptimize)
                // Logged before the delegate is added to usingPool, so the second size is one
                // lower than after acquisition.
                LogFacade.debug(TAG,
                    "acquirePlayerDelegate reuse+size:${idlePool.size}+${usingPool.size}")
            } ?: PlayerDelegate(context, updateDelayTime, useOptimize)

            // 通过验证器检查内部 Player 实例
            if (!PlayerValidator.isPlayerValid(delegate.player as? ExoPlayer)) {
                LogFacade.debug(TAG, "acquirePlayerDelegate invalid player")
                runCatching { delegate.release() }
                delegate = PlayerDelegate(context, updateDelayTime, useOptimize) // 重新创建
            }

            // 加入管理池
            usingPool.add(WeakReference(delegate))
            LogFacade.debug(TAG,
                "acquirePlayerDelegate reuse+size:${idlePool.size}+${usingPool.size}")
            return delegate
        }

        /**
         * 回收播放器（对象池优化）
         */
        private fun recyclePlayerDelegate(delegate: PlayerDelegate?, isMain: Boolean = false) {
            delegate?.let {
                // onMain calls this while iterating usingPool, so it skips the removal here and
                // clears the list after the loop.
                if (!isMain) {
                    removeFromUsing(it)
                }
                // Dropping any existing idle entry first keeps a delegate recycled twice from
                // sitting in idlePool twice.
                removeFromIdle(it)
                // 缓存上限
                val maxCapacity = when {
                    // With MAX_IDLE_POOL_SIZE 3, a normal recycle parks a delegate while idlePool
                    // holds 0 to 2 entries, but an onMain recycle only while it holds 0 or 1, so
                    // onMain leaves at most 2 idle.
                    isMain -> MAX_IDLE_POOL_SIZE - 1
                    else -> MAX_IDLE_POOL_SIZE
                }
                // A delegate in an error state is released whatever the pool size.
                if (idlePool.size < maxCapacity && !it.isStateError()) {
                    // 重置并存入idlePool
                    it.reset()
                    it.player.clearVideoSurface()
                    it.player.setVideoSurface(null)
                    it.setListener(null)
                    it.isLooper = false
                    idlePool.offer(it)
                    LogFacade.debug(TAG,
                        "recyclePlayerDelegate recycle+size:${idlePool.size}+${usingPool.size}")
                } else {
                    // 立即释放
                    it.release()
                    LogFacade.debug(TAG,
                        "recyclePlayerDelegate release+size:${idlePool.size}+${usingPool.size}")
                }
            }
        }

        /**
         * Recycles the delegates of all boxes acquired through the pool, whether or not those
         * boxes have called release.
         */
        fun onMain() {
            LogFacade.debug(TAG, "onMain0 +size:${idlePool.size}+${usingPool.size}")
            // 回收全部
            usingPool.forEach {
                recyclePlayerDelegate(it.get(), true)
            }
            usingPool.clear()
            LogFacade.debug(TAG, "onMain1 +size:${idlePool.size}+${usingPool.size}")
            // 缓存收缩
            shrinkCache()
        }

        // ========== 缓存管理 ========== //
        private const val MIN_IDLE_POOL_SIZE = 2
        private const val MAX_IDLE_POOL_SIZE = 3
        fun removeFromIdle(delegate: PlayerDelegate) {
            idlePool.removeIf {
                it == delegate
            }
        }

        fun removeFromUsing(delegate: PlayerDelegate) {
            usingPool.removeIf {
                it.get() == delegate
            }
        }

        /**
         * Releases the oldest idle delegates first; for example, 3 idle leaves 2.
         */
        fun shrinkCache() {
            while (idlePool.size > MIN_IDLE_POOL_SIZE) {
                idlePool.poll()?.release()
            }
            LogFacade.debug(TAG, "shrinkCache +size:${idlePool.size}+${usingPool.size}")
        }
    }

    // ========== 属性定义 ========== //
    var scaleType: Int = FIT_CENTER
        set(value) {
            // Each assignment is applied at once; the first one in init forces the lazy view to
            // inflate before addView.
            field = value
            setScaleType()
        }

    // 懒加载
    private val stylePlayerView by lazy(LazyThreadSafetyMode.NONE) {
        Log.setLogLevel(Log.LOG_LEVEL_ALL)

        // Inflated with no parent so only the StyledPlayerView is kept; init attaches it with
        // addView.
        LayoutInflater.from(context).inflate(
            R.layout.view_player,
            null,
            false
        ).findViewById<StyledPlayerView>(R.id.playerView)
    }

    /**
     * Assigned in init and replaced by reNewController; after release it still points at the
     * recycled delegate.
     */
    private var playerDelegate: PlayerDelegate
    val playListener: IPlayListener?
        get() = playerDelegate.getListener()
    fun getPlayerDelegate(): PlayerDelegate {
        return playerDelegate
    }

    /**
     * Binds the view and its surface to the current delegate's player again; any failure, such as
     * the surface view not being a SurfaceView, is swallowed.
     */
    fun attach() {
        runCatching {
            stylePlayerView.player = playerDelegate.player
            playerDelegate.player.setVideoSurfaceView(stylePlayerView.videoSurfaceView as SurfaceView?)
        }
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.PlayerBox).apply {
            scaleType = getInt(R.styleable.PlayerBox_fitType, scaleType)
            // Update delay defaults to 1000, and the useOptimize attribute defaults to the
            // constructor's isUseOptimize.
            val updateDelayTime = getInteger(R.styleable.PlayerBox_updateDelayTime, 1000)
            val useOptimize = getBoolean(R.styleable.PlayerBox_useOptimize, isUseOptimize)
            // Only a box that is not unique and has optimization on draws from the pool; otherwise
            // it builds its own delegate, which usingPool never tracks.
            playerDelegate = if (!unique && useOptimize) {
                acquirePlayerDelegate(context, updateDelayTime.toLong(), useOptimize)
            } else {
                PlayerDelegate(context, updateDelayTime.toLong(), useOptimize)
            }
            // The TypedArray is recycled after all attributes are read.
            recycle()
        }
        addView(
            stylePlayerView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        stylePlayerView.player = playerDelegate.player
        setScaleType()
        stylePlayerView.apply {
            useController = false // 禁用默认控制器
            controllerHideOnTouch = false
            // 是否自动显示控制器
            controllerAutoShow = false
        }
        // Keeps the screen on while this view is shown.
        keepScreenOn = true
    }

    // ========== 播放控制 ========== //
    override val currentPosition: Long
        get() = playerDelegate.currentPosition
    override val duration: Long
        get() = playerDelegate.duration
    override var volume: Float
        get() = playerDelegate.volume
        set(value) {
            playerDelegate.volume = value
        }
    override var isDeviceMute: Boolean
        get() = playerDelegate.isDeviceMute
        set(value) {
            playerDelegate.isDeviceMute = value
        }
    override val isLoading: Boolean
        get() = playerDelegate.isLoading
    override var isLooper: Boolean
        get() = playerDelegate.isLooper
        set(value) {
            playerDelegate.isLooper = value
        }
    override val isPlaying: Boolean
        get() = playerDelegate.isPlaying

    override fun pause() {
        playerDelegate.pause()
    }

    override fun play() {
        // Goes straight to the player rather than through a delegate method.
        playerDelegate.player.play()
    }

    override fun prepare() {
        playerDelegate.prepare()
    }

    /**
     * 换新控制器
     */
    fun reNewController() {
        // The new delegate always uses a 1000 delay and optimization on, whatever attributes were
        // read in init.
        recyclePlayerDelegate(playerDelegate)
        // 重新获取控制器
        playerDelegate = acquirePlayerDelegate(context, 1000L, true)
        stylePlayerView.player = playerDelegate.player
    }

    override fun release() {
        runCatching {
            // The view is detached first so it no longer drives the player being pooled;
            // exceptions are swallowed.
            stylePlayerView.player = null
            recyclePlayerDelegate(playerDelegate)
        }
    }

    override fun replay() {
        playerDelegate.replay()
    }

    override fun reset() {
        playerDelegate.reset()
    }

    override fun seekTo(position: Long) {
        playerDelegate.seekTo(position)
    }

    fun setPlayListener(value: IPlayListener?) {
        playerDelegate.setListener(value)
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        playerDelegate.setPlayWhenReady(playWhenReady)
    }

    fun setPlayerBackground(resid: Int) {
        // Making the shutter transparent lets this background show where no video frame is drawn.
        super.setBackgroundResource(resid)
        stylePlayerView.setShutterBackgroundColor(Color.TRANSPARENT)
    }

    fun setRepeatMode() {
        // Sets the player's repeat mode directly, apart from the delegate's isLooper flag.
        playerDelegate.player.repeatMode = Player.REPEAT_MODE_ALL
    }

    fun setUri(uri: Uri) {
        playerDelegate.setUri(uri)
    }

    fun setUrl(url: String) {
        playerDelegate.setUrl(url)
    }

    override fun stop() {
        playerDelegate.stop()
    }

    // 缩放类型设置
    private fun setScaleType() {
        // Any unlisted value falls back to fit; for example, 7 gives RESIZE_MODE_FIT.
        stylePlayerView.resizeMode = scaleType.let {
            when (it) {
                FIT_CENTER -> AspectRatioFrameLayout.RESIZE_MODE_FIT
                FIT_WIDTH -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                FIT_HEIGHT -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                FIT_XY -> AspectRatioFrameLayout.RESIZE_MODE_FILL
                CENTER_CROP -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
        }
    }
}
