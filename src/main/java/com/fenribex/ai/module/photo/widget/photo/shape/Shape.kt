/*
 * Contract for a shape built from a start point, a series of moves and a stop; it draws itself
 * with a Paint, optionally through a Matrix, and reports its ShapeType.
 */
package com.fenribex.ai.module.photo.widget.photo.shape

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

interface Shape {
    fun startShape(x: Float, y: Float)
    fun moveShape(x: Float, y: Float)
    fun stopShape()
    fun draw(canvas: Canvas, paint: Paint)
    fun draw(canvas: Canvas, paint: Paint, matrix: Matrix)
    fun getType(): ShapeType
}
