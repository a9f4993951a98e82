/*
 * Drives the voice screen through simulated taps, touches and long presses against a local server,
 * and checks both the view-model state and the rows shown. Each test signs in a fresh user before
 * it runs and signs out after it. The row helpers scroll a row into place and wait for it to be
 * bound before they send any touch. A row sends its down event first; it becomes a tap or a long
 * press by how long the test idles before the up event. Adapter position 0 holds the add-voice
 * row, so position n shows list entry n-1.
 */
package com.fenribex.ai.module.audio

import android.Manifest
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.app.SignedIn
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.audio.dialog.CloneRenamDialog
import com.fenribex.ai.module.audio.dialog.ToneChangeDialog
import com.fenribex.ai.module.audio.ui.CloneVoiceFragment
import com.fenribex.ai.module.audio.ui.CreateVoiceActivity
import com.fenribex.ai.module.audio.ui.Text2SpeechFragment
import com.fenribex.ai.module.audio.viewmodel.CreateVoiceViewModel
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.common.widget.input.CommonEditTextLayout
import com.ws.libs.utils.ClickUtils
import localserver.Accounts
import localserver.LocalServerRule
import localserver.parts.TaskPart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A voice cloned from the text the page gives to read comes back to a working text-to-speech page, where it is
 * listed, renamed, used and deleted; the chosen voice tapped again opens its tone, which plays a sample. */
@RunWith(RobolectricTestRunner::class)
class VoiceCloneTest {

    /**
     * Local server that the screens under test call; the tests also read and change its tasks,
     * routes and accounts through it.
     */
    @get:Rule
    val server = LocalServerRule()

    /**
     * Filled before each test; the first test reads its credits after making a task.
     */
    private lateinit var user: Accounts.User

    @Before
    fun loggedIn() {
        user = SignedIn.user(server, "13800000252", 10)
    }

    /**
     * Signs out after each test, so the next test signs in from a clean state.
     */
    @After
    fun uninstall() = SignedIn.signOut()

    /**
     * Polls the condition through SignedIn.await; its Boolean result is asserted at each call
     * site.
     */
    private fun await(condition: () -> Boolean) = SignedIn.await(condition = condition)

    private fun tap(view: View) {
        ClickUtils.isFastClick(Int.MAX_VALUE)
        view.performClick()
    }

