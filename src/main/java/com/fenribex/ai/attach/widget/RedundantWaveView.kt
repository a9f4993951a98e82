/*
 * Draws a list of numbers as a line graph centred on a horizontal axis, with the area between the
 * line and the axis shaded. setWaveData replaces the samples and invalidates, and onDraw rebuilds
 * the path from scratch on each draw. Values are scaled so the largest magnitude reaches the top
 * or bottom edge of the padded content area, and samples are spread evenly across its width.
 */
package com.fenribex.ai.attach.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs

class RedundantWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val axisPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#33444444")
        strokeWidth = 2f
        style = Paint.Style.STROKE
    }
    private val wavePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#FF7E57C2")
        strokeWidth = 4f
        style = Paint.Style.STROKE
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#337E57C2")
        style = Paint.Style.FILL
    }

    /**
     * Reused across draws to avoid allocating each frame, so it must be reset before each rebuild.
     */
    private val wavePath = Path()
    private var waveData: List<Double> = emptyList()

    fun setWaveData(data: List<Double>) {
        waveData = data
        invalidate()
    }

    private fun drawAxis(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        canvas.drawLine(left, centerY, right, centerY, axisPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The axis alone is drawn when there are no samples or no content space.
        if (waveData.isEmpty()) {
            drawAxis(canvas)
            return
        }

        drawAxis(canvas)

        val contentHeight = height - paddingTop - paddingBottom
        val contentWidth = width - paddingLeft - paddingRight
        if (contentHeight <= 0 || contentWidth <= 0) {
            return
        }

        // Scale so the largest amplitude fills half the content height
        val maxValue = waveData.maxOf { abs(it) }.coerceAtLeast(0.1)
        val verticalMid = paddingTop + contentHeight / 2f
        // Example: 5 samples over 400px give a step of 100. A single sample uses divisor 1 and
        // sits at the left edge.
        val stepX = contentWidth.toFloat() / (waveData.size - 1).coerceAtLeast(1)

        wavePath.reset()
        waveData.forEachIndexed { index, value ->
            val x = paddingLeft + index * stepX
            // Positive values move up because screen y grows downward: with contentHeight 200, max
            // 2 and value 1, the point is 50px above the midline.
            val y = verticalMid - (value / maxValue * (contentHeight / 2f)).toFloat()
            if (index == 0) {
                wavePath.moveTo(x, y)
            } else {
                wavePath.lineTo(x, y)
            }
        }

        // The fill path copies the wave and then closes along the midline from right to left, so
        // the shading lies between the curve and the axis.
        val fillPath = Path(wavePath)
        fillPath.lineTo(paddingLeft + contentWidth.toFloat(), verticalMid)
        fillPath.lineTo(paddingLeft.toFloat(), verticalMid)
        fillPath.close()
        canvas.drawPath(fillPath, fillPaint)
        // The stroke is drawn after the fill so the line stays on top of the translucent area.
        canvas.drawPath(wavePath, wavePaint)
    }
}
