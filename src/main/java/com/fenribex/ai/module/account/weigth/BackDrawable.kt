/*
 * Wraps another drawable so it is painted over a solid fill, white by default, that covers the
 * whole bounds. Bounds given to the wrapper are passed on to the foreground, so both cover the
 * same area.
 */
package com.fenribex.ai.module.account.weigth

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

class BackDrawable(private val foreground: Drawable,private val backColor: Int = Color.WHITE) : Drawable(){

    private val paint = Paint()

    override fun draw(canvas: Canvas) {
        paint.color = backColor
        paint.style = Paint.Style.FILL
        canvas.save()
        // The fill is drawn first so the foreground lands on top of it, and save/restore leaves
        // the canvas state as it was.
        canvas.drawRect(bounds,paint)
        canvas.restore()
        foreground.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        
    }

    /**
     * Reported as translucent whatever the colors, so callers treat it as possibly see-through.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setBounds(bounds: Rect) {
        super.setBounds(bounds)
        foreground.bounds = bounds
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        foreground.setBounds(left,top,right,bottom)
    }


}
