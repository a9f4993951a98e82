package com.fenribex.ai.module.inspiration

import android.app.Application
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.core.ClassFileRoutes
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.app.CoreApplication
import com.fenribex.ai.app.SignedIn
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.app.StartFlow.waitFor
import com.fenribex.ai.module.common.video.VideoPlayerManager
import com.fenribex.ai.module.correlation.manager.InspirationManager
import com.fenribex.ai.module.inspiration.ui.InspirationFlowActivity
import com.fenribex.ai.module.inspiration.video.MediaPlayManager
import com.fenribex.ai.module.inspiration.widget.InspirationFeedRecyclerView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.tencent.mmkv.MMKV
import com.ws.libs.media.player.PlayerBox
import com.ws.libs.app.base.BaseApplication
import localserver.LocalServerRule
import localserver.Works
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.fenribex.ai.module.main.R as MainR

/** The Inspiration tab, obtained by its path as MainActivity obtains it, shows the server's works; on a phone a finger on a feed card opens the viewer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class InspirationTabTest {

    @get:Rule
    val server = LocalServerRule()

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun initARouter() {
        MMKV.initialize(app)
        ClassFileRoutes.load(app)
        ARouter.init(app)
        // the feed's preview player lives as long as the process: a started app has none yet, while an earlier
        // test's may still play, and the feed starts no preview while it does
        VideoPlayerManager.release()
    }

    @Test
    fun tabOpensWithTheSquaresTabsAndItsWorks() {
        val tab = ARouter.getInstance().build("/module_inspiration/new_main_inspiration_fragment").navigation() as Fragment
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()

        // The square's tabs come from the category tree: Recommended and Trending.
        val pager = waitFor { tab.view?.findViewById<ViewPager2>(com.fenribex.ai.module.home.R.id.viewPager2)?.takeIf { it.adapter != null } }
        assertNotNull(pager)
        assertEquals(2, pager!!.adapter!!.itemCount)

        // The first tab lists the works published under Recommended.
        val works = server.server().works().inCategory("201").size
        val list = waitFor {
            tab.childFragmentManager.fragments.firstNotNullOfOrNull { page ->
                page.view?.findViewById<RecyclerView>(com.fenribex.ai.module.home.R.id.recyclerView)
            }?.takeIf { (it.adapter?.itemCount ?: 0) >= works }
        }
        assertNotNull(list)
    }

    @Test
    @Config(application = CoreApplication::class, qualifiers = "w411dp-h891dp")
    fun aFeedCardTouchedOpensTheViewerOnEachTab() {
        val flow = CommunityFlow(server)
        val main = flow.runningMain()
        StartFlow.touch(main.findViewById(MainR.id.llTabInspiration))
        // the feed on screen (the pager keeps its neighbour beside it)
        fun feed() = flow.shown(main.window.decorView, com.fenribex.ai.module.home.R.id.recyclerView)
            .filterIsInstance<InspirationFeedRecyclerView>().firstOrNull { it.getGlobalVisibleRect(Rect()) }
        // the first tab's works come under its banner
        for ((title, category, banner) in listOf(Triple("Recommended", "201", 1), Triple("Trending", "202", 0))) {
            StartFlow.touch(waitFor { flow.withText(main.window.decorView, title) }!!)
            val works = server.server().works().inCategory(category)
            fun last() = feed()?.findViewHolderForAdapterPosition(works.size - 1 + banner)
            assertTrue(StartFlow.await { feed()?.mediaAdapter?.itemCount == works.size + banner && last() != null })
            // a finger on the last work's card
            StartFlow.touch(last()!!.itemView)
            assertEquals(InspirationFlowActivity::class.java.name, StartFlow.nextStarted()?.component?.className)
            assertEquals(category, InspirationManager.resPrimaryCategoryId)
            assertEquals(works.size - 1, InspirationManager.mCurrentPosition)
        }
    }

    @Test
    @Config(application = CoreApplication::class, qualifiers = "w411dp-h891dp")
    fun aVideoCardTouchedOpensTheViewerPlayingItsVideo() {
        val works = server.server().works()
        val night = works.publish(works.inCategory("201").first().authorUid, "201", "Night wave", "a wave under the moon", Works.VIDEO)
        val flow = CommunityFlow(server)
        // the video card, under the banner, once its muted preview plays in it
        val viewer = openViewer(flow, works.inCategory("201").indexOf(night) + 1, night.prompt) { card ->
            SignedIn.await { card()?.findViewById<StyledPlayerView>(com.fenribex.ai.module.home.R.id.playerView)?.player?.isPlaying == true }
        }
        // its page plays the work's video and shows its length
        fun page() = flow.currentPage(viewer).findViewById<ViewGroup>(com.fenribex.ai.module.home.R.id.layoutVideoPlayer)
        assertTrue(SignedIn.await { (page().getChildAt(0) as? PlayerBox)?.isPlaying == true })
        assertTrue(StartFlow.await { page().findViewById<TextView>(com.fenribex.ai.module.home.R.id.tvDuration).text.toString() == "00:05" })
    }

    @Test
    @Config(application = CoreApplication::class, qualifiers = "w411dp-h891dp")
    fun anAudioCardTouchedOpensTheViewerPlayingItsAudio() {
        val works = server.server().works()
        val radio = works.publish(works.inCategory("201").first().authorUid, "201", "Night radio", "an old radio glowing at night", Works.AUDIO)
        val flow = CommunityFlow(server)
        // the audio card, under the banner
        val viewer = openViewer(flow, works.inCategory("201").indexOf(radio) + 1, radio.prompt) { card -> StartFlow.await { card() != null } }
        // its page plays the work's audio and shows its length
        fun page() = flow.currentPage(viewer).findViewById<ViewGroup>(com.fenribex.ai.module.home.R.id.layoutAudioPlayer)
        assertTrue(SignedIn.await { MediaPlayManager.audioExoPlayer.isPlaying })
        assertTrue(StartFlow.await { page().findViewById<TextView>(com.fenribex.ai.module.home.R.id.tvDuration).text.toString() == "00:10" })
    }

    /** On the Inspiration tab, touches the feed's card at [index] once [ready], and opens the viewer on its work ([prompt]). */
    private fun openViewer(flow: CommunityFlow, index: Int, prompt: String, ready: (() -> View?) -> Boolean): InspirationFlowActivity {
        val main = flow.runningMain()
        StartFlow.touch(main.findViewById(MainR.id.llTabInspiration))
        fun card() = flow.shown(main.window.decorView, com.fenribex.ai.module.home.R.id.recyclerView).filterIsInstance<InspirationFeedRecyclerView>()
            .firstOrNull { it.mediaAdapter.isExistBanner() }?.findViewHolderForAdapterPosition(index)?.itemView
        assertTrue(ready(::card))
        StartFlow.touch(card()!!)
        val started = StartFlow.nextStarted(5_000)
        assertEquals(InspirationFlowActivity::class.java.name, started?.component?.className)
        val viewer = Robolectric.buildActivity(InspirationFlowActivity::class.java, started).setup().get()
        assertTrue(StartFlow.await { prompt in StartFlow.visibleTexts(flow.currentPage(viewer)) })
        return viewer
    }
}
