/*
 * Robolectric tests of audio creation against the local server. The music, sound-effect and
 * video-soundtrack view models are called directly, and the CreateAudioActivity screens are driven
 * by touches. Before each test SignedIn.user signs in the user whose credits later checks read,
 * and after each test SignedIn.signOut runs. Outcomes are read back from the server: the task kept
 * under "t1", its type, prompt and results, and the user's credits left.
 */
package com.fenribex.ai.module.audio

import com.fenribex.ai.app.SignedIn
import android.view.View
import androidx.lifecycle.LiveData
import com.fenribex.ai.module.audio.track.TrackDataBody
import com.fenribex.ai.module.audio.ui.CreateAudioActivity
import com.fenribex.ai.module.audio.ui.CreateMusicFragment
import com.fenribex.ai.module.audio.viewmodel.CreateAudioViewModel
import com.fenribex.ai.module.audio.viewmodel.CreateMusicViewModel
import com.fenribex.ai.module.audio.viewmodel.CreateVideoBGMViewModel
import com.fenribex.ai.module.common.widget.ExpandConfigPanelLayout
import com.fenribex.ai.module.common.widget.input.CommonEditTextLayout
import com.fenribex.ai.module.common.R as CommonR
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.lifecycle.ViewModelProvider
import com.fenribex.ai.module.audio.viewmodel.CreateAudioMainViewModel
import com.fenribex.ai.module.common.widget.ModelSelectionView
import com.fenribex.ai.module.common.entity.LargeModel
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.main.MainAddDialog
import com.fenribex.ai.module.main.R as MainR
import localserver.Accounts
import localserver.Call
import localserver.LocalServer
import localserver.LocalServerRule
import localserver.parts.TaskPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import com.fenribex.ai.module.common.widget.dialog.CommonDialog

/** Text to speech, music, sound effects and a video's soundtrack: the request becomes a task on the server, paid in credits; an empty text is refused. */
@RunWith(RobolectricTestRunner::class)
class AudioJobsTest {

    @get:Rule
    val server = LocalServerRule()

    /**
     * Set in loggedIn before every test, so each test starts with a fresh user.
     */
    private lateinit var user: Accounts.User

    @Before
    fun loggedIn() {
        user = SignedIn.user(server, "13800000101", 10)
    }

    @After
    fun uninstall() = SignedIn.signOut()

    /**
     * SignedIn.await with its own default timeout.
     */
    private fun await(condition: () -> Boolean) = SignedIn.await(condition = condition)

    /**
     * Observes for the rest of the test and records each value emitted. LiveData also hands over
     * its current value at once if it already has one.
     */
    private fun <T> LiveData<T>.values() = mutableListOf<T>().also { list -> observeForever { list += it } }

    /**
     * The server's task "t1", null until a request has created it.
     */
    private fun task() = server.part(TaskPart::class.java).task("t1")

    @Test
    fun promptBecomesMusic() {
        val model = CreateMusicViewModel()
        val errors = model.codeError.values()
        // Two pieces asked for in one request; the task's result count follows this number.
        model.createMusicNum = 2
        model.createTextToMusic("calm piano", TrackDataBody())
        assertTrue(await { task() != null && model.createIsSuccessLiveData.value == true })
        // An empty prompt only posts an error. The later checks show the task still holds the
        // first request's two results.
        model.createTextToMusic("", TrackDataBody())
        assertTrue(await { errors.isNotEmpty() })
        assertEquals(2, task().results.size)
        // The credits left after the single accepted request.
        assertEquals(8, user.credits())
    }

    @Test
    fun promptBecomesASoundEffect() {
        val model = CreateAudioViewModel()
        val errors = model.codeError.values()
        model.createTextToAudio("door creak", TrackDataBody())
        assertTrue(await { task() != null && model.createIsSuccessLiveData.value == true })
        model.createTextToAudio("", TrackDataBody())
        assertTrue(await { errors.isNotEmpty() })
        assertEquals("text_to_sfx", task().taskType)
    }

    @Test
    fun anUploadedVideoGetsASoundtrackTask() {
        val model = CreateVideoBGMViewModel()
        // The uploaded video's file id must be set before the soundtrack request.
        model.cloudVideoFileId = "file-7"
        model.createVideoSoundTrack(prompt = "upbeat drums", trackDataBody = TrackDataBody())
        assertTrue(await { task() != null && model.createIsSuccessLiveData.value == true })
        assertEquals("video_soundtrack", task().taskType)
        // Credits left after the soundtrack request.
        assertEquals(0, user.credits())
    }

