/*
 * Checks the Home tab against the local server's data in Robolectric. The first two tests get the
 * fragment by its router path and host it in a bare AppCompatActivity. They then poll with waitFor
 * until the pager, indicator titles, login button and work rows appear, or the empty state does.
 * texts gathers the visible text of the view tree, so those checks need no knowledge of the
 * layout. The third test runs the whole app through CommunityFlow, publishes three works in
 * category 101 and touches each Hot card in turn, checking that the viewer it starts opens on that
 * same work.
 */
package com.fenribex.ai.module.home

import android.app.Application
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.app.StartFlow.waitFor
import com.fenribex.ai.module.inspiration.CommunityFlow
import com.fenribex.ai.module.inspiration.ui.InspirationFlowActivity
import com.noober.background.view.BLTextView
import localserver.LocalServer
import localserver.LocalServerRule
import localserver.Works
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Home tab, obtained by its path as MainActivity obtains it, shows the server's effect categories and works. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    @get:Rule
    val server = LocalServerRule()

    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Walks the tree depth first, in child order, and keeps the non-blank text of each TextView. A
     * view that is not VISIBLE ends the walk for its whole subtree, so hidden views add nothing. A
     * null root gives an empty list, so callers can poll before the fragment has a view.
     */
    private fun texts(root: View?): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        root?.let { walk(it) }
        return out
    }

    /**
     * The theme is set on the activity before setup, since AppCompatActivity rejects a
     * non-AppCompat theme when it creates its views. commitNow attaches the fragment at once, so
     * tab.view exists when this returns. The server's data still arrives later, which is why the
     * tests poll.
     */
    private fun openHome(): Fragment {
        val tab = ARouter.getInstance().build("/module_home/new_home_fragment").navigation() as Fragment
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return tab
    }

    @Test
    fun homeShowsTheEffectCategoriesAndTheirWorks() {
        val tab = openHome()

        // The effect tabs are the children of the "fenribex_app_effects" category: Hot and Portrait.
        val pager = waitFor { tab.view?.findViewById<ViewPager2>(R.id.viewPager2)?.takeIf { it.adapter != null } }
        assertNotNull(pager)
        assertEquals(2, pager!!.adapter!!.itemCount)
        assertNotNull(waitFor { texts(tab.view).takeIf { it.containsAll(listOf("Hot", "Portrait")) } })
        // They are MagicIndicator's titles; a new user sees the login button, a BL view.
        val titles = (tab.requireView().findViewById<MagicIndicator>(R.id.magicIndicator).navigator as CommonNavigator).titleContainer
        assertEquals(listOf("Hot", "Portrait"), (0 until titles.childCount).map { (titles.getChildAt(it) as TextView).text.toString() })
        assertTrue(tab.requireView().findViewById<View>(R.id.tvLogin).let { it is BLTextView && it.isShown })

        // The resource rows list the works published in those categories.
        assertNotNull(waitFor { texts(tab.view).takeIf { it.contains("Fireworks") && it.contains("Smile") } })
    }

    @Test
    fun emptyCategoryTreeShowsTheEmptyStateWithRefresh() {
        // The route makes the category tree's response an empty list. It is set before openHome,
        // so the tab's first request already gets it.
        server.server().route("GET", "https://api.service.example/v1/app/crc/category/tree", LocalServer.Handler {
            mapOf("list" to emptyList<Any>())
        })
        val tab = openHome()

        val desc = app.getString(com.fenribex.ai.module.res.R.string.request_data_error)
        assertNotNull(waitFor { texts(tab.view).takeIf { desc in it } })
        assertTrue(app.getString(com.fenribex.ai.module.res.R.string.refresh) in texts(tab.view))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun eachWorkOfTheHotListOpensTheViewerOnItself() {
        // This test goes through login and MainActivity as a user would. The qualifiers give a
        // phone-sized screen, so the cards have real sizes to scroll and touch.
        val flow = CommunityFlow(server)
        val me = flow.logIn("13800000196", "Maker")
        // three works published in Hot: the newest first, after the operation item
        val works = listOf("Night radio" to "an old radio glowing at night", "Paper crane" to "a paper crane folded on a desk",
            "Glass whale" to "a glass whale in deep blue water").map { (title, prompt) -> server.server().works().publish(me.uid, "101", title, prompt, Works.VIDEO) }
        val main = flow.runningMain()
        // Glass whale, Paper crane, Night radio
        for (work in works.reversed()) {
            // the work's card in the Hot list (not in the rows above it), scrolled fully onto the screen, touched by a finger
            val card = waitFor {
                // Each poll searches only the shown recyclerView lists for the title and climbs
                // its parents to the nearest CardView. It asks for that card to be scrolled fully
                // on screen and succeeds only when the card's visible height equals its full
                // height. A clipped card yields null and the poll repeats; first throws if no
                // ancestor is a CardView.
                val title = flow.shown(main.window.decorView, R.id.recyclerView).firstNotNullOfOrNull { flow.withText(it, work.title) }
                title?.let { t -> generateSequence(t) { it.parent as? View }.first { it is CardView } }?.takeIf { card ->
                    card.requestRectangleOnScreen(Rect(0, 0, card.width, card.height), true)
                    Rect().let { card.getGlobalVisibleRect(it) && it.height() == card.height }
                }
            }!!
            StartFlow.touch(card)
            val intent = StartFlow.nextStarted()
            assertEquals(InspirationFlowActivity::class.java.name, intent?.component?.className)
            // Robolectric records the intent rather than starting the activity, so the viewer is
            // built from that intent here.
            val viewer = Robolectric.buildActivity(InspirationFlowActivity::class.java, intent).setup().get()
            // the page the viewer shows, the one under the middle of its pager, is the touched work's
            val pager = viewer.findViewById<ViewPager2>(R.id.viewPager2)
            // ViewPager2's first child is its RecyclerView. The child under that RecyclerView's
            // centre point is the page on screen, not a neighbour laid out beside it.
            fun shownPage() = (pager.getChildAt(0) as RecyclerView).let { it.findChildViewUnder(it.width / 2f, it.height / 2f) }
            assertTrue(work.title, StartFlow.await { shownPage()?.let { work.prompt in StartFlow.visibleTexts(it) } == true })
            viewer.finish()
        }
    }
}
