/*
 * Draws a translucent dark overlay with a transparent circle punched through it and a thin white
 * ring around the hole. onDraw works on an offscreen layer so that CLEAR erases only that layer.
 * It also offers cropToCircle, which masks a bitmap to its inscribed circle.
 */
package com.fenribex.ai.module.mine.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import com.ws.libs.utils.getDpf

class HoleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * This is the semi-transparent black fill drawn over the whole view before the hole is cut.
     */
    val blur = Color.parseColor("#88000000")
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * CLEAR sets the pixels it covers to fully transparent.
     */
    val xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    /**
     * Returns a new ARGB_8888 bitmap the same size as the source, transparent outside the
     * inscribed circle. For a 200x100 source, the radius is 50, centered at (100, 50).
     */
    fun cropToCircle(source: Bitmap): Bitmap {
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val radius = source.width.coerceAtMost(source.height) / 2f

        // 画圆形遮罩
        canvas.drawCircle(
            source.width / 2f, source.height / 2f, radius, paint
        )

        // SRC_IN 混合：只保留原图内圆形区域
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        // With SRC_IN, source pixels are kept only where the circle was already drawn on the
        // output.
        canvas.drawBitmap(source, 0f, 0f, paint)
        return output
    }

    @SuppressLint("DrawAllocation")
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // saveLayer gives an offscreen buffer. CLEAR then erases only the dim fill, and
        // restoreToCount composites the result, so whatever lies under the view shows through the
        // hole.
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), paint)
        try {
            paint.setColor(blur)
            paint.setStyle(Paint.Style.FILL)
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            paint.setXfermode(xfermode)
            // The radius is half the width, so for a 300px-wide view the hole spans the full
            // width. If the view is shorter than it is wide, the circle is cut off at the top and
            // bottom.
            canvas.drawCircle(width / 2f, height / 2f, width / 2f, paint)
            paint.setXfermode(null)
            paint.setColor(Color.WHITE)
            paint.setStyle(Paint.Style.STROKE)
            paint.setStrokeWidth(1.getDpf())
            // The 1dp stroke is centered on a path inset by 1dp, so the ring sits just inside the
            // hole's edge.
            canvas.drawCircle(
                width / 2f, height / 2f, width / 2f - 1.getDpf(), paint
            )
        } finally {
            // This resets the shared paint's xfermode even if drawing throws, so the next frame
            // does not start in CLEAR mode.
            paint.setXfermode(null)
            canvas.restoreToCount(saveCount)
        }
    }
}
