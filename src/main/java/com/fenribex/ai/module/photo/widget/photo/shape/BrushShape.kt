/*
 * Records one free-hand stroke as a single Path in the coordinates it is given, and draws it
 * either as stored or mapped through a matrix.
 */
package com.fenribex.ai.module.photo.widget.photo.shape

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path

/**
 * A free-hand stroke through the touch points.
 */
class BrushShape : Shape {
    private val path = Path()

    override fun startShape(x: Float, y: Float) {
        path.moveTo(x, y)
        // A tap alone still leaves a dot
        path.lineTo(x, y)
    }

    override fun moveShape(x: Float, y: Float) {
        path.lineTo(x, y)
    }

    override fun stopShape() {}

    override fun draw(canvas: Canvas, paint: Paint) {
        canvas.drawPath(path, paint)
    }

    override fun draw(canvas: Canvas, paint: Paint, matrix: Matrix) {
        // Only a copy is transformed, so the stored path keeps its original coordinates for later
        // draws and saves.
        canvas.drawPath(Path(path).apply { transform(matrix) }, paint)
    }

    override fun getType(): ShapeType = ShapeType.Brush
}
