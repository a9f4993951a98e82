/*
 * Serves an app config with two repaint modes and shows the redraw description dialog on a plain
 * BaseActivity, with scene 1 as the current mode. Touching the title opens the mode list as a
 * fragment. The dialog's callback appends each scene it reports to picked, so the test can require
 * two rows, the first one marked, exactly one report of scene 2 after the second row is tapped,
 * and a close that dismisses the dialog.
 */
package com.fenribex.ai.module.photo

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.entity.RepaintMode
import com.fenribex.ai.module.photo.dialog.RedrawDescriptionDialog
import com.fenribex.ai.module.photo.dialog.RepaintModeDialog
import com.fenribex.ai.module.photo.ui.viewmodel.PartialRedrawViewModel
import localserver.LocalServerRule
import localserver.parts.ConfigPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The mode switch of the redraw description lists the served repaint modes, marks the current one and takes the tapped one. */
@RunWith(RobolectricTestRunner::class)
class RedrawDescriptionDialogTest {

    @get:Rule
    val server = LocalServerRule()

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun switchingTheModeReportsTheTappedMode() {
        // The repaintMode array defines scenes 1 and 2 with en_US titles, which is why the list
        // below waits for exactly two rows.
        server.part(ConfigPart::class.java).put("fenribex_app_config",
            "{\"repaintMode\":[{\"scene\":1,\"titleI18n\":{\"en_US\":\"Replace\"}},{\"scene\":2,\"titleI18n\":{\"en_US\":\"Remove\"}}]}")
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // RepaintMode(scene = 1) is passed as the current mode, so row 0 is the one that must be
        // selected.
        val dialog = RedrawDescriptionDialog(activity, "A cat", null, false, RepaintMode(scene = 1), null, PartialRedrawViewModel())
        val picked = mutableListOf<Int?>()
        dialog.onRepaintModeChanged = { picked += it.scene }
        dialog.show()
        // its clear and close buttons show their icons
        assertTrue(listOf(R.id.ivClean, R.id.ivClose).all { dialog.findViewById<android.widget.ImageView>(it).drawable != null })
        // Touching the title opens RepaintModeDialog, which is found below by its fragment tag.
        StartFlow.touch(dialog.findViewById(R.id.tvRedrawDescTitle))

        val list = StartFlow.waitFor {
            val modeDialog = activity.supportFragmentManager.findFragmentByTag("RepaintModeDialog") as? RepaintModeDialog
            modeDialog?.view?.findViewById<RecyclerView>(R.id.rvModeTypes)?.takeIf { it.childCount == 2 }
        }!!
        assertTrue(list.getChildAt(0).isSelected)
        assertFalse(list.getChildAt(1).isSelected)
        // The click is followed by idling the main looper, so the callback has run before picked
        // is compared.
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2), picked)
        // the sheet's close button closes it
        StartFlow.touch(dialog.findViewById(R.id.ivClose))
        assertFalse(dialog.isShowing)
    }
}
