package com.fenribex.ai.module.audio

import com.fenribex.ai.app.SignedIn
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.cydalin.drive.CydalinDriveApi
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.audio.ui.CreateVoiceActivity
import com.fenribex.ai.module.audio.ui.Text2SpeechFragment
import com.fenribex.ai.module.audio.viewmodel.CreateVoiceViewModel
import com.fenribex.ai.module.common.widget.ExpandConfigPanelLayout
import com.fenribex.ai.module.common.widget.input.CommonEditTextLayout
import com.ws.libs.utils.ClickUtils
import java.io.File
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
import org.robolectric.annotation.GraphicsMode

/** Text to speech lists the served voices, plays one and makes a task; a voice cloned from a recording is listed,
 * renamed and deleted. */
@RunWith(RobolectricTestRunner::class)
class VoiceJobsTest {

    @get:Rule
    val server = LocalServerRule()

    private lateinit var user: Accounts.User

    @Before
    fun loggedIn() {
        user = SignedIn.user(server, "13800000172", 10)
    }

    @After
    fun uninstall() = SignedIn.signOut()

    private fun await(condition: () -> Boolean) = SignedIn.await(condition = condition)

    private fun <T> LiveData<T>.values() = mutableListOf<T>().also { list -> observeForever { list += it } }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun textToSpeechListsVoicesPlaysOneAndMakesATask() {
        val activity = Robolectric.buildActivity(CreateVoiceActivity::class.java).setup().get()
        val voices = ViewModelProvider(activity)[CreateVoiceViewModel::class.java]
        // the model button reads the served model
        assertTrue(await { StartFlow.visibleTexts(activity.findViewById(R.id.llModelConfig)) == listOf("Audio model 2.0") })
        assertTrue(await { voices.tonesListLiveData.value.orEmpty().map { it.name }.containsAll(listOf("Xiaoyun", "Emma")) })
        // the row after its header: scrolled to and tapped
        val tones = activity.findViewById<RecyclerView>(R.id.rvTones)
        // the row of voices shows several side by side: "add your voice", then at least two voices
        assertTrue(await { tones.childCount >= 3 })
        val emma = voices.tonesListLiveData.value!!.indexOfFirst { it.name == "Emma" } + 1
        tones.scrollToPosition(emma)
        assertTrue(await { tones.findViewHolderForAdapterPosition(emma) != null })
        assertTrue("Emma" in StartFlow.visibleTexts(tones.findViewHolderForAdapterPosition(emma)!!.itemView))
        fun tapRow() {
            val row = tones.findViewHolderForAdapterPosition(emma)!!.itemView
            ClickUtils.isFastClick(View.NO_ID)
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                tones.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.left + row.width / 2f, row.top + row.height / 2f, 0))
            }
        }
        tapRow()
        assertTrue(await { voices.exoPlayer.currentMediaItem?.localConfiguration?.uri.toString().contains("voice-emma") })
        // tapped again once loaded, the voice's tone: its emotions by name, "Sad" chosen and saved
        assertTrue(await { tones.findViewHolderForAdapterPosition(emma)!!.itemView.findViewById<View>(R.id.loadingView).visibility != View.VISIBLE })
        tapRow()
        val text = activity.supportFragmentManager.fragments.first { it is Text2SpeechFragment }
        assertTrue(await { text.childFragmentManager.findFragmentByTag("ToneChangeDialog")?.view != null })
        val tone = text.childFragmentManager.findFragmentByTag("ToneChangeDialog")!!.requireView()
        val emotions = tone.findViewById<RecyclerView>(R.id.emotionGridView)
        assertTrue(await { StartFlow.visibleTexts(emotions) == listOf("Neutral", "Cheerful", "Sad", "Surprised", "Angry") })
        emotions.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        ClickUtils.isFastClick(View.NO_ID)
        tone.findViewById<View>(R.id.btnSave).performClick()

        // each text and button of the form and its create bar in its own place (real text sizes)
        assertEquals(emptyList<String>(), StartFlow.overlaps(activity.findViewById(R.id.fragContainer)))
        // by a finger: the voice row opens the model panel and closes it, the prompt box takes the cursor, Create now sends
        StartFlow.touch(activity.findViewById(R.id.llModelConfig))
        assertTrue(await { activity.findViewById<ExpandConfigPanelLayout>(R.id.panelLayout).isExpanded("model_selection") })
        StartFlow.touch(activity.findViewById(R.id.llModelConfig))
        val box = activity.findViewById<CommonEditTextLayout>(R.id.etCreativityDescLayout)
        StartFlow.touch(box.editText)
        assertTrue(box.isHasFocus)
        box.setText("Good morning")
        StartFlow.touch(activity.findViewById(R.id.btnCreateNow))
        assertTrue(await { server.part(TaskPart::class.java).task("t1") != null })
        val task = server.part(TaskPart::class.java).task("t1")
        assertEquals("text_to_speech", task.taskType)
        assertEquals("Good morning", task.prompt)
        assertTrue(task.params.contains("\"voice_id\":\"emma\""))
        assertTrue(task.params.contains("\"emotion_choice\":\"Sad\""))
        assertEquals(9, user.credits())
    }

    @Test
    fun aClonedVoiceIsListedRenamedAndDeleted() {
        val model = CreateVoiceViewModel(RuntimeEnvironment.getApplication())
        val details = model.cloneVoiceDetailsLiveData.values()
        val recording = File(RuntimeEnvironment.getApplication().cacheDir, "my-voice.aac").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        model.uploadCloneMyRecord(recording.absolutePath, "zh-CN", "今天天气很好", "My voice")
        assertTrue(await { details.any { it != null } })
        val clone = details.first { it != null }
        assertEquals("My voice", clone.title)

        // done cloning, it is among the user's voices; renamed as the rename dialog does (its recording's name)
        Thread.sleep(2000)
        assertEquals(0, CydalinDriveApi.renameFile(clone.voiceCloneFileId, "Morning voice"))
        model.getCloneVoiceDetails(clone.taskId)
        assertTrue(await { details.lastOrNull()?.let { it.taskStatus == 3 && it.title == "Morning voice" } == true })

        val deleted = model.deleteLoadingFlagLiveData.values()
        model.deleteCloneVoice(clone.taskId)
        assertTrue(await { deleted.contains(true) })
        model.getCloneVoiceDetails(clone.taskId)
        assertTrue(await { details.last() == null })
    }

    /** Turned on its side, the screen is made again: still one text-to-speech page, and Back leaves it. */
    @Test
    fun aTurnedScreenKeepsOnePageAndBackLeaves() {
        val screen = Robolectric.buildActivity(CreateVoiceActivity::class.java).setup()
        screen.recreate()
        val activity = screen.get()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is Text2SpeechFragment })
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