    @Test
    fun thePlusSheetsAudioScreenNamesItsModelAndCreateButtonOnEachTab() {
        // Set before the start, so the app launches as for a user who has already agreed.
        MMKVManager.setPrivacyAgree(true)
        StartFlow.freeStorage(4096)
        StartFlow.launchSplash()
        val main = StartFlow.toMain().get()
        StartFlow.touch(main.findViewById(MainR.id.llTabAdd))
        StartFlow.idle()
        (main.supportFragmentManager.findFragmentByTag("MainAddDialog") as MainAddDialog).requireView().findViewById<View>(MainR.id.cardMusic).performClick()
        val audio = Robolectric.buildActivity(CreateAudioActivity::class.java, StartFlow.nextStarted()).setup().get()
        for (tab in 0 until 3) {
            // ViewPager2's fragment adapter tags each page "f" plus its item id, which by default
            // is the position. That is why the page is looked up as "f$tab".
            audio.findViewById<ViewPager2>(R.id.viewPager).currentItem = tab
            // waitFor gives null when the page never shows, and then the !! fails the test.
            val page = StartFlow.waitFor { audio.supportFragmentManager.findFragmentByTag("f$tab")?.view?.takeIf { it.isShown } }!!
            // the model button reads the served model; the create button shows with its word
            assertTrue(await { StartFlow.visibleTexts(page.findViewById(R.id.clModelSelected)) == listOf("Audio model 2.0") })
            assertTrue(await { page.findViewById<View>(R.id.btnCreateNow).height > 0 })
            assertEquals("Create now", StartFlow.visibleTexts(page.findViewById(R.id.btnCreateNow)).first())
        }
    }

    /** With no music labels kept from before and the config server failing on them, the music tab shows its error line
     * (a tap on it asks again). */
    @Test
    fun theMusicScreenShowsItsErrorLineWhenItsLabelsCannotLoad() {
        // The server's private routes, keyed first by "METHOD host" and then by path. The existing
        // config handler is captured here before it is replaced below.
        val routes = ReflectionHelpers.getField<Map<String, Map<String, LocalServer.Handler>>>(server.server(), "routes")
        for (host in listOf("api.appvendor.example", "api.service.example")) {
            val config = routes.getValue("GET $host").getValue("/v1/app/config")
            // The replacement fails only the music labels key, with a 500, and passes every other
            // config key to the captured handler. It is installed on both hosts, so the app gets
            // the failure from whichever one it asks.
            server.server().route("GET", "https://$host/v1/app/config", LocalServer.Handler {
                if (it.query("key") == "rmai_music_tab_list") throw Call.Reply(500, 500, "unavailable") else config.handle(it)
            })
        }
        val activity = Robolectric.buildActivity(CreateAudioActivity::class.java).setup().get()
        var tab: View? = null
        // The music fragment's view appears after setup, so it is polled for and kept in tab.
        assertTrue(await { activity.supportFragmentManager.fragments.filterIsInstance<CreateMusicFragment>().firstOrNull()?.view?.also { tab = it } != null })
        assertTrue(await { tab!!.findViewById<View>(R.id.tvDataError).visibility == View.VISIBLE })
    }

