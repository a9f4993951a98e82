/*
 * Draws a circular upload progress ring: a thin gray full circle, then a thicker orange arc that
 * starts at the top and sweeps clockwise in proportion to currentProgress out of 100. The
 * percentage text is drawn centered on top. Assigning currentProgress invalidates the view, so the
 * next onDraw reflects the new value.
 */
package com.fenribex.ai.module.online.customize_avatar.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.withSave
import com.ws.libs.utils.getDpf
import kotlin.math.min

class UploadProgressView : View {

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    private val paint = Paint().apply {
        isAntiAlias = true
        textSize = getDpf(34)
    }

    private val textBounds = Rect()

    /**
     * The value is not clamped, so the text shows the raw number and the sweep keeps growing past
     * 100.
     */
    var currentProgress = 0
        set(value) {
            field = value
            invalidate()
        }

    private val colorOrange = Color.parseColor("#FF6940")
    private val colorGray = Color.parseColor("#3D000000")

    override fun onDraw(canvas: Canvas) {
        canvas.withSave {
            translate(width / 2f, height / 2f)

            val borderSize = getDpf(6)
            val borderSizeLarge = getDpf(12)

            // Subtracting half the thick stroke keeps the orange ring inside the view. At 200 by
            // 300 px, with 12 px for the thick stroke, the radius is 100 - 6 = 94, and the stroke
            // reaches out to 100.
            val arcRadius = min(width, height) / 2f - borderSizeLarge / 2f

            paint.color = colorGray
            paint.strokeWidth = borderSize
            paint.style = Paint.Style.STROKE

            drawArc(-arcRadius, -arcRadius, arcRadius, arcRadius, 0f, 360f, false, paint)

            paint.color = colorOrange
            paint.strokeWidth = borderSizeLarge
            paint.style = Paint.Style.STROKE
            paint.strokeCap = Paint.Cap.ROUND

            drawArc(
                -arcRadius,
                -arcRadius,
                arcRadius,
                arcRadius,
                -90f,
                currentProgress * 360f / 100,
                false,
                paint
            )
        }

        canvas.withSave {
            val text = "$currentProgress%"
            textBounds.setEmpty()
            paint.getTextBounds(text, 0, text.length, textBounds)

            // Moves the origin so that the measured text box is centered, and drawing at the box
            // height then puts the baseline near its bottom.
            translate(
                width / 2f - textBounds.width() / 2f,
                height / 2f - textBounds.height() / 2f
            )

            paint.color = Color.BLACK
            paint.style = Paint.Style.FILL
            drawText(text, 0f, textBounds.height().toFloat(), paint)
        }
    }
}
