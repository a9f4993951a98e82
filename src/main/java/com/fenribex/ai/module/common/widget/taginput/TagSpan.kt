/*
 * Draws a label as a rounded, padded background chip in place of the spanned text, with horizontal
 * margin reserved on both sides. getSize and draw use the same width terms, so the space the
 * layout reserves matches what is painted.
 */
package com.fenribex.ai.module.common.widget.taginput

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.ws.libs.utils.dpf
import kotlin.math.roundToInt

// 自定义带背景和圆角的 TagSpan
open class TagSpan(
    val label: String,
    private val bgColor: Int = Color.parseColor("#29C2CCF1"),
    private val textColor: Int = Color.WHITE,
    private val cornerRadiusDp: Float = 4.dpf,     // 圆角
    private val paddingHorizontalDp: Float = 6.dpf, // 左右 padding
    private val paddingVerticalDp: Float = 2.dpf,   // 上下 padding
    private val marginHorizontalDp: Float = 4.dpf,  // 标签间隔（左右各半）
) : ReplacementSpan() {

    /**
     * Kept separate from the text paint so filling the background does not disturb the paint used
     * for the label.
     */
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     *     x：  文字的左边起点 坐标
     *     y：  basline基线的 文字的下部分
     *     paint：可读取规则
     */
    override fun draw(
        canvas: Canvas, text: CharSequence?,
        start: Int, end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val textWidth = paint.measureText(label)
        // 计算背景矩形
        val left = x + marginHorizontalDp
        val right = left + textWidth + paddingHorizontalDp * 2
        val bgLeft = left
        val bgRight = right
        // Vertically the chip spans the font's ascent to descent around baseline y, widened by the
        // vertical padding on each side.
        val bgTop = y + paint.fontMetrics.ascent - paddingVerticalDp
        val bgBottom = y + paint.fontMetrics.descent + paddingVerticalDp
        val rect = RectF(bgLeft, bgTop, bgRight, bgBottom)

        // 画圆角背景
        bgPaint.color = bgColor
        canvas.drawRoundRect(rect, cornerRadiusDp, cornerRadiusDp, bgPaint)

        // 文本起始位置（居中）
        val baseline = rect.centerY() - (paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2
        val textStartX = left + paddingHorizontalDp
        // This changes the color of the paint object passed in by the caller.
        paint.color = textColor
        canvas.drawText(label, textStartX, baseline, paint)

    }

    /**
     * Example: a 40px label with 6px padding and 4px margin gives 40 + 12 + 8 = 60px. fm is left
     * untouched, so the line height comes from the surrounding text.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val textWidth = paint.measureText(label)
        return (textWidth + paddingHorizontalDp * 2 + marginHorizontalDp * 2).roundToInt()
    }
}
