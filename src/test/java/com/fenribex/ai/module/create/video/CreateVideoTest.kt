package com.fenribex.ai.module.create.video

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import com.fenribex.ai.app.StartFlow.waitFor
import com.fenribex.ai.module.common.widget.CustomTabView
import com.fenribex.ai.module.common.widget.input.CommonEditTextLayout
import com.fenribex.ai.module.create.video.ui.CreateVideoActivity
import com.fenribex.ai.module.create.video.ui.Image2VideoFragment
import com.fenribex.ai.module.create.video.ui.ReferenceToVideoFragment
import com.fenribex.ai.module.create.video.dialog.FirstEndFrameGuideDialog
import com.fenribex.ai.module.create.video.widget.CameraControlPanelView
import androidx.viewpager2.widget.ViewPager2
import com.fenribex.ai.module.common.helper.config.loadConfig
import com.fenribex.ai.module.common.lang.LanguageInstance
import kotlinx.coroutines.runBlocking
import com.fenribex.ai.module.res.R as ResR
import com.fenribex.ai.module.create.video.vm.Image2VideoViewModel
import com.fenribex.ai.module.create.video.widget.upload.ImageUpload
import com.fenribex.ai.app.SignedIn
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.inspiration.CommunityFlow
import com.fenribex.ai.module.main.MainActivity
import com.ws.libs.utils.ClickUtils
import com.fenribex.ai.module.task.ui.publish.PublishWorkViewModel
import com.fenribex.ai.module.home.R as HomeR
import localserver.LocalServerRule
import localserver.parts.TaskPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Text to video: a prompt without frames on the video screen's first tab becomes a video task of the user; "make same"
 * from the video once published fills the screen in with its prompt. */
@RunWith(RobolectricTestRunner::class)
class CreateVideoTest {

    @get:Rule
    val server = LocalServerRule()

    @After
    fun uninstall() = SignedIn.signOut()

    /** The activity of type the app starts (a background navigation of an earlier test may come first). */
    private fun started(type: Class<*>): Intent? =
        waitFor { generateSequence { shadowOf(StartFlow.app).nextStartedActivity }.firstOrNull { it.component?.className == type.name } }

