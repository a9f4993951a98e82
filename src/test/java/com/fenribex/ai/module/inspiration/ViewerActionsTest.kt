/*
 * Drives the work viewer opened from the Inspiration feed through its actions under Robolectric,
 * against the local server of LocalServerRule, with CommunityFlow signing in, opening works and
 * tapping. Each test signs in its own phone number and opens either the first work in category
 * "201" or one the user has just published. It then touches a control on the current page and
 * checks both the screen (toasts, dialogs, texts) and the server's recorded state. The share
 * helper is the common path into the share sheet: it opens the sheet, waits for the wanted entry,
 * records the sheet's words and taps that entry.
 */
package com.fenribex.ai.module.inspiration

import android.content.ClipboardManager
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.share.ShareType
import com.fenribex.ai.module.common.ui.dialog.ReportDialog
import com.fenribex.ai.module.home.R
import com.fenribex.ai.module.inspiration.ui.MediaFragment
import com.fenribex.ai.module.photo.ui.RmCreatePhotoActivity
import localserver.LocalServerRule
import localserver.parts.InspirationPart
import localserver.parts.ProfilePart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import com.fenribex.ai.module.res.R as ResR

/** The viewer's actions on a work opened from the Inspiration feed, each by a finger on a phone, to the server and back to the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ViewerActionsTest {

    @get:Rule
    val server = LocalServerRule()

    /**
     * Built from server during construction; Kotlin initializes properties top to bottom, so
     * server must stay declared above this line.
     */
    private val flow = CommunityFlow(server)
    /**
     * A getter rather than a stored value, so each use reads StartFlow.app as it is at that
     * moment.
     */
    private val app get() = StartFlow.app

    /**
     * Compares the latest Robolectric toast with the resource's text; callers assert on the
     * Boolean this returns.
     */
    private fun toast(id: Int) = StartFlow.await { ShadowToast.getTextOfLatestToast() == app.getString(id) }

    /** The share sheet of the shown work, then its entry of type; the sheet's words. */
    private fun share(viewer: FragmentActivity, type: ShareType): List<String> {
        StartFlow.touch(flow.currentPage(viewer).findViewById(R.id.tvShare))
        // single() fails the test if the viewer holds no MediaFragment or more than one.
        val media = viewer.supportFragmentManager.fragments.filterIsInstance<MediaFragment>().single()
        // The sheet lives in the MediaFragment's child fragment manager, not the activity's, under
        // the tag "CommonShareDialog"; the cast fails if it is absent.
        val sheet = media.childFragmentManager.findFragmentByTag("CommonShareDialog") as DialogFragment
        val content = sheet.dialog!!.window!!.decorView
        flow.layOut(content)
        assertTrue(StartFlow.await { flow.withText(content, app.getString(type.title)) != null })
        // The words are read before the tap, since tapping an entry acts on the sheet.
        val words = StartFlow.visibleTexts(content)
        flow.tap(flow.withText(content, app.getString(type.title))!!)
        return words
    }

    @Test
    fun likeFollowAndDownloadReachTheServer() {
        val me = flow.logIn("13800000182", "Viewer")
        val work = server.server().works().inCategory("201").first()
        val viewer = flow.openWork(flow.runningMain(), work)
        // the back arrow, the actions at the end (the follow badge on the avatar's foot), the author and prompt beside
        // them and Make similar each in its place
        val page = flow.currentPage(viewer)
        // tvGeVideo1 is the Make similar control, the one the second test touches to open the
        // photo screen.
        val ids = listOf(R.id.ivAvatar, R.id.ivLike, R.id.tvLikesCount, R.id.tvDownload, R.id.tvShare, R.id.tvUsername, R.id.tvPrompt, R.id.tvGeVideo1)
        // The expected empty list means StartFlow.overlaps found none of these page views
        // colliding with the back arrow, which belongs to the activity rather than the page.
        assertEquals(emptyList<String>(), StartFlow.overlaps(viewer.findViewById(R.id.ivBack), *ids.map { page.findViewById<View>(it) }.toTypedArray()))

        StartFlow.touch(flow.currentPage(viewer).findViewById(R.id.ivLike))
        // The like is checked first on the server, by the user's uid in the work's likedBy, then
        // on the page.
        assertTrue(StartFlow.await { me.uid in work.likedBy })
        fun likes() = flow.currentPage(viewer).findViewById<android.widget.TextView>(R.id.tvLikesCount).text.toString()
        // This await is not asserted; the assertEquals below then fails with the count actually
        // shown.
        StartFlow.await { likes() == "1" }
        assertEquals("1", likes())

        StartFlow.touch(flow.currentPage(viewer).findViewById(R.id.ivFollow))
        assertTrue(StartFlow.await { server.part(ProfilePart::class.java).followStatus(me, work.authorUid) == 1 })

        StartFlow.touch(flow.currentPage(viewer).findViewById(R.id.tvDownload))
        assertTrue(toast(ResR.string.save_success))
        // Exactly one MediaStore insert, into external images, is expected from the download.
        val album = shadowOf(app.contentResolver).insertStatements.map { it.uri }
        assertEquals(listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI), album)
    }

    @Test
    fun genSimilarOpensThePhotoScreenWithTheWorksPrompt() {
        flow.logIn("13800000187", "Maker")
        val work = server.server().works().inCategory("201").first()
        val viewer = flow.openWork(flow.runningMain(), work)

        StartFlow.touch(flow.currentPage(viewer).findViewById(R.id.tvGeVideo1))
        // The Intent the viewer started carries the work's prompt under ARG_PROMPT.
        val create = StartFlow.nextStarted()
        assertEquals(RmCreatePhotoActivity::class.java.name, create?.component?.className)
        assertEquals(work.prompt, create!!.getStringExtra("ARG_PROMPT"))
    }

    @Test
    fun shareCopiesTheLinkAndReportReachesTheServer() {
        val me = flow.logIn("13800000191", "Viewer")
        val work = server.server().works().inCategory("201").first()
        val viewer = flow.openWork(flow.runningMain(), work)

        // the sheet names each of its actions, under its title
        assertEquals(listOf("WeChat", "WeChat Moments", "QQ", "Copy link", "Report", "More", "Share"), share(viewer, ShareType.COPY_LINK))
        // The copied link must carry the work's id as sid and the sharer's uid as from.
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertTrue(StartFlow.await { clipboard.primaryClip?.getItemAt(0)?.text?.contains("sid=${work.id}&from=${me.uid}") == true })

        // The returned words are ignored here; only the tap on Report matters.
        share(viewer, ShareType.REPORT)
        // The report dialog sits in the viewer's own fragment manager under the tag
        // "MoreSimilarDialog", not in the MediaFragment's.
        assertTrue(StartFlow.await { viewer.supportFragmentManager.findFragmentByTag("MoreSimilarDialog") is ReportDialog })
        val dialog = viewer.supportFragmentManager.findFragmentByTag("MoreSimilarDialog") as ReportDialog
        val content = dialog.dialog!!.window!!.decorView
        flow.layOut(content)
        flow.tap(flow.withText(content, "Blurry picture")!!)
        // One reason is picked, then btnCreateNow submits the report.
        flow.tap(content.findViewById(com.fenribex.ai.module.common.R.id.btnCreateNow))
        assertTrue(toast(ResR.string.report_success))
        val reports = server.part(InspirationPart::class.java).reports
        // Exactly one report is expected, for this work, with the "Blurry picture" choice recorded
        // as "blurry".
        assertEquals(listOf(work.id to listOf("blurry")), reports.map { it.workId to it.reasons })
    }

    @Test
    fun deletingMyOwnWorkRemovesIt() {
        val me = flow.logIn("13800000183", "Author")
        // Published under me.uid so the opened work is the signed-in user's own.
        val mine = server.server().works().publish(me.uid, "201", "My lake", "a calm lake at noon", 1)
        val viewer = flow.openWork(flow.runningMain(), mine)

        share(viewer, ShareType.DELETE)
        // The confirmation is a platform Dialog, not a fragment, so its window is read directly.
        val confirm = StartFlow.latestDialog()!!
        assertTrue(viewer.getString(ResR.string.confirm_delete) in StartFlow.visibleTexts(confirm.window!!.decorView))
        StartFlow.touch(confirm.findViewById(com.fenribex.ai.module.common.R.id.btnYes))
        assertTrue(toast(ResR.string.delete_success))
        // After the confirmation, the server finds no work under the id and the viewer is
        // finishing.
        assertEquals(null, server.server().works().work(mine.id))
        assertTrue(viewer.isFinishing)
    }
}
