/*
 * Checks CommonDialog shown over a plain activity at a fixed screen size. The tests cover the
 * place of the question and the two buttons, that each listener fires once per tap while a repeat
 * at once is dropped, and that leaving out noText hides No. Each test shows the dialog and then
 * idles the main looper, so layout and posted work are done before views are measured or tapped.
 */
package com.fenribex.ai.module.common.widget.dialog

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.fenribex.ai.app.StartFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The confirm dialog: Yes and No reach their listeners once a tap; an empty No text hides No. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CommonDialogTest {

    /**
     * JUnit makes a new test object for each test, so each test gets a fresh activity.
     */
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

        // the question over the two buttons, side by side
        assertEquals(listOf("Delete this work?", "Cancel", "Delete"), StartFlow.visibleTexts(dialog.window!!.decorView))
        assertEquals(emptyList<String>(), StartFlow.overlaps(dialog.getTitleView()!!, dialog.getNoTv()!!, dialog.getYesBtn()!!))
        // The same top puts both buttons on one row.
        assertEquals(dialog.getNoTv()!!.top, dialog.getYesBtn()!!.top)
        // The question ends above the row that holds the buttons.
        assertTrue(dialog.getTitleView()!!.bottom <= (dialog.getYesBtn()!!.parent as View).top)
        StartFlow.touch(dialog.getYesBtn()!!)
        // A second tap at once is taken as a double tap and dropped.
        dialog.getYesBtn()!!.performClick()
        StartFlow.touch(dialog.getNoTv()!!)
        // The dropped repeat leaves yes at 1.
        assertEquals(1, yes)
        assertEquals(1, no)
    }

    @Test
    fun emptyNoTextHidesTheNoButton() {
        // noText is left out here.
        val dialog = CommonDialog.create(activity, "Saved", yesText = "OK")
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, dialog.getNoTv()!!.visibility)
        assertEquals(View.VISIBLE, dialog.getYesBtn()!!.visibility)
    }
}
