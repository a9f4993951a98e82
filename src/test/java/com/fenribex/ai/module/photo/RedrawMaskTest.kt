/*
 * Builds a PhotoEditorView with no activity, gives it a 100 by 100 bitmap and lays it out at
 * exactly 100 px. PhotoEditorImpl then draws in rectangle brush mode while a drag runs from (10,
 * 10) to (50, 50). Saving at 200 by 200 scales the drawing by 2, so the rectangle covers about 20
 * to 100 on each axis: (60, 60) must read white and (150, 150) black. Undo then leaves a redo
 * available.
 */
package com.fenribex.ai.module.photo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.fenribex.ai.module.photo.widget.photo.PhotoEditorImpl
import com.fenribex.ai.module.photo.widget.photo.PhotoEditorView
import com.fenribex.ai.module.photo.widget.photo.SaveFileResult
import com.fenribex.ai.module.photo.widget.photo.shape.ShapeBuilder
import com.fenribex.ai.module.photo.widget.photo.shape.ShapeType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Brush redraw's mask: a rectangle drawn over the image is saved white on black at the image's size; undo takes it back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RedrawMaskTest {

    @Test
    fun rectangleBecomesTheMask() {
        val view = PhotoEditorView(RuntimeEnvironment.getApplication())
        view.source.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888))
        // An EXACTLY spec of 100 px plus layout gives the view its size without a window, so touch
        // coordinates map onto the image's pixels.
        val size = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
        view.measure(size, size)
        view.layout(0, 0, 100, 100)
        val editor = PhotoEditorImpl(view.context, view)
        editor.setBrushDrawingMode(true)
        editor.setShape(ShapeBuilder().withShapeType(ShapeType.Rectangle))
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 50f, MotionEvent.ACTION_UP to 50f)) {
            view.drawingView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, x, 0))
        }
        assertTrue(editor.isUndoAvailable)

        val file = File.createTempFile("mask", ".png")
        // The mask is saved at 200 by 200, twice the view's size, to check that it follows the
        // size asked for.
        assertTrue(runBlocking { editor.saveAsFile(file.path, 200, 200) } is SaveFileResult.Success)
        val mask = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(200, mask.width)
        assertEquals(Color.WHITE, mask.getPixel(60, 60))
        assertEquals(Color.BLACK, mask.getPixel(150, 150))

        // After undo, whose return is false here, the rectangle can be redone.
        assertFalse(editor.undo())
        assertTrue(editor.isRedoAvailable)
    }
}
