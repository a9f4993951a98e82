/*
 * Keeps an axis-aligned rectangle between the touch-down point and the latest move point, and
 * draws it either directly or mapped through a matrix.
 */
package com.fenribex.ai.module.photo.widget.photo.shape

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF

/**
 * A rectangle from the first touch point to the last one.
 */
class RectangleShape : Shape {
    private var startX = 0f
    private var startY = 0f
    private val rect = RectF()

    override fun startShape(x: Float, y: Float) {
        startX = x
        startY = y
        rect.set(x, y, x, y)
    }

    override fun moveShape(x: Float, y: Float) {
        // min and max keep the rect ordered whichever way the drag goes. For example, a start at
        // (10,10) moved to (4,20) gives left 4, top 10, right 10, bottom 20.
        rect.set(minOf(startX, x), minOf(startY, y), maxOf(startX, x), maxOf(startY, y))
    }

    override fun stopShape() {}

    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawRect(rect, paint)
    }

    override fun draw(canvas: Canvas, paint: Paint, matrix: Matrix) {
        // mapRect fills a new RectF, so the stored rect stays unchanged.
        canvas.drawRect(RectF().also { matrix.mapRect(it, rect) }, paint)
    }

    override fun getType(): ShapeType = ShapeType.Rectangle
}
