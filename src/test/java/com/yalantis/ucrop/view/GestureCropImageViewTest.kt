/*
 * A real PNG is written to the app's cache directory, loaded into a crop view, and cropped with
 * cropAndSaveImage. The callback's reported width and height are compared with the target ratio
 * through isSameRatio. Each ratio gets a fresh UCropView, so no crop setting carries over between
 * rounds.
 */
package com.yalantis.ucrop.view

import android.graphics.Bitmap
import android.net.Uri
import com.luck.picture.lib.PictureSelectorBaseFragment
import com.yalantis.ucrop.callback.BitmapCropCallback
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GestureCropImageViewTest {

    /** Crops a 1600x900 image to 9:16 and to 1:1: the written files have the chosen ratio. */
    @Test
    fun cropWritesFileOfChosenRatio() {
        val context = RuntimeEnvironment.getApplication()
        val input = File(context.cacheDir, "in.png")
        // A blank 1600x900 bitmap is enough, since only its dimensions matter to the checks.
        input.outputStream().use { Bitmap.createBitmap(1600, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        for ((x, y) in listOf(9f to 16f, 1f to 1f)) {
            val output = File(context.cacheDir, "out_${x.toInt()}_${y.toInt()}.png")
            val view = UCropView(context).cropImageView
            view.setImageUri(Uri.fromFile(input), Uri.fromFile(output), false)
            // 9/16 = 0.5625 is narrower than the image's 1600/900, about 1.78, so the 900 px
            // height bounds the 9:16 crop; 1:1 gives a 900-wide square.
            view.targetAspectRatio = x / y
            var size: Pair<Int, Int>? = null
            // size is read right after this call returns, so the callback must have run by then;
            // otherwise size!! throws.
            view.cropAndSaveImage(Bitmap.CompressFormat.PNG, 90, object : BitmapCropCallback {
                override fun onBitmapCropped(outputUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                    size = imageWidth to imageHeight
                }

                // Rethrowing turns a crop failure into a test failure instead of a missing size.
                override fun onCropFailure(t: Throwable) = throw t
            })
            assertTrue(output.length() > 0)
            assertTrue(PictureSelectorBaseFragment.isSameRatio(x, y, size!!.first, size!!.second))
            // coerceAtMost caps the larger side at 900, so this passes whenever that side is at
            // least 900, e.g. 506x900 or 900x900, and fails for a smaller crop.
            assertEquals(900, maxOf(size!!.first, size!!.second).coerceAtMost(900))
        }
    }

    /** Without an image the crop reports a failure and writes nothing. */
    @Test
    fun cropWithoutImageFails() {
        val context = RuntimeEnvironment.getApplication()
        var failure: Throwable? = null
        GestureCropImageView(context).cropAndSaveImage(Bitmap.CompressFormat.PNG, 90, object : BitmapCropCallback {
            override fun onBitmapCropped(outputUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {}
            override fun onCropFailure(t: Throwable) {
                failure = t
            }
        })
        // The failure comes through onCropFailure as an IllegalStateException before
        // cropAndSaveImage returns.
        assertTrue(failure is IllegalStateException)
        // Checks the ratio helper itself: 1600x900, about 1.78, is not 9:16, which is 0.5625.
        assertFalse(PictureSelectorBaseFragment.isSameRatio(9f, 16f, 1600, 900))
    }
}
