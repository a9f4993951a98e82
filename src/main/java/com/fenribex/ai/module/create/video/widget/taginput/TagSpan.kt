/*
 * Replaces the covered characters with the label, drawn inside a rounded background. getSize
 * reserves the width of a margin, padding, the label, padding and a margin. draw sizes the
 * background from the font's ascent and descent plus vertical padding, then centres the label
 * inside it.
 */
package com.fenribex.ai.module.create.video.widget.taginput

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

import com.ws.libs.utils.getDpf

import kotlin.math.roundToInt

open class TagSpan(
    private val label: String, // 类型，如 "@人物"
    private val bgColor: Int = Color.parseColor("#29C2CCF1"),
    private val textColor: Int = Color.WHITE,
    private val cornerRadiusDp: Float = 8.getDpf(),
    private val paddingHorizontalDp: Float = 6.getDpf(),
    private val paddingVerticalDp: Float = 2.getDpf(),
    private val marginHorizontalDp: Float = 4.getDpf()
) : ReplacementSpan() {
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun getLabel(): String = label
    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val textWidth = paint.measureText(label)
        val rect = RectF(
            x + marginHorizontalDp,
            y + paint.fontMetrics.ascent - paddingVerticalDp,
            x + marginHorizontalDp + textWidth + 2 * paddingHorizontalDp,
            y + paint.fontMetrics.descent + paddingVerticalDp
        )
        bgPaint.color = bgColor
        canvas.drawRoundRect(rect, cornerRadiusDp, cornerRadiusDp, bgPaint)
        // Example with baseline y=20, ascent -10, descent 3 and padding 2: the rect spans 8 to 25,
        // so centerY is 16.5, and textY = 16.5 - (-3.5) = 20. The label stays on the line's
        // baseline.
        val textY = rect.centerY() - (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2
        // This changes the colour on the paint that was passed in.
        paint.color = textColor
        canvas.drawText(label, x + marginHorizontalDp + paddingHorizontalDp, textY, paint)
    }

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?
    ): Int {
        // fm is left unchanged, so line height follows the text font. Example: a label of width 40
        // with margin 4 and padding 6 gives 4+40+12+4 = 60.
        return (marginHorizontalDp + paint.measureText(label) + 2 * paddingHorizontalDp + marginHorizontalDp).roundToInt()
    }
}