    /** A touch on the row at the adapter position, once it is laid out. */
    private fun row(tones: RecyclerView, position: Int): View {
        tones.scrollToPosition(position)
        assertTrue(await { tones.findViewHolderForAdapterPosition(position) != null })
        val row = tones.findViewHolderForAdapterPosition(position)!!.itemView
        ClickUtils.isFastClick(View.NO_ID)
        // Only the down half of a touch, at the row's centre in RecyclerView coordinates, which
        // works because the item view is a direct child of the list. Callers choose a tap or a
        // long press by when they send the up event.
        tones.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.left + row.width / 2f, row.top + row.height / 2f, 0))
        return row
    }

    private fun tapRow(tones: RecyclerView, position: Int) {
        val row = row(tones, position)
        tones.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, row.left + row.width / 2f, row.top + row.height / 2f, 0))
        StartFlow.idle()
    }

    /** A finger held on the row, then on the entry of its menu at index (0 rename, 1 delete). */
    private fun rowMenu(tones: RecyclerView, position: Int, entry: Int) {
        val row = row(tones, position)
        // Idles 100 ms past the long-press timeout before the up event, so the press registers as
        // long and opens the popup menu instead of a tap.
        StartFlow.idleFor(ViewConfiguration.getLongPressTimeout() + 100L)
        tones.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, row.left + row.width / 2f, row.top + row.height / 2f, 0))
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // Checks that the popup found is the row menu before the test touches one of its entries.
        assertEquals("Rename", menu.findViewById<TextView>(R.id.tvRename).text.toString())
        StartFlow.touch(menu.findViewById(if (entry == 0) R.id.tvRename else R.id.tvDelete))
    }

    private fun voices(screen: CreateVoiceActivity) = ViewModelProvider(screen)[CreateVoiceViewModel::class.java]

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aClonedVoiceIsListedRenamedUsedAndDeleted() {
        // Recording permission is granted before the activity starts, so the clone page can record
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = Robolectric.buildActivity(CreateVoiceActivity::class.java).setup().get()
        val voices = voices(screen)
        val tones = screen.findViewById<RecyclerView>(R.id.rvTones)
        assertTrue(await { voices.tonesListLiveData.value.orEmpty().isNotEmpty() })

        // "add your voice": the text to read in the app's language, recorded and sent
        tapRow(tones, 0)
        assertTrue(await { screen.supportFragmentManager.fragments.any { it is CloneVoiceFragment && it.view != null } })
        val clone = screen.supportFragmentManager.fragments.first { it is CloneVoiceFragment }.requireView()
        assertTrue(await { clone.findViewById<TextView>(R.id.tvCloneDesc).text.toString() == "The quick brown fox jumps over the lazy dog." })
        assertTrue(await { voices.cloneLanguageCodeListLiveData.value.orEmpty().any { it.langCode == "en-US" } })
        // The same record button is tapped twice; only after the second tap does the test wait for
        // the recording layout.
        tap(clone.findViewById(R.id.tvStartRecord))
        tap(clone.findViewById(R.id.tvStartRecord))
        assertTrue(await { clone.findViewById<View>(R.id.clMyRecordLayout).visibility == View.VISIBLE })
        // Ticked directly, because the commit below needs the privacy box checked.
        clone.findViewById<CheckBox>(R.id.checkboxCloningPrivacy).isChecked = true
        tap(clone.findViewById(R.id.btnCommit))

        // back on the text-to-speech page, with the clone first in its list once cloned
        assertTrue(await { screen.supportFragmentManager.fragments.none { it is CloneVoiceFragment } })
        val page = screen.supportFragmentManager.fragments.first { it is Text2SpeechFragment }.requireView()
        assertTrue(page.isShown)
        // Position 1 shows list entry 0, where the new clone is expected, so its row gets bound.
        tones.scrollToPosition(1)
        // Waits for the first entry to reach status 3 before capturing it, so name, voiceId and
        // taskId come from the finished clone.
        assertTrue(await { voices.tonesListLiveData.value!!.first().taskStatus == 3 })
        val cloned = voices.tonesListLiveData.value!!.first()

        rowMenu(tones, 1, 0)
        val rename = ShadowDialog.getLatestDialog() as CloneRenamDialog
        // the dialog's title on top; the box says what goes in it; its counter counts the name it starts from
        assertTrue("Rename" in StartFlow.visibleTexts(rename.findViewById(R.id.clTitleLayout)))
        assertEquals("Enter a new name", rename.editText.hint.toString())
        // The counter starts from the current name's length; a name of 8 letters would read 8/20.
        assertEquals("${cloned.name.length}/20", rename.findViewById<TextView>(R.id.tvPromptCount).text.toString())
        // a 25-letter name typed in the box, which keeps 20 as its counter says
        StartFlow.touch(rename.editText)
        rename.editText.text.clear()
        "Morning voice of the lake".forEach { rename.editText.text.append(it) }
        assertEquals("Morning voice of the", rename.editText.text.toString())
        assertEquals("20/20", rename.findViewById<TextView>(R.id.tvPromptCount).text.toString())
        StartFlow.touch(rename.yesBtn)
        assertTrue(await { "Morning voice of the" in StartFlow.visibleTexts(tones.findViewHolderForAdapterPosition(1)!!.itemView) })

        // Tapping the renamed row chooses it as the voice for the task.
        tapRow(tones, 1)
        page.findViewById<CommonEditTextLayout>(R.id.etCreativityDescLayout).setText("Good morning")
        tap(page.findViewById(R.id.btnCreateNow))
        assertTrue(await { server.part(TaskPart::class.java).task("t1") != null })
        // The task's params must carry the chosen clone's voiceId.
        assertTrue(server.part(TaskPart::class.java).task("t1").params.contains(cloned.voiceId))
        assertEquals(9, user.credits())

        // the task made, the screen closes for the main screen; the voice is deleted on the screen opened again
        assertTrue(screen.isFinishing)
        // A new activity gets its own view model, so the list is fetched again from the server.
        val again = Robolectric.buildActivity(CreateVoiceActivity::class.java).setup().get()
        val againTones = again.findViewById<RecyclerView>(R.id.rvTones)
        assertTrue(await { voices(again).tonesListLiveData.value.orEmpty().firstOrNull()?.taskId == cloned.taskId })
        // Entry 1 of the row menu is delete.
        rowMenu(againTones, 1, 1)
        val confirm = ShadowDialog.getLatestDialog() as CommonDialog
        assertTrue(screen.getString(com.fenribex.ai.module.res.R.string.confirm_delete) in StartFlow.visibleTexts(confirm.window!!.decorView))
        StartFlow.touch(confirm.getYesBtn()!!)
        // Waits until no entry with the clone's taskId is left in the refreshed list.
        assertTrue(await { voices(again).tonesListLiveData.value!!.none { it.taskId == cloned.taskId } })
    }

    @Test
    fun theChosenVoiceTappedAgainPlaysASampleOfItsTone() {
        val screen = Robolectric.buildActivity(CreateVoiceActivity::class.java).setup().get()
        val voices = voices(screen)
        val tones = screen.findViewById<RecyclerView>(R.id.rvTones)
        // More than 2 entries guarantees that adapter position 2 (list index 1) exists.
        assertTrue(await { voices.tonesListLiveData.value.orEmpty().size > 2 })
        tapRow(tones, 2)
        // chosen: its sample plays, and the row shows no loading once it does
        assertTrue(await { voices.selectTonesEntity == voices.tonesListLiveData.value!![1] })
        // The second tap is only sent once loading has ended.
        assertTrue(await { tones.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.loadingView).visibility != View.VISIBLE })
        tapRow(tones, 2)
        val text = screen.supportFragmentManager.fragments.first { it is Text2SpeechFragment }
        // The tone dialog is looked up by tag in the text-to-speech page's child fragment manager.
        assertTrue(await { text.childFragmentManager.findFragmentByTag("ToneChangeDialog")?.view != null })
        val tone = text.childFragmentManager.findFragmentByTag("ToneChangeDialog") as ToneChangeDialog
        tap(tone.requireView().findViewById(R.id.btnPreview))
        // The preview has played once the player's current item URI contains "listen-".
        assertTrue(await { voices.exoPlayer.currentMediaItem?.localConfiguration?.uri.toString().contains("listen-") })
    }
}
