package com.fenribex.ai.module.photo.widget.photo

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.luck.picture.lib.photoview.PhotoView

/**
 * The image (a zoomable PhotoView) with the DrawingView of the mask over it. The strokes follow
 * the image's zoom and position.
 */
class PhotoEditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val source = PhotoView(context)
    val drawingView = DrawingView(context)

    init {
        addView(source, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(drawingView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        drawingView.imageMatrixProvider = { source.imageMatrix }
        drawingView.dragTarget = source
        source.setOnMatrixChangeListener { drawingView.invalidate() }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        drawingView.isEnabled = enabled
    }

    /* Removes the strokes and the image */
    fun clearAll() {
        drawingView.clearAll()
        source.setImageDrawable(null)
    }
}
