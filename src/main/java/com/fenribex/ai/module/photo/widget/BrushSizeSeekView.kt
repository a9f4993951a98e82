/*
 * Draws a pill-shaped brush-size slider: a rounded track, an inset progress bar and a circular
 * thumb with a fill and a stroke ring. All geometry is recomputed in onDraw from the current size,
 * offset, thumbSize and the fraction of progress between minProgress and maxProgress. onTouchEvent
 * turns horizontal drags into progress values through trackTouchEvent and reports start, change
 * and stop to onSeekBarChangeListener. Every public setter redraws the view.
 */
package com.fenribex.ai.module.photo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.fenribex.ai.module.photo.R
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 画笔大小
 */
class BrushSizeSeekView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var trackColor: Int = Color.BLACK
        set(value) {
            field = value
            trackPaint.style = Paint.Style.FILL
            trackPaint.color = value
            invalidate()
        }

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var progressColor: Int = Color.WHITE
        set(value) {
            field = value
            progressPaint.style = Paint.Style.FILL
            progressPaint.color = value
            invalidate()
        }

    // 游标边缘颜色
    var thumbStrokeColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 游标边缘宽度
    var thumbStrokeWidth: Int = 2
        set(value) {
            field = value
            // onDraw also sets the stroke width, so this assignment only matters until the next
            // draw.
            thumbPaint.strokeWidth = value.toFloat()
            invalidate()
        }

    // 游标实心颜色
    var thumbSolidColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Thumb diameter in pixels; the same width is reserved inside the progress bar so the thumb
     * never leaves it.
     */
    var thumbSize: Int = 2
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Inset in pixels between the track and the progress bar; the thumb sits a further offset
     * inside the bar.
     */
    var offset: Int = 0
        set(value) {
            field = value
            invalidate()
        }


    // 游标位置
    var progress: Int = 0
        get() = field
        set(value) {
            field = value
            invalidate()
        }

    var minProgress: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var maxProgress: Int = 100
        set(value) {
            field = value
            invalidate()
        }

    private var mTouchSlop = 0
    /**
     * X of the last ACTION_DOWN; moves are measured from it and it is not updated while dragging.
     */
    private var tmpX = 0f

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BrushSizeSeekView)
        trackColor = a.getColor(R.styleable.BrushSizeSeekView_bs_trackColor, Color.BLACK)
        progressColor = a.getColor(R.styleable.BrushSizeSeekView_bs_progressColor, Color.WHITE)
        offset = a.getDimensionPixelSize(R.styleable.BrushSizeSeekView_bs_offset, 0)
        thumbStrokeColor = a.getColor(R.styleable.BrushSizeSeekView_bs_thumb_strokeColor, Color.WHITE)
        thumbStrokeWidth = a.getDimensionPixelSize(R.styleable.BrushSizeSeekView_bs_thumb_strokeWidth, 2)
        thumbSolidColor = a.getColor(R.styleable.BrushSizeSeekView_bs_thumb_solidColor, Color.WHITE)
        thumbSize = a.getDimensionPixelSize(R.styleable.BrushSizeSeekView_bs_thumb_size, 2)
        // Fallbacks are 0..100 for the range and 0 for the starting progress.
        maxProgress = a.getInt(R.styleable.BrushSizeSeekView_bs_max, 100)
        minProgress = a.getInt(R.styleable.BrushSizeSeekView_bs_min, 0)
        progress = a.getInt(R.styleable.BrushSizeSeekView_android_progress, 0)
        a.recycle()

        mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    var onSeekBarChangeListener: OnSeekBarChangeListener? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A corner radius of half the height makes both ends of the track semicircles.
        val radius = measuredHeight / 2f
        canvas.drawRoundRect(
            0f,
            0f,
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            radius,
            radius,
            trackPaint
        )

        // Needs maxProgress different from minProgress; otherwise the float division gives NaN or
        // infinity.
        val percent = (progress - minProgress) * 1f / (maxProgress - minProgress)
        // Example: width 200, offset 4, thumbSize 40 gives a span of 144. At a fraction of 0.5,
        // the bar runs from 4 to 124 and the thumb centre is at 100. At 1, the bar ends at 196,
        // which is width minus offset.
        canvas.drawRoundRect(
            offset.toFloat(),
            offset.toFloat(),
            percent * (measuredWidth - offset * 4 - thumbSize) + thumbSize + offset * 3,
            (measuredHeight - offset).toFloat(),
            (measuredHeight - offset * 2) / 2f,
            (measuredHeight - offset * 2) / 2f,
            progressPaint
        )
        // One paint is reused for both the fill and the ring, so style and colour are set again
        // before each circle.
        thumbPaint.style = Paint.Style.FILL
        thumbPaint.color = this.thumbSolidColor
        val cx = percent * (measuredWidth - offset * 4 - thumbSize) + thumbSize / 2f + offset * 2
        val cy = measuredHeight / 2f
        // The stroke is centred on the circle's edge, so the ring's outer edge sits at thumbSize/2
        // minus half the stroke width, inside the thumbSize box.
        val cr = thumbSize / 2f - this.thumbStrokeWidth
        canvas.drawCircle(cx, cy, cr, thumbPaint)

        thumbPaint.style = Paint.Style.STROKE
        thumbPaint.color = this.thumbStrokeColor
        thumbPaint.strokeWidth = this.thumbStrokeWidth.toFloat()
        canvas.drawCircle(cx, cy, cr, thumbPaint)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!this.isEnabled) {
            return false
        }
        // A null event matches no branch but is still consumed.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            isPressed = true
            tmpX = event.x
            onSeekBarChangeListener?.onStartTrackingTouch(this)
        } else if (event?.action == MotionEvent.ACTION_MOVE) {
            // Moves are ignored until the finger has drifted more than the touch slop from the
            // down point; after that, every move updates progress.
            if (abs(event.x - tmpX) > mTouchSlop) {
                trackTouchEvent(event)
            }
        } else if (event?.action == MotionEvent.ACTION_UP) {
            // Up always applies the final position, so a tap without movement still jumps to the
            // tapped x.
            trackTouchEvent(event)
            onSeekBarChangeListener?.onStopTrackingTouch(this)
            isPressed = false
            invalidate()
        } else if (event?.action == MotionEvent.ACTION_CANCEL) {
            onSeekBarChangeListener?.onStopTrackingTouch(this)
            isPressed = false
            invalidate()
        }
        // Returning true for every event while enabled keeps the whole gesture in this view.
        return true
    }

    private fun trackTouchEvent(event: MotionEvent) {
        val x: Int = event.x.roundToInt()
        val y: Int = event.y.roundToInt()
        val width = measuredWidth
        // Touch maps linearly across the width between the paddings. With width 200 and no
        // padding, x=50 gives scale 0.25, which is progress 25 on a 0..100 range.
        val available = width - paddingLeft - paddingRight
        val scale: Float
        val progress = 0f
        if (x < this.paddingLeft) {
            scale = 0.0f
        } else if (x > width - this.paddingRight) {
            scale = 1.0f
        } else {
            scale = (x - this.paddingLeft).toFloat() / available.toFloat()
        }
        val progress2 = progress + scale * (maxProgress - minProgress) + minProgress
        // Clamping keeps the rounded result within minProgress..maxProgress.
        val progress3 = progress2.coerceAtLeast(minProgress.toFloat()).coerceAtMost(maxProgress.toFloat())
        this.progress = progress3.roundToInt()
        // isPressed is still true here on up, because it is cleared only after this call returns.
        onSeekBarChangeListener?.onProgressChanged(this, this.progress, isPressed)
    }

    fun getValue(minValue: Float, maxValue: Float): Float {
        // Maps progress linearly onto minValue..maxValue; progress 25 of 0..100 with a range of
        // 10..50 gives 20.
        return minValue + (maxValue - minValue) * ((progress - minProgress) * 1f / (maxProgress - minProgress))
    }

    /**
     * onStartTrackingTouch fires on down, onProgressChanged on tracked moves and on up, and
     * onStopTrackingTouch on up or cancel.
     */
    interface OnSeekBarChangeListener {
        fun onProgressChanged(seekView: BrushSizeSeekView, progress: Int, fromUser: Boolean)
        fun onStartTrackingTouch(seekView: BrushSizeSeekView)
        fun onStopTrackingTouch(seekView: BrushSizeSeekView)
    }
}
