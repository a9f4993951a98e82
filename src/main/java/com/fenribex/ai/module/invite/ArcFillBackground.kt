/*
 * Custom view that fills its bounds with one color, with the top or bottom edge drawn as a
 * quadratic curve whose depth comes from arcRatio times the view height. The setters update the
 * stored value, and the color setter also updates the paint. They then invalidate, so the next
 * onDraw rebuilds the shared path from scratch.
 */
package com.fenribex.ai.module.invite

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class ArcFillBackground @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** 填充颜色 */
    var color: Int = Color.parseColor("#0A0A0C")
        set(value) {
            field = value
            paint.color = value
            invalidate()
        }

    /** 弧高占比（0~1，相对于 view 高度） */
    var arcRatio: Float = 0.1f
        set(value) {
            // Clamped so the curve never reaches past the view's height; for example, 1.5 becomes
            // 1.
            field = value.coerceIn(0f, 1f)
            requestLayout()
            invalidate()
        }

    /** 圆弧模式 */
    var mode: Mode = Mode.TOP_CONCAVE
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Created after color's initial value is stored, so the paint starts with that color; later
     * changes reach it only through the color setter.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = this@ArcFillBackground.color
    }

    private val path = Path()

    /**
     * TOP_CONCAVE: 上弧，上部内收
     * TOP_CONVEX: 上弧，上部外凸
     * BOTTOM_CONCAVE: 下弧，下部内收
     * BOTTOM_CONVEX: 下弧，下部外凸
     */
    enum class Mode {
        TOP_CONCAVE,
        TOP_CONVEX,
        BOTTOM_CONCAVE,
        BOTTOM_CONVEX
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        val h = height.toFloat()
        // For example, h=200 and arcRatio=0.1 give arcHeight=20.
        val arcHeight = h * arcRatio

        // The path object is reused on every draw, so it must be cleared or old shapes would pile
        // up.
        path.reset()

        when (mode) {
            Mode.TOP_CONCAVE -> {
                // 上弧，开口向下
                path.moveTo(0f, 0f)
                path.moveTo(0f, arcHeight)
                // A control point at -arcHeight puts the curve's midpoint at y=0, so the edge runs
                // from arcHeight at both sides up to the top in the middle.
                path.quadTo(w / 2f, -arcHeight, w, arcHeight)
                path.lineTo(w, h)
                path.lineTo(0f, h)
                path.close()
            }
            Mode.TOP_CONVEX -> {
                // 上弧，开口向上
                path.moveTo(0f, 0f)
                // The curve's midpoint sits at arcHeight/2, which is 10 when arcHeight is 20.
                path.quadTo(w / 2f, arcHeight, w, 0f)
                path.lineTo(w, h)
                path.lineTo(0f, h)
                path.close()
            }
            Mode.BOTTOM_CONCAVE -> {
                // 下弧，开口向上
                path.moveTo(0f, 0f)
                path.lineTo(w, 0f)
                path.lineTo(w, h - arcHeight)
                // The curve runs from right to left, and its midpoint lands at h - arcHeight/2.
                path.quadTo(w / 2f, h, 0f, h - arcHeight)
                path.close()
            }
            Mode.BOTTOM_CONVEX -> {
                // 下弧，开口向下
                path.moveTo(0f, 0f)
                path.lineTo(w, 0f)
                path.lineTo(w, h)
                // The corners stay at h, and the middle rises to h - arcHeight/2.
                path.quadTo(w / 2f, h - arcHeight, 0f, h)
                path.close()
            }
        }

        canvas.drawPath(path, paint)
    }
}
