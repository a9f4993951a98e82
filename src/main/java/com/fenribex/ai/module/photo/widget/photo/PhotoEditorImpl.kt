/*
 * Forwards the editor's drawing commands to the DrawingView held by a PhotoEditorView, and passes
 * that view's stroke and drag events on to one optional OnPhotoEditorListener. At construction it
 * registers itself as the drawing view's change listener, so events go DrawingView, then this
 * class, then the listener. Whether undo and redo are available comes from the view's undo and
 * redo counts. saveAsFile draws the mask strokes onto a black bitmap, scaled from the shown
 * drawable's size to the requested size, and writes it as a PNG on the IO dispatcher.
 */
package com.fenribex.ai.module.photo.widget.photo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import com.fenribex.ai.module.photo.widget.photo.shape.ShapeBuilder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileOutputStream

class PhotoEditorImpl(
    private val context: Context,
    private val photoEditorView: PhotoEditorView,
) : PhotoEditor, BrushViewChangeListener {

    private val drawingView = photoEditorView.drawingView
    private var listener: OnPhotoEditorListener? = null

    init {
        // This replaces any listener the drawing view had, and the event callbacks at the end of
        // the class only fire because of it.
        drawingView.brushViewChangeListener = this
    }

    override val isUndoAvailable: Boolean get() = drawingView.undoCount > 0
    override val isRedoAvailable: Boolean get() = drawingView.redoCount > 0

    override fun setBrushDrawingMode(brushDrawingMode: Boolean) {
        drawingView.enableDrawing(brushDrawingMode)
    }

    override fun setShape(shapeBuilder: ShapeBuilder) {
        drawingView.currentShapeBuilder = shapeBuilder
    }

    override fun setBrushEraserSize(brushEraserSize: Float) {
        drawingView.eraserSize = brushEraserSize
    }

    override fun brushEraser() {
        drawingView.brushEraser()
    }

    override fun startChangeShapeSize(size: Float) {
        drawingView.previewSize = size
    }

    override fun stopChangeShapeSize(size: Float) {
        drawingView.previewSize = null
    }

    override fun undo(): Boolean {
        drawingView.undo()
        // Returns whether more undo steps remain after this one, not whether this undo did
        // anything. For example, with one step left this undoes it and returns false.
        return isUndoAvailable
    }

    override fun redo(): Boolean {
        drawingView.redo()
        // As with undo, this reports whether another redo step remains, read from the view's redo
        // count after the redo.
        return isRedoAvailable
    }

    override fun clear() {
        drawingView.clearAll()
    }

    override fun setOnPhotoEditorListener(onPhotoEditorListener: OnPhotoEditorListener) {
        listener = onPhotoEditorListener
    }

    override suspend fun saveAsFile(imagePath: String, width: Int, height: Int): SaveFileResult =
        try {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // A new ARGB_8888 bitmap starts transparent, so any pixel no stroke covers is saved as
            // black instead.
            bitmap.eraseColor(Color.BLACK)
            // Strokes are kept in the coordinates of the shown drawable; scale them to the image
            val drawable = photoEditorView.source.drawable
            val matrix = Matrix()
            if (drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                // For example, a 1000x500 drawable saved at 2000x1000 gives a scale of 2 on both
                // axes. With no drawable, or a zero size, the matrix stays identity and the
                // strokes keep their stored coordinates.
                matrix.setScale(width.toFloat() / drawable.intrinsicWidth, height.toFloat() / drawable.intrinsicHeight)
            }
            // Drawn on the caller's thread, the main thread that also adds and removes strokes;
            // only the file is written on IO.
            drawingView.drawMask(Canvas(bitmap), matrix)
            withContext(Dispatchers.IO) {
                // PNG is lossless, so the quality of 100 has no effect. use closes the stream even
                // when compress throws.
                FileOutputStream(imagePath).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            SaveFileResult.Success
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the calling coroutine cancels the save instead of coming
            // back as a Failure.
            throw e
        } catch (e: Exception) {
            // Any other exception becomes a Failure: for example, createBitmap throws for a zero
            // or negative width or height, and opening or writing the file can fail.
            SaveFileResult.Failure(e)
        }

    override fun onStartDrawing() {
        listener?.onStartViewChangeListener()
    }

    override fun onStopDrawing() {
        listener?.onStopViewChangeListener()
    }

    override fun onViewAdd(drawingView: DrawingView) {
        // The listener gets the view's undo count at the time of the call.
        listener?.onAddViewListener(drawingView.undoCount)
    }

    override fun onViewRemoved(drawingView: DrawingView) {
        listener?.onRemoveViewListener(drawingView.undoCount)
    }

    override fun onStartDragScale() {
        listener?.onStartDragScaleListener()
    }

    override fun onStopDragScale() {
        listener?.onStopDragScaleListener()
    }
}
