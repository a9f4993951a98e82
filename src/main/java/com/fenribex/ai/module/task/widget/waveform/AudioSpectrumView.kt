/*
 * Draws audio as a row of rounded bars. While stopped, bar heights come from waveform points
 * loaded for a URL. While playing, each bar adds a spectrum height that eases toward targets set
 * by updateFFT and is redrawn every animation frame. The bar count follows the view width.
 */
package com.fenribex.ai.module.task.widget.waveform

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.fenribex.ai.module.task.R
import kotlin.math.sqrt

class AudioSpectrumView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Bars and gaps fit the width with no trailing gap: a width of 300 px, lineWidth 1 and
     * lineSpace 2 give (2 + 300) / 3 = 100 bars. Reallocating the arrays resets every animated
     * height to 0.
     */
    private fun calculateLineCount(viewWidth: Int) {
        val totalWidth = lineSpace + viewWidth
        val barItemWidth = lineWidth + lineSpace
        lineCount = (totalWidth / barItemWidth).toInt().coerceAtLeast(1)

        magnitudes = FloatArray(lineCount)
        targetMagnitudes = FloatArray(lineCount)
    }

    /**
     * The paint is created on first use from the current color, and the color setters below keep
     * it updated afterward.
     */
    private val paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = lineColor
            style = Paint.Style.FILL
        }
    }
    private val activePaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = activeLineColor
            style = Paint.Style.FILL
        }
    }


    private var lineCount = 0

    var lineWidth = 1f
        set(value) {
            field = value; invalidate()
        }
    var lineSpace = 2f
        set(value) {
            field = value; invalidate()
        }
    var activeLineColor = Color.WHITE
        set(value) {
            field = value
            activePaint.color = field
            invalidate()
        }
    var lineColor = Color.GRAY
        set(value) {
            field = value
            paint.color = field
            invalidate()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AudioWaveformView, defStyleAttr, 0)
        lineWidth = a.getDimension(R.styleable.AudioWaveformView_wfv_line_width, 1f)
        lineSpace = a.getDimension(R.styleable.AudioWaveformView_wfv_line_space, 2f)
        lineColor = a.getColor(R.styleable.AudioWaveformView_wfv_line_color, Color.GRAY)
        activeLineColor = a.getColor(R.styleable.AudioWaveformView_wfv_active_line_color, Color.WHITE)
        a.recycle()
    }

    /**
     * Holds the key of the latest loadUrl call, and load results for any other key are ignored.
     */
    var currentKey: String? = null

    private var waveform: List<WavePoint>? = null

    // 播放时以fft音频频谱数据 刷新录制条
    private lateinit var magnitudes: FloatArray    // 当前高度（0~1）
    private lateinit var targetMagnitudes: FloatArray // 目标高度
    // ----- 频谱动画参数 -----
    private val decayFactor = 0.05f    // 衰减系数，越大跌落越快
    private val riseFactor = 0.4f      // 上升系数，越大响应越快


    private val waveformLoader by lazy {
        WaveformLoader
    }

    private val minLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)


    var isPlaying: Boolean = false
        set(value) {
            field = value; invalidate()
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculateLineCount(w)
    }

    fun updateFFT(fft: FloatArray) {
        if (lineCount == 0) return

        // 遍历目标线条数，依次从FFT中取值
        val step = maxOf(1, fft.size / 2 / lineCount) // FFT存储为实部+虚部，所以有效点为size/2

        for (i in 0 until lineCount) {
            val idx = i * step * 2 // 取实部/虚部对应频率
            if (idx + 1 < fft.size) {
                val real = fft[idx]
                val imag = fft[idx + 1]
                val magnitude = sqrt(real * real + imag * imag)
                // A magnitude of 64 gives 0.5, and anything from 128 up gives 1.
                targetMagnitudes[i] = (magnitude / 128f).coerceIn(0f, 1f)
            }
        }

        invalidate() // 触发重绘
    }

    /**
     * 加载网络音频，自动缓存 + 解码回调
     */
    fun loadUrl(url: String?, fileId: String?, duration: Long = 0, onProgress: (String, Float) -> Unit) {
        if (url.isNullOrEmpty()) return
        // Without a fileId, the URL's hash code is the key, so the same URL maps to the same key.
        val key = fileId ?: url.hashCode().toString()
        currentKey = key
        if (width == 0) {
            // 等待测量完成
            // The listener removes itself, so the load runs once after the next layout. A view
            // already laid out at zero width waits for it too, as loading now would find no width.
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    removeOnLayoutChangeListener(this)
                    loadUrl(url, fileId, duration, onProgress)
                }
            })
            return
        }
        calculateLineCount(width)
        // The callback receives the key this load started with, so a result for a URL replaced
        // since then is dropped. postInvalidate lets the redraw be requested from any thread.
        waveformLoader.load(context, key = key, url, duration, lineCount, onProgress) { key, points, file ->
            if (key == currentKey) {
                filePath = file
                isPlaying = false
                waveform = points
                postInvalidate()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn before the first size change or while no waveform points are loaded.
        if (lineCount == 0) return
        val pts = waveform ?: return
        if (pts.isEmpty()) return

        if (isPlaying) drawPlaying(canvas)
        else drawStopped(canvas)
    }

    private fun drawStopped(canvas: Canvas) {
        if (waveform.isNullOrEmpty()) return
        val h = height.toFloat()
        val step = lineWidth + lineSpace
        // Bar i sits at x = i * (lineWidth + lineSpace), and bars past the end of the waveform are
        // skipped.
        repeat(lineCount) { i ->
            val pt = waveform!!.getOrNull(i) ?: return@repeat
            val amp = pt.value
            // The top edge is measured from the bottom: h 40 and value 0.25 give a top of 30, a 10
            // px bar. The cap keeps even a value of 0 at minLineHeight tall.
            val lineH = (h * (1 - amp)).coerceAtMost(h - minLineHeight)
            val cx = i * step

            canvas.drawRoundRect(cx, lineH, cx + lineWidth, h, lineWidth, lineWidth, paint)
        }
    }


    var filePath: String? = null

    private fun drawPlaying(canvas: Canvas) {
        val pts = waveform
        if (pts.isNullOrEmpty()) return
        val step = lineWidth + lineSpace
        val h = height.toFloat()
        repeat(lineCount) { i ->
            val pt = waveform!!.getOrNull(i) ?: return@repeat
            val amp = pt.value
            val ampH = h.coerceAtLeast(minLineHeight) * amp
            val target = targetMagnitudes[i]
            // A rising bar moves 40% of the way to its target each frame, so 0 toward 1 gives 0.4
            // and then 0.64. A falling bar shrinks by 5% per frame whatever its target is.
            magnitudes[i] = if (target > magnitudes[i]) {
                // 上升缓冲
                magnitudes[i] + (target - magnitudes[i]) * riseFactor
            } else {
                // 下降缓冲
                magnitudes[i] * (1 - decayFactor)
            }


            val cx = i * step
            // The waveform adds 30% of its height, and the spectrum adds its magnitude times the
            // view height on top of that.
            val y = h - ampH * .3f - (magnitudes[i] * h)
            canvas.drawRoundRect(cx, y, cx + lineWidth, h, lineWidth, lineWidth, activePaint)
        }
        // This keeps frames coming while playing, and once isPlaying is false, drawStopped
        // requests no further frame.
        postInvalidateOnAnimation()
    }
}
