/*
 * Opens OtherUserInfoActivity for a creator made on the local server with 25 or 40 published
 * works, passing the creator's uid as the "wsid" extra. The first test waits for the grid's first
 * 20 items and checks that no review label shows. It then triggers load-more and scrolls to the
 * end. The second test drags the grid up three times with synthetic touch events until the app bar
 * collapses, then drags down until the grid is back at its start and the bar is fully open. drag
 * sends its events to the root view and idles for a second after each gesture.
 */
package com.fenribex.ai.module.mine

import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.app.SignedIn
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.mine.ui.OtherUserInfoActivity
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import localserver.LocalServerRule
import localserver.Works
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.fenribex.ai.module.home.R as HomeR

/** Another creator's profile: its grid binds the creator's works, load-more brings the second page, and the header
 * scrolls away over the grid and back. */
@RunWith(RobolectricTestRunner::class)
class OtherUserProfileTest {

    @get:Rule
    val server = LocalServerRule()

    @Test
    fun profileGridShowsTheWorksAndLoadsTheSecondPage() {
        val author = server.accounts().createWithMobile("13800000041")
        // 25 works: a first page of 20, five more on the second.
        for (i in 1..25) server.server().works().publish(author.uid, "201", "Work $i", "A fox $i", Works.IMAGE)
        // The profile screen finds its user through this extra.
        val intent = Intent(StartFlow.app, OtherUserInfoActivity::class.java).putExtra("wsid", author.uid)
        val profile = Robolectric.buildActivity(OtherUserInfoActivity::class.java, intent).setup().get()

        // Declared as a var so the await lambda can store the grid it looks up.
        var grid: RecyclerView? = null
        // Each laid-out cell has been bound (the bind sets the review label's margins).
        assertTrue(StartFlow.await {
            // The grid is looked up again on every poll of the wait.
            grid = profile.findViewById(HomeR.id.recyclerView)
            (grid?.adapter?.itemCount ?: 0) >= 20 && grid!!.childCount > 0
        })
        val firstPage = grid!!.adapter!!.itemCount
        // published works are public: no review label
        assertFalse(profile.getString(com.fenribex.ai.module.res.R.string.under_review) in StartFlow.visibleTexts(profile.window.decorView))
        val refresh = profile.findViewById<SmartRefreshLayout>(HomeR.id.refreshLayout)
        assertFalse(StartFlow.visibleTexts(profile.window.decorView).any { "SmartRefreshLayout" in it })

        refresh.autoLoadMore()

        // With 25 works, the second page must add at least five.
        assertTrue(StartFlow.await { grid!!.adapter!!.itemCount >= firstPage + 5 })
        // Scrolling to the last item makes the grid bind the newly loaded rows, and the idle lets
        // that run.
        grid!!.scrollToPosition(grid!!.adapter!!.itemCount - 1)
        StartFlow.idle()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun dragDownBringsTheGridBackAndExpandsTheHeader() {
        // A signed-in viewer, separate from the author.
        SignedIn.user(server, "13800000043", 0)
        val author = server.accounts().createWithMobile("13800000042").apply { nickname = "Ann Lee" }
        // 40 works give the grid enough content to scroll well past the header.
        for (i in 1..40) server.server().works().publish(author.uid, "201", "Work $i", "A fox $i", Works.IMAGE)
        val intent = Intent(StartFlow.app, OtherUserInfoActivity::class.java).putExtra("wsid", author.uid)
        val profile = Robolectric.buildActivity(OtherUserInfoActivity::class.java, intent).setup().get()
        val grid = profile.findViewById<RecyclerView>(HomeR.id.recyclerView)
        val bar = profile.findViewById<AppBarLayout>(HomeR.id.app_bar)
        val name = profile.findViewById<View>(HomeR.id.tvUsername)
        // Being shown is not enough on its own. getGlobalVisibleRect returns false once the name
        // is scrolled fully off screen, so both together mean the name is really on screen.
        fun nameDrawn() = name.isShown && name.getGlobalVisibleRect(Rect())
        assertTrue(StartFlow.await { (grid.adapter?.itemCount ?: 0) >= 20 && grid.childCount > 0 && nameDrawn() })
        // The grid's parent is compared, because the parent is what sits directly under the bar.
        assertTrue("header at the top, the grid under it", bar.top == 0 && (grid.parent as View).top == bar.bottom)

        // Each drag runs from 90% to 20% of the root height. Three drags must collapse the bar and
        // scroll the grid.
        repeat(3) { drag(grid, 0.9f, 0.2f) }
        assertTrue("bar collapsed, grid scrolled", bar.bottom <= 0 && grid.canScrollVertically(-1) && !nameDrawn())

        // the grid scrolls back first, then the bar opens: refresh waits for the bar fully open
        for (i in 1..4) if (grid.canScrollVertically(-1) || bar.top < 0) drag(grid, 0.2f, 0.9f)
        assertFalse("grid back at its start", grid.canScrollVertically(-1))
        assertTrue("bar expanded: top ${bar.top}", bar.top == 0 && nameDrawn())
    }

    /** A finger dragged over view from one share of the screen's height to another. */
    private fun drag(view: View, from: Float, to: Float) {
        // Positions are shares of the root view's height, taken at its horizontal centre.
        val h = view.rootView.height
        val x = view.rootView.width / 2f
        val start = SystemClock.uptimeMillis()
        // Every event shares the down time start and gets its own event time of start plus time.
        fun touch(action: Int, y: Float, time: Long) =
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(start, start + time, action, x, y * h, 0))
        touch(MotionEvent.ACTION_DOWN, from, 0)
        // Ten moves go at 16 ms steps, each a tenth of the way. From 0.9 to 0.2, for example, the
        // fifth move sits at 0.55 of the height. The up comes at 176 ms, 16 ms after the last
        // move.
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, i * 16L)
        touch(MotionEvent.ACTION_UP, to, 176)
        // A second of idle lets scrolling and any bar animation settle before the caller checks.
        StartFlow.idleFor(1000)
    }
}
