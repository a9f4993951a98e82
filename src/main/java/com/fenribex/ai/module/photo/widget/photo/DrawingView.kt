/*
 * Turns touches into shapes while drawing is enabled. Each touch point is mapped into the image
 * drawable's coordinates through the inverse of imageMatrixProvider, and onDraw maps the shapes
 * back with the same matrix. Finished strokes go to drawn; undo and redo move the last entry
 * between drawn and redone, and a new stroke clears redone. Once a second finger lands, the
 * gesture goes to dragTarget instead, and drawMask renders the strokes into a mask.
 */
package com.fenribex.ai.module.photo.widget.photo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.fenribex.ai.module.photo.widget.photo.shape.BrushShape
import com.fenribex.ai.module.photo.widget.photo.shape.RectangleShape
import com.fenribex.ai.module.photo.widget.photo.shape.Shape
import com.fenribex.ai.module.photo.widget.photo.shape.ShapeBuilder
import com.fenribex.ai.module.photo.widget.photo.shape.ShapeType

/**
 * Records brush strokes, rectangles and eraser strokes in the coordinates of the image's drawable,
 * with undo and redo. Two fingers drag or scale the image instead of drawing.
 */
class DrawingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var brushViewChangeListener: BrushViewChangeListener? = null
    /**
     * Read when a stroke starts, so a change affects the next stroke and not the one in progress.
     */
    var currentShapeBuilder = ShapeBuilder()
    /**
     * In view pixels, like the builder's shapeSize; newStroke divides it by the image scale.
     */
    var eraserSize = 50f
    /**
     * Must map drawable coordinates to view coordinates; the default identity matrix treats the
     * two as the same.
     */
    var imageMatrixProvider: () -> Matrix = { Matrix() }
    /**
     * Receives each event of a multi-touch gesture, from the event that started the drag up to its
     * up or cancel.
     */
    var dragTarget: View? = null

    /* The brush size shown as a circle while it changes; null hides it */
    var previewSize: Float? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Each entry keeps the paint it was made with, so later changes to the builder or to the
     * eraser size do not restyle old strokes.
     */
    private val drawn = ArrayList<Pair<Shape, Paint>>()
    private val redone = ArrayList<Pair<Shape, Paint>>()
    /**
     * The stroke under the finger; it joins drawn only when the finger lifts.
     */
    private var current: Pair<Shape, Paint>? = null
    private var drawingEnabled = false
    private var erasing = false
    /**
     * Stays true from the first multi-touch event until that gesture's up or cancel, even after
     * only one finger is left.
     */
    private var dragging = false
    private val previewPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    val undoCount: Int get() = drawn.size
    val redoCount: Int get() = redone.size

    fun enableDrawing(enable: Boolean) {
        drawingEnabled = enable
        // Leaves eraser mode whether drawing is being turned on or off.
        erasing = false
    }

    fun brushEraser() {
        drawingEnabled = true
        erasing = true
    }

    fun undo() {
        if (drawn.isEmpty()) return
        // The removed stroke goes to the end of redone, so redo brings strokes back in the reverse
        // order of the undos.
        redone.add(drawn.removeAt(drawn.size - 1))
        invalidate()
        brushViewChangeListener?.onViewRemoved(this)
    }

    fun redo() {
        if (redone.isEmpty()) return
        drawn.add(redone.removeAt(redone.size - 1))
        invalidate()
        brushViewChangeListener?.onViewAdd(this)
    }

    fun clearAll() {
        // Nothing goes to redone, so a clear cannot be redone, and the listener is not told.
        drawn.clear()
        redone.clear()
        current = null
        invalidate()
    }

    private fun newStroke(): Pair<Shape, Paint> {
        // Sizes are in view pixels; the shapes live in drawable coordinates
        val scale = imageMatrixProvider().mapRadius(1f).takeIf { it > 0f } ?: 1f
        val builder = currentShapeBuilder
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            style = Paint.Style.STROKE
        }
        if (erasing) {
            paint.strokeWidth = eraserSize / scale
            // CLEAR removes pixels from the layer that onDraw saves, so earlier strokes are cut
            // away where the eraser passes.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            return BrushShape() to paint
        }
        paint.color = builder.shapeColor
        // Set after the color, because setting the color also sets the alpha; a null opacity keeps
        // the color's own alpha.
        builder.shapeOpacity?.let { paint.alpha = it }
        paint.strokeWidth = builder.shapeSize / scale
        return if (builder.shapeType == ShapeType.Rectangle) {
            // Rectangles are filled, and every other shape type is drawn as a brush stroke.
            paint.style = Paint.Style.FILL
            RectangleShape() to paint
        } else {
            BrushShape() to paint
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false while drawing is off lets the touch pass to the views below.
        if (!drawingEnabled || !isEnabled) return false
        // A second finger drops the stroke in progress without saving it, and the rest of the
        // gesture goes to dragTarget.
        if (event.pointerCount > 1 || dragging) {
            if (!dragging) {
                dragging = true
                current = null
                invalidate()
                brushViewChangeListener?.onStartDragScale()
            }
            // With dragTarget null, the events are still consumed but nothing moves.
            dragTarget?.dispatchTouchEvent(event)
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                dragging = false
                brushViewChangeListener?.onStopDragScale()
            }
            return true
        }
        val point = floatArrayOf(event.x, event.y)
        // The inverse of the image matrix turns the view point into drawable coordinates.
        Matrix().also { imageMatrixProvider().invert(it) }.mapPoints(point)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new stroke discards the redo history.
                redone.clear()
                current = newStroke().also { it.first.startShape(point[0], point[1]) }
                brushViewChangeListener?.onStartDrawing()
            }
            // A move with no stroke in progress is ignored.
            MotionEvent.ACTION_MOVE -> current?.first?.moveShape(point[0], point[1])
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // A cancel commits the stroke just as an up does.
                current?.let {
                    it.first.stopShape()
                    drawn.add(it)
                    current = null
                    brushViewChangeListener?.onStopDrawing()
                    brushViewChangeListener?.onViewAdd(this)
                }
            }
        }
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A layer of its own, so the eraser clears strokes and not the image below
        val count = canvas.saveLayer(null, null)
        canvas.concat(imageMatrixProvider())
        drawn.forEach { it.first.draw(canvas, it.second) }
        current?.let { it.first.draw(canvas, it.second) }
        canvas.restoreToCount(count)
        // Drawn after the layer is restored, so it sits at the view's centre in view pixels,
        // unaffected by the image matrix; previewSize is the circle's diameter.
        previewSize?.let { canvas.drawCircle(width / 2f, height / 2f, it / 2f, previewPaint) }
    }

    /* Draws the strokes white (the eraser black) through matrix onto a black mask */
    fun drawMask(canvas: Canvas, matrix: Matrix) {
        // Concatenated onto the caller's canvas without a save or restore, so the caller's canvas
        // keeps this matrix after the call.
        canvas.concat(matrix)
        // Each stored paint is copied, so width, cap and style match the stroke while drawn keeps
        // its own paints.
        drawn.forEach { (shape, paint) ->
            val maskPaint = Paint(paint).apply {
                xfermode = null
                // The eraser is told apart by its xfermode, since newStroke gives a xfermode only
                // to eraser paints. Later strokes paint over earlier ones, so erasing after
                // drawing turns that area black.
                color = if (paint.xfermode != null) Color.BLACK else Color.WHITE
            }
            shape.draw(canvas, maskPaint)
        }
    }
}
