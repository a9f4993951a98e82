package com.fenribex.ai.module.photo.widget.photo

import android.view.MotionEvent

/**
 * Callbacks of the photo editor: strokes added or removed (with the count left), a stroke's start
 * and stop, a drag or scale of the image, and touches on the source image.
 */
interface OnPhotoEditorListener {
    fun onAddViewListener(numberOfAddedViews: Int)
    fun onRemoveViewListener(numberOfAddedViews: Int)
    fun onStartViewChangeListener()
    fun onStopViewChangeListener()
    fun onStartDragScaleListener()
    fun onStopDragScaleListener()
    fun onTouchSourceImage(event: MotionEvent)
}
