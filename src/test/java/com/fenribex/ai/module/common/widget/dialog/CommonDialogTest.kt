package com.fenribex.ai.module.common.widget.dialog

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The confirm dialog: Yes and No reach their listeners once a tap; an empty No text hides No. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommonDialogTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun yesAndNoButtonsCallTheirListeners() {
        var yes = 0
        var no = 0
        val dialog = CommonDialog.create(activity, "Delete this work?", yesText = "Delete", noText = "Cancel")
        dialog.onYesClickListener = { yes++ }
        dialog.onNoClickListener = { no++ }
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Delete", dialog.getYesBtn()!!.text.toString())
        assertEquals("Cancel", dialog.getNoTv()!!.text.toString())
        dialog.getYesBtn()!!.performClick()
        // A second tap at once is taken as a double tap and dropped.
        dialog.getYesBtn()!!.performClick()
        dialog.getNoTv()!!.performClick()
        assertEquals(1, yes)
        assertEquals(1, no)
    }

    @Test
    fun emptyNoTextHidesTheNoButton() {
        val dialog = CommonDialog.create(activity, "Saved", yesText = "OK")
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, dialog.getNoTv()!!.visibility)
        assertEquals(View.VISIBLE, dialog.getYesBtn()!!.visibility)
    }
}
