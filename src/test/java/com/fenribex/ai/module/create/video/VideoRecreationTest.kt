package com.fenribex.ai.module.create.video

import android.Manifest
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.fenribex.ai.app.SignedIn
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.widget.CustomTabView
import com.fenribex.ai.module.common.widget.taginput.TagEditTextLayout
import com.fenribex.ai.module.create.video.ui.CreateVideoActivity
import com.fenribex.ai.module.create.video.ui.ReferVideoToVideoFragment
import com.fenribex.ai.module.create.video.ui.VideoExtendActivity
import com.fenribex.ai.module.create.video.widget.upload.ReferVideoImgUpload
import com.fenribex.ai.module.res.R as ResR
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import shadows.ShadowCydalinDriveApi

/** The video screens' tab titles switch their tabs; on the recreation tab a reference video and two images make a
 * refer-video-to-video task of their files. */
@RunWith(RobolectricTestRunner::class)
class VideoRecreationTest {

    @get:Rule
    val server = LocalServerRule()

    private lateinit var user: Accounts.User

    @Before
    fun loggedIn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Manifest.permission.READ_EXTERNAL_STORAGE)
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

    /** The picker hands back what the user picked (its "done"). */
    private fun pick(media: LocalMedia) {
        assertTrue(await { SelectorProviders.getInstance().selectorConfig.onResultCallListener != null })
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        SelectorProviders.getInstance().selectorConfig.onResultCallListener = null
    }

    /** The id of the file the drive took last. */
    private fun lastUploaded(): String =
        ShadowCydalinDriveApi.blob("-").parentFile!!.listFiles()!!.maxByOrNull { it.lastModified() }!!.name

    private fun uploads() = ShadowCydalinDriveApi.blob("-").parentFile!!.listFiles()?.size ?: 0

    private fun photo(name: String): LocalMedia {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.outputStream().use { Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return LocalMedia.generateLocalMedia(file.absolutePath, "image/png").apply { realPath = file.absolutePath; chooseModel = 1 }
    }

    /** An 8 s 1280x720 clip as the phone's media framework reads it. */
    private fun clip(): LocalMedia {
        val app = RuntimeEnvironment.getApplication()
        val clip = File(app.cacheDir, "dance.mp4").apply { writeBytes("dance".toByteArray() + ByteArray(4096)) }
        for (source in listOf(DataSource.toDataSource(clip.absolutePath), DataSource.toDataSource(app, Uri.fromFile(clip)))) {
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000")
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280")
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720")
        }
        return LocalMedia.generateLocalMedia(app, clip.absolutePath)
    }

    @Test
    fun aReferenceVideoAndTwoImagesMakeARecreationTask() {
        user.featureCode = "premium"
        user.vipExpire = System.currentTimeMillis() / 1000 + 86_400
        val screen = Robolectric.buildActivity(VideoExtendActivity::class.java).setup().get()
        assertTrue(await { screen.supportFragmentManager.fragments.any { it is ReferVideoToVideoFragment && it.view != null } })
        val tab = screen.supportFragmentManager.fragments.first { it is ReferVideoToVideoFragment }.requireView()

        // the upload area takes the video, then an image each tap
        val files = listOf(clip(), photo("dancer.png"), photo("stage.png")).map { media ->
            val before = uploads()
            // (the picker takes a second open within 600 ms for a double tap)
            DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
            tap(tab.findViewById(R.id.imageUpload))
            pick(media)
            // (one upload at a time: the next tap waits for this one's checks)
            assertTrue(await { uploads() > before && tab.findViewById<View>(R.id.btnCreateNow).isEnabled && tab.findViewById<View>(R.id.viewPager).isShown })
            lastUploaded()
        }
        // the empty slots ask for their file and don't tell of an upload
        val slots = tab.find(ReferVideoImgUpload::class.java)
        assertTrue(await { slots.size == 5 })
        assertFalse(slots.any { "Uploading image" in StartFlow.visibleTexts(it) })

        tab.findViewById<TagEditTextLayout>(R.id.etCreativityDescLayout).editText.append(" dances on the moon")
        tap(tab.findViewById(R.id.btnCreateNow))
        val task = server.part(TaskPart::class.java)
        assertTrue(await { task.task("t1") != null })
        assertEquals("refer_video_to_video", task.task("t1")!!.taskType)
        assertTrue(files.all { it in task.task("t1")!!.params })
    }
}
