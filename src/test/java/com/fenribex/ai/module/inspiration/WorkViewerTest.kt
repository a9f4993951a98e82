/*
 * Checks that tapping a work in two tabs leads to InspirationFlowActivity and that the started
 * activity shows at least one page. Each test fetches a tab fragment by ARouter route and hosts it
 * in a bare AppCompatActivity through show. It waits for a work to appear, clicks it, and passes
 * the Intent from StartFlow.nextStarted to assertViewerShowsWorks, which builds the viewer from
 * that Intent. initARouter runs before each test, so show's navigation has MMKV initialized and
 * the routes loaded.
 */
package com.fenribex.ai.module.inspiration

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.core.ClassFileRoutes
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.inspiration.ui.InspirationFlowActivity
import com.tencent.mmkv.MMKV
import com.ws.libs.app.base.BaseApplication
import localserver.LocalServerRule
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
import com.fenribex.ai.module.home.R as HomeR

/** A tap on a work in the Home tab or in the Inspiration feed opens the full-screen viewer with its pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class WorkViewerTest {

    @get:Rule
    val server = LocalServerRule()

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun initARouter() {
        // MMKV first, then the routes loaded from class files, then ARouter.init; show's
        // navigation depends on this setup.
        MMKV.initialize(app)
        ClassFileRoutes.load(app)
        ARouter.init(app)
    }

    private fun show(path: String): Fragment {
        // navigation() returns what is registered at the path; the cast fails the test if that is
        // not a Fragment.
        val tab = ARouter.getInstance().build(path).navigation() as Fragment
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup because AppCompat views need an AppCompat theme when they
        // are inflated.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // commitNow attaches the fragment synchronously, so its view exists when show returns.
        controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return tab
    }

    /**
     * Pre-order depth-first walk: a view comes before its children, and a null root gives an empty
     * sequence.
     */
    private fun views(root: View?): Sequence<View> = sequence {
        if (root == null) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    /** The started viewer, run as the system would: its pager shows the works. */
    private fun assertViewerShowsWorks(started: Intent?) {
        assertEquals(InspirationFlowActivity::class.java.name, started?.component?.className)
        val viewer = Robolectric.buildActivity(InspirationFlowActivity::class.java, started).setup().get()
        // ViewPager2 attaches a page only when it fills the pager.
        assertTrue("the viewer shows no page", StartFlow.await {
            // Taking child 0 as a RecyclerView relies on ViewPager2 holding its pages in an inner
            // RecyclerView; a page counts as shown only when the adapter has items and that list
            // holds a child.
            views(viewer.window.decorView).filterIsInstance<ViewPager2>()
                .any { (it.adapter?.itemCount ?: 0) > 0 && (it.getChildAt(0) as RecyclerView).childCount > 0 }
        })
    }

    @Test
    fun homeWorkOpensTheViewer() {
        val tab = show("/module_home/new_home_fragment")
        var work: View? = null
        assertTrue(StartFlow.await {
            // Kept in work so the match found inside the wait is available after it.
            work = views(tab.view).firstOrNull { it is TextView && it.isShown && it.text.toString() == "Fireworks" }
            work != null
        })
        // The list's item holding the title is the one the user taps.
        var item: View = work!!
        // Climbs parents until reaching the RecyclerView's direct child; if no RecyclerView is
        // above the title, the cast to View fails the test.
        while (item.parent !is RecyclerView) item = item.parent as View
        item.performClick()

        assertViewerShowsWorks(StartFlow.nextStarted())
    }

    @Test
    fun inspirationFeedWorkOpensTheViewer() {
        val tab = show("/module_inspiration/new_main_inspiration_fragment")
        var holder: RecyclerView.ViewHolder? = null
        assertTrue(StartFlow.await {
            // The feed's list is in one of the tab's child fragments, found by the id
            // recyclerView.
            val list = tab.childFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<RecyclerView>(HomeR.id.recyclerView) }
            holder = list?.let { rv ->
                (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) }
                    .firstOrNull { it.javaClass.simpleName in setOf("VideoViewHolder", "AudioViewHolder", "ImageViewHolder") }
            }
            holder != null
        })
        holder!!.itemView.performClick()

        assertViewerShowsWorks(StartFlow.nextStarted())
    }
}
