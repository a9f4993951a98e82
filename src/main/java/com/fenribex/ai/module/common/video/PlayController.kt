/*
 * A playback toolbar view holding a play/pause icon, a seek bar driven as a percentage, current
 * time, duration and an optional zoom button. Callers push state in through setDuration,
 * updateProgress, updatePlayState and setPrepared, and user actions go out through listeners: seek
 * position in ms, toggled play state and zoom clicks. The play button and seeking are ignored
 * until setPrepared(true), and progress updates leave the bar alone while the user drags it. The
 * zoom mode decides both the button icon and which click listener fires, and it moves the duration
 * text's end constraint.
 */
package com.fenribex.ai.module.common.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.fenribex.ai.module.common.databinding.CommonPlayControllerBinding
import com.fenribex.ai.module.common.extensions.onLightClickListener
import com.fenribex.ai.module.res.R
import com.ws.libs.utils.getDp
import kotlin.jvm.JvmOverloads
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

/**
 * 视频播放工具条
 */
class PlayController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so the binding exists when initViews runs.
     */
    private val binding = CommonPlayControllerBinding.inflate(LayoutInflater.from(context), this, true)
    
    /**
     * Duration in ms; 0 means unknown, which stops updateProgress from moving the bar and makes
     * any seek land at 0.
     */
    private var duration: Long = 0
    /**
     * Local mirror of playback, flipped by togglePlayState and overwritten by updatePlayState.
     */
    private var isPlaying = false
    private var onProgressChangeListener: ((Long) -> Unit)? = null
    private var onPlayStateChangeListener: ((Boolean) -> Unit)? = null
    private var onZoomClickListener: (() -> Unit)? = null
    private var onZoomOutClickListener: (() -> Unit)? = null
    private var zoomMode: ZoomMode = ZoomMode.NONE
    /**
     * True between touch start and stop so playback progress does not fight the user's drag.
     */
    private var isDragging = false
    /**
     * Gates the play button and seek delivery; also drives the views' enabled state in
     * setPrepared.
     */
    private var isPrepared = false
    
    // Zoom 按钮模式
    enum class ZoomMode {
        NONE,    // 不显示
        ZOOM_IN, // 显示 Zoom In
        ZOOM_OUT // 显示 Zoom Out
    }
    
    init {
        initViews()
        // 默认隐藏 Zoom 按钮并更新约束
        hideZoom()
    }

    private fun initViews() {
        // 设置播放/暂停按钮
        binding.ivPlay.onLightClickListener {
            // Clicks before preparation are ignored, matching the disabled state set by
            // setPrepared.
            if (isPrepared) {
                togglePlayState()
            }
        }

        // 设置进度条
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // 进度变化时不更新时间显示，保持视频播放时间
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                isDragging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                isDragging = false
                if (isPrepared) {
                    val progress = seekBar?.progress ?: 0
                    // Treats progress as a percent of duration: progress 40 with a 90000 ms
                    // duration seeks to 36000 ms.
                    val seekPosition = (progress / 100f * duration).toLong()
                    onProgressChangeListener?.invoke(seekPosition)
                }
            }
        })
        
        // 设置 Zoom/ZoomOut 按钮
        binding.ivZoom.onLightClickListener {
            // ZOOM_IN and ZOOM_OUT each fire their own listener, while NONE ignores clicks even
            // though the button is then gone.
            when (zoomMode) {
                ZoomMode.ZOOM_IN -> onZoomClickListener?.invoke()
                ZoomMode.ZOOM_OUT -> onZoomOutClickListener?.invoke()
                ZoomMode.NONE -> { /* 不响应 */ }
            }
        }
    }

    private fun togglePlayState() {
        // Flips the local state and icon before notifying; GlobalMediaPlay's listener ignores the
        // value and calls pauseOrPlay.
        isPlaying = !isPlaying
        updatePlayState(isPlaying)
        onPlayStateChangeListener?.invoke(isPlaying)
    }

    fun setDuration(durationMs: Long) {
        this.duration = durationMs
        binding.tvDuration.text = formatTime(durationMs)
    }

    fun updateProgress(positionMs: Long) {
        // Skipped while duration is unknown; the time text still updates.
        if (duration > 0) {
            // 更新进度条
            if (!isDragging) {
                // Integer percent truncated: 30000 ms of 120000 ms gives 25.
                val progress = (positionMs.toFloat() / duration * 100).toInt()
                binding.seekBar.progress = progress
            }
        }
        // 更新当前时间
        updateTimeText(positionMs)
    }

    fun updatePlayState(playing: Boolean) {
        this.isPlaying = playing
        // The stop icon is shown while playing and the play icon while paused.
        binding.ivPlay.setImageResource(
            if (playing) R.drawable.rm_icon32_stop
            else R.drawable.rm_icon32_play
        )
    }
    
    /**
     * 更新时间文本
     */
    private fun updateTimeText(positionMs: Long) {
        binding.tvPlayTime.text = formatTime(positionMs)
    }

    fun setOnProgressChangeListener(listener: (Long) -> Unit) {
        onProgressChangeListener = listener
    }

    fun setOnPlayStateChangeListener(listener: (Boolean) -> Unit) {
        onPlayStateChangeListener = listener
    }
    
    /**
     * 设置播放控制是否可用
     */
    fun setPrepared(prepared: Boolean) {
        // Disables both the play button and the seek bar, so neither can be used while buffering.
        isPrepared = prepared
        binding.ivPlay.isEnabled = prepared
        binding.seekBar.isEnabled = prepared
    }

    private fun formatTime(timeMs: Long): String {
        // Rounds to whole seconds and clamps negatives to 0; 59600 ms becomes 01:00, and minutes
        // are not capped, so 3725000 ms becomes 62:05.
        val totalSeconds = (timeMs / 1000.0).roundToInt().coerceAtLeast(0)
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * 显示 Zoom 按钮（显示放大 icon）
     */
    fun showZoom() {
        zoomMode = ZoomMode.ZOOM_IN
        binding.ivZoom.visibility = VISIBLE
        binding.ivZoom.setImageResource(R.drawable.icon_zoom)
        updateTvDurationConstraints(true)
    }
    
    /**
     * 显示 Zoom Out 按钮（显示缩小 icon）
     */
    fun showZoomOut() {
        zoomMode = ZoomMode.ZOOM_OUT
        binding.ivZoom.visibility = VISIBLE
        binding.ivZoom.setImageResource(R.drawable.icon_zoom_out)
        updateTvDurationConstraints(true)
    }
    
    /**
     * 隐藏 Zoom 按钮
     */
    fun hideZoom() {
        zoomMode = ZoomMode.NONE
        binding.ivZoom.visibility = GONE
        updateTvDurationConstraints(false)
    }
    
    /**
     * 更新 tvDuration 的约束
     * @param zoomVisible Zoom按钮是否可见
     */
    private fun updateTvDurationConstraints(zoomVisible: Boolean) {
        // Clones the current constraints and moves only tvDuration's end: 10dp before the zoom
        // button when it is visible, 16dp from the parent end otherwise.
        val set = ConstraintSet()
        set.clone(binding.root)
        
        if (zoomVisible) {
            // Zoom 显示时：tvDuration 在 ivZoom 左侧
            set.connect(
                binding.tvDuration.id, ConstraintSet.END,
                binding.ivZoom.id, ConstraintSet.START,
                getDp(10)
            )
        } else {
            // Zoom 隐藏时：tvDuration 直接与父容器末端对齐
            set.connect(
                binding.tvDuration.id, ConstraintSet.END,
                ConstraintSet.PARENT_ID, ConstraintSet.END,
                getDp(16)
            )
        }
        
        // Applying the set changes only the constraints that were connected above.
        set.applyTo(binding.root)
    }
    
    /**
     * 设置 Zoom 按钮点击监听器（放大）
     */
    fun setOnZoomClickListener(listener: () -> Unit) {
        onZoomClickListener = listener
    }
    
    /**
     * 设置 Zoom Out 按钮点击监听器（缩小）
     */
    fun setOnZoomOutClickListener(listener: () -> Unit) {
        onZoomOutClickListener = listener
    }
}
