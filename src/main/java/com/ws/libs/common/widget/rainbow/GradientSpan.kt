/*
 * Replaces the drawing of its span with the same text filled by a horizontal LinearGradient from
 * the span's left edge to its right; when positions is null, the colors are spread evenly.
 */
package com.ws.libs.common.widget.rainbow

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.style.ReplacementSpan

/**
 * Draws the spanned text with a left-to-right gradient over its own width.
 */
class GradientSpan(private val colors: IntArray, private val positions: FloatArray? = null) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Filling fm with the paint's own metrics keeps the line height as if the span were plain
        // text.
        fm?.let { paint.getFontMetricsInt(it) }
        return paint.measureText(text, start, end).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = paint.measureText(text, start, end)
        val shader = paint.shader
        paint.shader = LinearGradient(x, 0f, x + width, 0f, colors, positions, Shader.TileMode.CLAMP)
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        paint.shader = shader
    }
}