    /** A prompt without frames sent from the video screen's first tab, once its model list is in: the task it makes. */
    private fun textToVideo(prompt: String): TaskPart.Task {
        val activity = Robolectric.buildActivity(CreateVideoActivity::class.java).setup().get()
        val fragment = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<Image2VideoFragment>().firstOrNull() }!!
        // The model list comes from the server's config.
        assertNotNull(waitFor { ViewModelProvider(fragment)[Image2VideoViewModel::class.java].currentModelVersionLiveData.value })
        // no upload runs: neither frame slot shows its uploading view
        assertFalse(listOf(R.id.leftLoadingAnimatedLayout, R.id.rightLoadingAnimatedLayout).any { fragment.requireView().findViewById<View>(it).isShown })
        // by a finger: the prompt box takes the cursor, Create now sends
        val box = fragment.requireView().findViewById<CommonEditTextLayout>(R.id.etCreativityDescLayout)
        StartFlow.touch(box.editText)
        assertTrue(box.isHasFocus)
        box.setText(prompt)
        StartFlow.touch(fragment.requireView().findViewById(R.id.btnCreateNow))
        val task = waitFor { server.part(TaskPart::class.java).task("t1") }!!
        // and goes on to the Tasks tab
        assertNotNull(started(MainActivity::class.java))
        activity.finish()
        return task
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun promptBecomesATextToVideoTask() {
        val user = SignedIn.user(server, "13800000041", 50)
        val task = textToVideo("Waves at dawn")
        assertEquals("text_to_video", task.taskType)
        assertEquals("Waves at dawn", task.prompt)
        // made with the served model, named by its mark (a result's model tag is its name)
        assertEquals("tomoviee_2.0", com.google.gson.JsonParser.parseString(task.params).asJsonObject.get("ai_model_mark").asString)
        assertEquals(50 - task.points, user.credits())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun makeSameFromAPublishedVideoFillsThePrompt() {
        val flow = CommunityFlow(server)
        server.accounts().createWithMobile("13800000042").giveCredits = 50
        val me = flow.logIn("13800000042", "Author")
        val main = flow.runningMain()
        // a video made on the video screen, published
        val task = textToVideo("Waves at dawn")
        PublishWorkViewModel().publishWorks(task.id + "_0", "Waves", "")
        val work = waitFor { server.server().works().byAuthor(me.uid).firstOrNull() }!!

        // its "make same" in the community viewer
        val viewer = flow.openWork(main, work)
        flow.tap(flow.currentPage(viewer).findViewById(HomeR.id.tvGeVideo1))
        val same = started(CreateVideoActivity::class.java)
        assertNotNull(same)
        val again = Robolectric.buildActivity(CreateVideoActivity::class.java, same).setup().get()
        assertNotNull(waitFor { again.supportFragmentManager.fragments.filterIsInstance<Image2VideoFragment>().firstOrNull()?.view
            ?.findViewById<CommonEditTextLayout>(R.id.etCreativityDescLayout)?.getText()?.takeIf { it == "Waves at dawn" } })
    }

    /** The video tab with a prompt typed (real text sizes): its form, scrolled to either end, lies apart from the create bar and
     * its parts from each other (the clear button from the model row's tools). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun videoTabFormLiesApartFromTheCreateBar() {
        SignedIn.user(server, "13800000044", 50)
        val activity = Robolectric.buildActivity(CreateVideoActivity::class.java).setup().get()
        val page = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<Image2VideoFragment>().firstOrNull()?.view }!!
        assertTrue(StartFlow.await { !page.findViewById<TextView>(R.id.tvConsumeDetails).text.isNullOrBlank() })
        page.findViewById<CommonEditTextLayout>(R.id.etCreativityDescLayout).setText("Waves at dawn")
        StartFlow.idle()
        assertEquals(emptyList<String>(), StartFlow.overlaps(page))
        assertTrue(page.findViewById<View>(com.fenribex.ai.module.common.R.id.ivClean).isShown)
        (page.findViewById<View>(R.id.tvAiContentWarning).parent.parent as NestedScrollView).let { it.scrollTo(0, it.getChildAt(0).height) }
        StartFlow.idle()
        assertEquals(emptyList<String>(), StartFlow.overlaps(page.findViewById(R.id.btnCreateNow), page.findViewById(R.id.tvAiContentWarning)))
        assertEquals(emptyList<String>(), StartFlow.overlaps(page))
    }

    /** The screen's guide icon shows the tab's guide sheet; a finger on its "Try it now" closes it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theGuideClosesOnTryItNow() {
        SignedIn.user(server, "13800000045", 50)
        // the app's config, as the start loads it (the guide reads it)
        runBlocking { loadConfig("fenribex_app_config", LanguageInstance.productId().toString(), lang = LanguageInstance.defaultConfigLang()) }
        val activity = Robolectric.buildActivity(CreateVideoActivity::class.java).setup().get()
        StartFlow.touch(activity.findViewById(R.id.ivGuideIcon))
        val guide = waitFor { activity.supportFragmentManager.findFragmentByTag("FirstEndFrameGuideDialog") as? FirstEndFrameGuideDialog }!!
        StartFlow.idle()
        val sheet = guide.requireView()
        assertTrue(StartFlow.visibleTexts(sheet).containsAll(listOf(activity.getString(ResR.string.first_last_frame_video), "Try it now")))
        StartFlow.touch(sheet.findViewById(R.id.tvTryItNow))
        assertTrue(StartFlow.await { !guide.isAdded })
    }

    /** On the reference tab the camera-control button opens its sheet over the form; a finger on the sheet's close shuts it. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theCameraControlSheetClosesOnItsClose() {
        SignedIn.user(server, "13800000046", 50)
        val activity = Robolectric.buildActivity(CreateVideoActivity::class.java).setup().get()
        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        val tab = waitFor { activity.supportFragmentManager.fragments.filterIsInstance<ReferenceToVideoFragment>().firstOrNull()?.view }!!
        StartFlow.touch(tab.findViewById(R.id.ivCameraControl))
        // (the sheet rises a moment later)
        StartFlow.idleFor(1000)
        val sheet = waitFor { tab.shown().filterIsInstance<CameraControlPanelView>().firstOrNull() }!!
        assertTrue(activity.getString(ResR.string.camera_control) in StartFlow.visibleTexts(sheet))
        StartFlow.touch(sheet.findViewById(R.id.ivClose))
        StartFlow.idleFor(1000)
        assertFalse(sheet.isShown)
    }

    /** Made anew (the phone turned), the screen's restored tabs still answer Back, which leaves the screen. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun backLeavesTheScreenMadeAnew() {
        SignedIn.user(server, "13800000047", 50)
        val activity = Robolectric.buildActivity(CreateVideoActivity::class.java).setup().recreate().get()
        assertNotNull(waitFor { activity.supportFragmentManager.fragments.filterIsInstance<Image2VideoFragment>().firstOrNull()?.view })
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    private fun View.shown(): Sequence<View> =
        if (!isShown) emptySequence() else sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).shown() } } ?: emptySequence())

    /** The shown views a user can't read: a text with no words, a button with no size (no art, no word); a preview the upload fills is empty until then. */
    private fun unnamed(root: View): List<String> = root.shown().filter { v ->
        (v is TextView && v !is EditText && v !is CompoundButton && v.text.isNullOrBlank()) ||
            (v.hasOnClickListeners() && (v.width == 0 || v.height == 0) && !v.name().endsWith("Preview"))
    }.map { it.name() }.toList()

    private fun View.name() = runCatching { resources.getResourceEntryName(id) }.getOrDefault(javaClass.simpleName)

    @Test
    fun eachTabNamesItsButtonsTitlesAndTips() {
        SignedIn.user(server, "13800000043", 50)
        val activity = Robolectric.buildActivity(CreateVideoActivity::class.java).setup().get()
        val root = activity.window.decorView
        for (title in listOf("Video generation", "Video reference")) {
            ClickUtils.isFastClick(Int.MAX_VALUE)
            root.shown().filterIsInstance<CustomTabView>().first { title in StartFlow.visibleTexts(it) }.performClick()
            // (once the tab's model is in)
            assertTrue(StartFlow.await { root.shown().any { it.id == R.id.tvModelName && !(it as TextView).text.isNullOrBlank() } })
            StartFlow.await { unnamed(root).isEmpty() } // (the cost comes with the server's answer)
            assertEquals(title, emptyList<String>(), unnamed(root))
        }
        // back on the video tab, its upload box (a fixed height on a small screen), scrolled to, shows its last tip whole, on the screen
        ClickUtils.isFastClick(Int.MAX_VALUE)
        root.shown().filterIsInstance<CustomTabView>().first { "Video generation" in StartFlow.visibleTexts(it) }.performClick()
        StartFlow.idleFor(500)
        val box = root.shown().filterIsInstance<ImageUpload>().first()
        box.requestRectangleOnScreen(android.graphics.Rect(0, 0, box.width, box.height), true)
        StartFlow.idle()
        val required = box.findViewById<View>(R.id.tvRequired)
        fun bottom(v: View) = IntArray(2).also(v::getLocationInWindow)[1] + v.height
        assertTrue(required.isShown && bottom(required) <= bottom(box) && bottom(box) <= root.height)
    }
}
