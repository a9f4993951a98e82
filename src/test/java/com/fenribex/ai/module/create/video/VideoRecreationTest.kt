package com.fenribex.ai.module.create.video

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenribex.ai.app.PhoneGallery
import com.fenribex.ai.app.SignedIn
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.widget.ExpandConfigPanelLayout
import com.fenribex.ai.module.common.widget.CustomTabView
import com.fenribex.ai.module.common.widget.taginput.TagEditTextLayout
import com.fenribex.ai.module.create.video.ui.CreateVideoActivity
import com.fenribex.ai.module.create.video.ui.ReferVideoToVideoFragment
import com.fenribex.ai.module.create.video.ui.ReferenceToVideoFragment
import com.fenribex.ai.module.create.video.ui.VideoExtendActivity
import com.fenribex.ai.module.create.video.ui.VideoExtendFragment
import com.fenribex.ai.module.create.video.widget.ReferModeSelectionView
import com.fenribex.ai.module.create.video.widget.upload.ReferVideoImgUpload
import com.fenribex.ai.module.res.R as ResR
import com.ws.libs.utils.ClickUtils
import java.io.File
import localserver.Accounts
import localserver.LocalServerRule
import localserver.parts.TaskPart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import shadows.ShadowCydalinDriveApi

/** The video screens' tab titles switch their tabs; the recreation and continue tabs take a clip of 3 s to 5 min from
 * the phone's gallery; on the recreation tab a reference video and two images (each tapped in on its empty page) make a
 * refer-video-to-video task of their files, and its mode panel's Reference mode a task of that mode; the reference
 * tab's empty page takes a picture the same way. */
@RunWith(RobolectricTestRunner::class)
class VideoRecreationTest {

    @get:Rule
    val server = LocalServerRule()

    private lateinit var user: Accounts.User

    @Before
    fun loggedIn() {
        PhoneGallery.open()
        user = SignedIn.user(server, "13800000251", 100)
    }

    @After
    fun uninstall() = SignedIn.signOut()

    private fun await(condition: () -> Boolean) = SignedIn.await(condition = condition)

    private fun tap(view: View) {
        ClickUtils.isFastClick(Int.MAX_VALUE)
        view.performClick()
    }

