package com.fenribex.ai.attach.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Heat map of a matrix: one cell per value, shaded from light to dark between the smallest and the
 * largest value.
 */
class RedundantMatrixView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val cellPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var matrix: List<List<Double>> = emptyList()

    fun submitMatrix(data: List<List<Double>>) {
        matrix = data
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val values = matrix.flatten()
        if (values.isEmpty()) return
        val min = values.minOrNull() ?: 0.0
        val span = ((values.maxOrNull() ?: 0.0) - min).takeIf { it > 0.0 } ?: 1.0
        val cellHeight = (height - paddingTop - paddingBottom) / matrix.size.toFloat()
        matrix.forEachIndexed { row, cells ->
            if (cells.isEmpty()) return@forEachIndexed
            val cellWidth = (width - paddingLeft - paddingRight) / cells.size.toFloat()
            cells.forEachIndexed { column, value ->
                cellPaint.color = Color.argb((40 + 215 * (value - min) / span).toInt(), 0x7E, 0x57, 0xC2)
                val left = paddingLeft + column * cellWidth
                val top = paddingTop + row * cellHeight
                canvas.drawRect(left, top, left + cellWidth, top + cellHeight, cellPaint)
            }
        }
    }
}
