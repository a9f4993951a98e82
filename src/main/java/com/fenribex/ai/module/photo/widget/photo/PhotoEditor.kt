package com.fenribex.ai.module.photo.widget.photo

import com.fenribex.ai.module.photo.widget.photo.shape.ShapeBuilder

/**
 * Draws a mask (brush strokes and rectangles) over the image of a PhotoEditorView.
 */
interface PhotoEditor {
    val isUndoAvailable: Boolean
    val isRedoAvailable: Boolean

    fun setBrushDrawingMode(brushDrawingMode: Boolean)
    fun setShape(shapeBuilder: ShapeBuilder)
    fun setBrushEraserSize(brushEraserSize: Float)
    fun brushEraser()

    /* Shows the brush size as a circle until stopChangeShapeSize */
    fun startChangeShapeSize(size: Float)
    fun stopChangeShapeSize(size: Float)

    /* Returns whether a further undo (redo) is possible */
    fun undo(): Boolean
    fun redo(): Boolean
    fun clear()
    fun setOnPhotoEditorListener(onPhotoEditorListener: OnPhotoEditorListener)

    /* Writes the mask, white on black, at width x height of the image as a png */
    suspend fun saveAsFile(imagePath: String, width: Int, height: Int): SaveFileResult
}