    private fun <T : View> View.find(type: Class<T>): List<T> =
        if (type.isInstance(this)) listOf(type.cast(this)) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).find(type) } } ?: emptyList()

    /** Taps the screen's tab title that reads title: the pager goes to that tab. */
    private fun titleSwitches(screen: FragmentActivity, title: String, tab: Int) {
        val pager = screen.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(0, pager.currentItem)
        tap(screen.window.decorView.find(CustomTabView::class.java).first { title in StartFlow.visibleTexts(it) })
        assertTrue(await { pager.currentItem == tab })
        // its empty upload slots show no uploading view
        StartFlow.idleFor(1000)
        val uploading = listOf(ResR.string.uploading, ResR.string.uploading_image, ResR.string.uploading_video).map(screen::getString)
        assertFalse(StartFlow.visibleTexts(screen.window.decorView).any { it in uploading })
    }

    @Test
    fun theReferenceTitleOpensTheReferenceTab() =
        titleSwitches(Robolectric.buildActivity(CreateVideoActivity::class.java).setup().get(), "Video reference", 1)

    @Test
    fun theContinueTitleOpensTheContinueTab() =
        titleSwitches(Robolectric.buildActivity(VideoExtendActivity::class.java).setup().get(), "Video continuation", 1)

    /** Made anew (the phone turned), the video screen's restored tabs still answer Back, which leaves the screen. */
    @Test
    fun backLeavesTheVideoScreenMadeAnew() {
        val screen = Robolectric.buildActivity(VideoExtendActivity::class.java).setup().recreate().get()
        assertTrue(await { screen.supportFragmentManager.fragments.any { it is ReferVideoToVideoFragment && it.view != null } })
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    /** The id of the file the drive took last. */
    private fun lastUploaded(): String =
        ShadowCydalinDriveApi.blob("-").parentFile!!.listFiles()!!.maxByOrNull { it.lastModified() }!!.name

    private fun uploads() = ShadowCydalinDriveApi.blob("-").parentFile!!.listFiles()?.size ?: 0

    /** The picker that screen opened lists the gallery's clips; a 2 s and a 400 s clip are refused with the screen's
     * message, the 8 s one is taken. */
    private fun picksTheEightSecondClip(screen: FragmentActivity) {
        val clips = listOf(PhoneGallery.clip("short.mp4", 2), PhoneGallery.clip("long.mp4", 400), PhoneGallery.clip("dance.mp4", 8))
        val picker = PhoneGallery.picker(screen)
        assertTrue(PhoneGallery.listed(picker).containsAll(clips.map { it.absolutePath }))
        for (refused in clips.take(2)) {
            assertFalse(PhoneGallery.tick(picker, refused))
            assertEquals(screen.getString(ResR.string.invalid_video_duration), ShadowToast.getTextOfLatestToast())
        }
        assertTrue(PhoneGallery.tick(picker, clips[2]))
        PhoneGallery.done(picker)
    }

    /** A finger in the middle of the pager's empty page opens the picker, where image is picked. */
    private fun picksForThePage(screen: FragmentActivity, pager: ViewPager2, page: Int, image: File) {
        pager.setCurrentItem(page, false)
        StartFlow.idle()
        StartFlow.touch((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!.itemView)
        picks(screen, image)
    }

    /** The picker that screen opened: image picked in it. */
    private fun picks(screen: FragmentActivity, image: File) {
        val picker = PhoneGallery.picker(screen)
        assertTrue(PhoneGallery.tick(picker, image))
        PhoneGallery.done(picker)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theReferenceTabsEmptyPageTakesAPicture() {
        val images = listOf(PhoneGallery.picture("hero.png", 800, 800), PhoneGallery.picture("castle.png", 800, 800),
            PhoneGallery.picture("tower.png", 800, 800))
        val screen = Robolectric.buildActivity(CreateVideoActivity::class.java).setup().get()
        screen.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        assertTrue(await { screen.supportFragmentManager.fragments.any { it is ReferenceToVideoFragment && it.view != null } })
        val tab = screen.supportFragmentManager.fragments.first { it is ReferenceToVideoFragment }.requireView()
        // the upload area takes the first subject, then the scene's empty page its picture
        StartFlow.touch(tab.findViewById(R.id.imageUpload))
        picks(screen, images[0])
        val pager = tab.findViewById<ViewPager2>(R.id.viewPager)
        assertTrue(await { uploads() == 1 && pager.isShown })
        picksForThePage(screen, pager, 2, images[1])
        val scene = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView as ReferVideoImgUpload
        assertTrue(await { uploads() == 2 && scene.isUploadSuccess() })
        // the filled page's Replace takes another picture, its Delete empties it
        StartFlow.touch(scene.findViewById(R.id.ivLeftReplace))
        picks(screen, images[2])
        assertTrue(await { uploads() == 3 && scene.isUploadSuccess() })
        StartFlow.touch(scene.findViewById(R.id.ivLeftDelete))
        assertTrue(scene.isEmpty() && !scene.findViewById<View>(R.id.ivLeftReplace).isShown)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theContinueTabTakesAClipOfThreeSecondsToFiveMinutes() {
        val screen = Robolectric.buildActivity(VideoExtendActivity::class.java).setup().get()
        screen.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        assertTrue(await { screen.supportFragmentManager.fragments.any { it is VideoExtendFragment && it.view != null } })
        val tab = screen.supportFragmentManager.fragments.first { it is VideoExtendFragment }.requireView()
        PhoneGallery.tap(tab.findViewById(R.id.imageUploadDefaultContainer))
        picksTheEightSecondClip(screen)
        // uploaded: the slot shows neither its empty state nor its progress
        assertTrue(await { uploads() == 1 && !tab.findViewById<View>(R.id.imageUploadDefaultContainer).isShown &&
            !tab.findViewById<View>(R.id.imageUploadLoadingContainer).isShown })
        // each text and button of the form and its create bar in its own place (real text sizes)
        assertEquals(emptyList<String>(), StartFlow.overlaps(tab))
        // the model row above the slot opens its panel to a finger
        StartFlow.touch(tab.findViewById(R.id.llModelConfig))
        assertTrue(await { tab.findViewById<ExpandConfigPanelLayout>(R.id.panelLayout).isExpanded("model_selection") })
    }

    /** A clip continued with the prompt left empty: its task takes the screen's default prompt. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aClipContinuesWithoutAPrompt() {
        val screen = Robolectric.buildActivity(VideoExtendActivity::class.java).setup().get()
        screen.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        assertTrue(await { screen.supportFragmentManager.fragments.any { it is VideoExtendFragment && it.view != null } })
        val tab = screen.supportFragmentManager.fragments.first { it is VideoExtendFragment }.requireView()
        PhoneGallery.tap(tab.findViewById(R.id.imageUploadDefaultContainer))
        picksTheEightSecondClip(screen)
        assertTrue(await { uploads() == 1 && !tab.findViewById<View>(R.id.imageUploadLoadingContainer).isShown })
        StartFlow.touch(tab.findViewById(R.id.btnCreateNow))
        val task = server.part(TaskPart::class.java)
        assertTrue(await { task.task("t1") != null })
        assertEquals("Create a video from these images", task.task("t1")!!.prompt)
    }

    /** A member's Video recreation tab, whose upload area has taken the video. */
    private fun recreationWithAVideo(): Pair<FragmentActivity, View> {
        user.featureCode = "premium"
        user.vipExpire = System.currentTimeMillis() / 1000 + 86_400
        val screen = Robolectric.buildActivity(VideoExtendActivity::class.java).setup().get()
        assertTrue(await { screen.supportFragmentManager.fragments.any { it is ReferVideoToVideoFragment && it.view != null } })
        val tab = screen.supportFragmentManager.fragments.first { it is ReferVideoToVideoFragment }.requireView()
        StartFlow.touch(tab.findViewById(R.id.imageUpload))
        picksTheEightSecondClip(screen)
        assertTrue(await { uploads() == 1 && tab.findViewById<View>(R.id.btnCreateNow).isEnabled && tab.findViewById<View>(R.id.viewPager).isShown })
        return screen to tab
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aReferenceVideoAndTwoImagesMakeARecreationTask() {
        val images = listOf(PhoneGallery.picture("dancer.png", 800, 800), PhoneGallery.picture("stage.png", 800, 800))
        val (screen, tab) = recreationWithAVideo()
        val pager = tab.findViewById<ViewPager2>(R.id.viewPager)
        val files = mutableListOf(lastUploaded())
        val slots = tab.find(ReferVideoImgUpload::class.java)
        assertEquals(5, slots.size)
        // the empty image pages ask for their file (optional) and don't tell of an upload
        assertTrue(slots.drop(1).all { screen.getString(ResR.string.optional) in StartFlow.visibleTexts(it) && "Uploading image" !in StartFlow.visibleTexts(it) })

        // a tap on an empty image page takes a picture for it
        for ((page, image) in listOf(1, 2).zip(images)) {
            val slot = slots[page]
            picksForThePage(screen, pager, page, image)
            assertTrue(await { uploads() == files.size + 1 && !slot.isUploading() && tab.findViewById<View>(R.id.btnCreateNow).isEnabled })
            files += lastUploaded()
        }

        tab.findViewById<TagEditTextLayout>(R.id.etCreativityDescLayout).editText.append(" dances on the moon")
        StartFlow.touch(tab.findViewById(R.id.btnCreateNow))
        val task = server.part(TaskPart::class.java)
        assertTrue(await { task.task("t1") != null })
        assertEquals("refer_edit_video_to_video", task.task("t1")!!.taskType)
        assertTrue(files.all { it in task.task("t1")!!.params })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theModePanelPicksReferenceModeForTheTask() {
        val (screen, tab) = recreationWithAVideo()
        StartFlow.touch(tab.findViewById(R.id.clEditModeSelected))
        StartFlow.idleFor(1000)
        val modes = StartFlow.waitFor { tab.find(ReferModeSelectionView::class.java).firstOrNull()?.viewBinding }!!
        // with their covers loaded, both modes' names and descriptions lie whole on the screen
        assertTrue(await { modes.ivEditModeCover.drawable != null && modes.ivReferModeCover.drawable != null })
        StartFlow.idleFor(1000)
        for (text in listOf(modes.tvEditModeName, modes.tvEditModeDesc, modes.tvReferModeName, modes.tvReferModeDesc))
            assertTrue(Rect().let { text.getGlobalVisibleRect(it) && it.height() == text.height && it.bottom <= tab.rootView.height })
        StartFlow.touch(modes.llReferenceMode)
        assertTrue(screen.getString(ResR.string.reference_video_creation) in StartFlow.visibleTexts(tab))
        tab.findViewById<TagEditTextLayout>(R.id.etCreativityDescLayout).editText.append(" dances on the moon")
        StartFlow.touch(tab.findViewById(R.id.btnCreateNow))
        val task = server.part(TaskPart::class.java)
        assertTrue(await { task.task("t1") != null })
        assertEquals("refer_feature_video_to_video", task.task("t1")!!.taskType)
    }
}
