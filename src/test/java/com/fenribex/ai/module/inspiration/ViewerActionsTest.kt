package com.fenribex.ai.module.inspiration

import android.content.ClipboardManager
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.share.ShareType
import com.fenribex.ai.module.common.ui.dialog.ReportDialog
import com.fenribex.ai.module.home.R
import com.fenribex.ai.module.inspiration.ui.MediaFragment
import localserver.LocalServerRule
import localserver.parts.InspirationPart
import localserver.parts.ProfilePart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import com.fenribex.ai.module.res.R as ResR

/** The viewer's actions on a work opened from the Inspiration feed, each to the server and back to the screen. */
@RunWith(RobolectricTestRunner::class)
class ViewerActionsTest {

    @get:Rule
    val server = LocalServerRule()

    private val flow = CommunityFlow(server)
    private val app get() = StartFlow.app

    private fun toast(id: Int) = StartFlow.await { ShadowToast.getTextOfLatestToast() == app.getString(id) }

    /** The share sheet of the shown work, then its entry of type. */
    private fun share(viewer: FragmentActivity, type: ShareType) {
        flow.tap(flow.currentPage(viewer).findViewById(R.id.tvShare))
        val media = viewer.supportFragmentManager.fragments.filterIsInstance<MediaFragment>().single()
        val sheet = media.childFragmentManager.findFragmentByTag("CommonShareDialog") as DialogFragment
        val content = sheet.dialog!!.window!!.decorView
        flow.layOut(content)
        flow.tap(flow.withText(content, app.getString(type.title))!!)
        StartFlow.idle()
    }

    @Test
    fun deletingMyOwnWorkRemovesIt() {
        val me = flow.logIn("13800000183", "Author")
        val mine = server.server().works().publish(me.uid, "201", "My lake", "a calm lake at noon", 1)
        val viewer = flow.openWork(flow.runningMain(), mine)

        share(viewer, ShareType.DELETE)
        val confirm = StartFlow.latestDialog()!!
        StartFlow.click(confirm, com.fenribex.ai.module.common.R.id.btnYes)
        assertTrue(toast(ResR.string.delete_success))
        assertEquals(null, server.server().works().work(mine.id))
        assertTrue(viewer.isFinishing)
    }
}
