/*
 * Paints a TextView's text with a two-color linear gradient aimed by an angle in degrees. The
 * colors and the angle come from XML attributes at construction and can be changed by setters.
 * Each setter invalidates the view, so the next onDraw builds a fresh LinearGradient on the text
 * paint before the superclass draws.
 */
package com.ws.libs.common.widget.gradienttext

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import com.ws.libs.common.widget.R
import androidx.core.content.ContextCompat as ColorResolver
import kotlin.math.cos
import kotlin.math.sin

class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Opaque defaults, repeated as the attribute fallbacks in init.
     */
    private var startColor: Int = 0xFF0000FF.toInt()

    private var endColor: Int = 0xFFFF0000.toInt()

    /**
     * Degrees; only exactly 0, 90, 180 or 270 select a fixed case in onDraw.
     */
    private var angle: Float = 0f

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView)
        // The finally block recycles the TypedArray even when a read throws.
        try {
            startColor =
                typedArray.getColor(R.styleable.GradientTextView_startColor, 0xFF0000FF.toInt())
            endColor =
                typedArray.getColor(R.styleable.GradientTextView_endColor, 0xFFFF0000.toInt())
            angle = typedArray.getFloat(R.styleable.GradientTextView_angle, 0f)
        } finally {
            typedArray.recycle()
        }
    }

    public override fun onDraw(canvas: Canvas) {
        val paint = paint
        val w = width.toFloat()
        val h = height.toFloat()

        val angleX: Float
        val angleY: Float
        val x0: Float
        val y0: Float

        // The gradient runs from (angleX, angleY) to (x0, y0); other angles scale cos and sin by
        // the view size, e.g. 45 degrees on a 200 by 100 view ends near (141, 71).
        when (angle) {
            0f -> { // 从左到右
                angleX = 0f
                angleY = 0f
                // At 0 degrees this yields (w, 0), spanning the full width.
                x0 = w * cos(Math.toRadians(angle.toDouble())).toFloat()
                y0 = h * sin(Math.toRadians(angle.toDouble())).toFloat()
            }

            90f -> { // 从上到下
                angleX = 0f
                angleY = 0f
                x0 = 0f
                y0 = h
            }

            180f -> { // 从右到左
                angleX = w
                angleY = 0f
                x0 = 0f
                y0 = 0f
            }

            270f -> { // 从下到上
                angleX = 0f
                angleY = h
                x0 = 0f
                y0 = 0f
            }

            else -> {
                // 默认计算
                angleX = 0f
                angleY = 0f
                x0 = w * cos(Math.toRadians(angle.toDouble())).toFloat()
                y0 = h * sin(Math.toRadians(angle.toDouble())).toFloat()
            }
        }

        paint.shader = LinearGradient(
            angleX, angleY, x0, y0,
            startColor, endColor,
            Shader.TileMode.CLAMP
        )

        // Runs after the shader is set so the glyphs use it; width and height are read again on
        // every draw.
        super.onDraw(canvas)
    }

    fun setAngle(angle: Float) {
        this.angle = angle
        invalidate()
    }

    fun setEndColor(color: Int) {
        endColor = color
        invalidate()
    }

    fun setEndColorRes(@ColorRes colorRes: Int) {
        endColor = ColorResolver.getColor(context, colorRes)
        invalidate()
    }

    fun setStartColor(color: Int) {
        startColor = color
        invalidate()
    }

    fun setStartColorRes(@ColorRes colorRes: Int) {
        startColor = ColorResolver.getColor(context, colorRes)
        invalidate()
    }
}