    /** On a phone, by a finger: the prompt box takes the cursor and its clear button empties it, the model row opens
     * its panel, Create now sends the prompt. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMusicScreenSendsItsPrompt() {
        val activity = Robolectric.buildActivity(CreateAudioActivity::class.java).setup().get()
        var tab: View? = null
        assertTrue(await { activity.supportFragmentManager.fragments.filterIsInstance<CreateMusicFragment>().firstOrNull()?.view?.also { tab = it } != null })
        val box = tab!!.findViewById<CommonEditTextLayout>(R.id.etCreativityDescLayout)
        // A touch on the inner edit text gives the layout its focus, which isHasFocus reports.
        StartFlow.touch(box.editText)
        assertTrue(box.isHasFocus)
        box.setText("wind")
        // The clear button empties the box, so the text set just before is gone.
        StartFlow.touch(box.findViewById(CommonR.id.ivClean))
        assertEquals("", box.getText())
        assertTrue(await { StartFlow.visibleTexts(tab!!.findViewById(R.id.clModelSelected)) == listOf("Audio model 2.0") })
        // each text and button of the form and its create bar in its own place (real text sizes)
        assertEquals(emptyList<String>(), StartFlow.overlaps(tab!!))
        StartFlow.touch(tab!!.findViewById(R.id.clModelSelected))
        assertTrue(await { tab!!.findViewById<ExpandConfigPanelLayout>(R.id.panelLayout).isExpanded("musicModelSelectedPanel") })
        // The model row is touched a second time before the prompt is set and sent.
        StartFlow.touch(tab!!.findViewById(R.id.clModelSelected))
        box.setText("rain on a roof")
        StartFlow.touch(tab!!.findViewById(R.id.btnCreateNow))
        assertTrue(await { task() != null })
        assertEquals("text_to_music", task().taskType)
        assertEquals("rain on a roof", task().prompt)
    }

    /** On a phone, by a finger: in the model list, a tap on a model's name picks that model. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aModelIsPickedByItsName() {
        val activity = Robolectric.buildActivity(CreateAudioActivity::class.java).setup().get()
        // The model list comes from the activity-scoped view model; it waits until the server's
        // models have arrived.
        val models = StartFlow.waitFor { ViewModelProvider(activity)[CreateAudioMainViewModel::class.java].modelListLiveData.value?.takeIf { it.isNotEmpty() } }!!
        var picked: LargeModel? = null
        // the served models in the list the model panel shows, on the screen by itself
        val list = ModelSelectionView(activity).apply { setData(models, null, { picked = it }, {}) }
        // The list is shown alone as the activity's content, so its rows are laid out and can be
        // touched.
        activity.setContentView(list)
        // Waits for the first row's name to have a height, since a touch needs laid-out bounds.
        val name = StartFlow.waitFor { list.findViewById<RecyclerView>(CommonR.id.rvModelList).getChildAt(0)?.findViewById<View>(CommonR.id.tvModelName)?.takeIf { it.height > 0 } }!!
        StartFlow.touch(name)
        assertEquals(models.first(), picked)
    }

    /** The sound effects tab's model row opens its panel with the served model in its list. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theSoundEffectsModelPanelListsTheServedModel() {
        val activity = Robolectric.buildActivity(CreateAudioActivity::class.java).setup().get()
        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        val page = StartFlow.waitFor { activity.supportFragmentManager.findFragmentByTag("f1")?.view?.takeIf { it.isShown } }!!
        assertTrue(await { StartFlow.visibleTexts(page.findViewById(R.id.clModelSelected)) == listOf("Audio model 2.0") })
        StartFlow.touch(page.findViewById(R.id.clModelSelected))
        val panel = page.findViewById<ExpandConfigPanelLayout>(R.id.panelLayout)
        assertTrue(await { panel.isExpanded("audioModelSelectedPanel") })
        // the panel's list holds the served model as it opens
        val list = panel.findViewById<RecyclerView>(CommonR.id.rvModelList)
        assertTrue(await { list.adapter?.itemCount == 1 })
    }

    /** A free user with five tasks running asks for music: the dialog says the queue is full, in words apart. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aFullQueueIsToldInReadableWords() {
        // Five music tasks for this user, put on the server before the screen opens, so the next
        // request finds the queue full.
        repeat(5) { server.part(TaskPart::class.java).add(user, 3, "text_to_music", "song $it", "{}", 0, 600_000L) }
        val activity = Robolectric.buildActivity(CreateAudioActivity::class.java).setup().get()
        var tab: View? = null
        assertTrue(await { activity.supportFragmentManager.fragments.filterIsInstance<CreateMusicFragment>().firstOrNull()?.view?.also { tab = it } != null })
        assertTrue(await { StartFlow.visibleTexts(tab!!.findViewById(R.id.clModelSelected)) == listOf("Audio model 2.0") })
        tab!!.findViewById<CommonEditTextLayout>(R.id.etCreativityDescLayout).setText("rain on a roof")
        StartFlow.touch(tab!!.findViewById(R.id.btnCreateNow))
        assertTrue(await { StartFlow.latestDialog() is CommonDialog })
        // The dialog's visible text gives the count as 5/5.
        assertTrue("The task queue is full (5/5)" in StartFlow.visibleTexts(StartFlow.latestDialog()!!.window!!.decorView))
    }
}
