package com.fenribex.ai.module.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.main.MainActivity
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import localserver.LocalServer
import localserver.LocalServerRule
import localserver.Works
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.atomic.AtomicInteger

/** Home's app bar and Hot list under a finger: dragged up and back down, and pulled down from the top to refresh. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeAppBarScrollTest {

    @get:Rule
    val server = LocalServerRule()

    private fun runningMain(): MainActivity {
        MMKVManager.setPrivacyAgree(true)
        StartFlow.freeStorage(4096)
        StartFlow.launchSplash()
        return StartFlow.toMain().get()
    }

    @Test
    fun draggedDownAfterTheHotListScrolledOnTheListReturnsToItsStartAndTheBarExpands() {
        val author = server.accounts().create()
        repeat(16) { server.server().works().publish(author.uid, "101", "Work $it", "a lantern over water, take $it", Works.VIDEO) }
        val main = runningMain()
        val root = main.window.decorView
        val bar = main.findViewById<AppBarLayout>(R.id.app_bar)
        val hot = StartFlow.waitFor { hotList(main)?.takeIf { it.adapter!!.itemCount > 16 } }!!
        // up until the bar has collapsed and the list has scrolled on under it
        for (i in 1..8) if (bar.top > -bar.totalScrollRange || hot.computeVerticalScrollOffset() == 0) drag(root, root.height * 3 / 4f, root.height / 4f)
        assertEquals(-bar.totalScrollRange, bar.top)
        assertTrue(hot.computeVerticalScrollOffset() > 0)

        // then down: the list back to its start, and the bar open again with the banner on the screen
        for (i in 1..8) if (bar.top < 0) drag(root, root.height / 4f, root.height * 3 / 4f)
        assertEquals("list offset, bar top", listOf(0, 0), listOf(hot.computeVerticalScrollOffset(), bar.top))
        assertTrue(main.findViewById<View>(R.id.banner).let { it.isShown && it.getGlobalVisibleRect(Rect()) })
    }

    @Test
    fun pulledDownWithTheTopShownHomeRefreshes() {
        // the category tree's requests: the refresh listener asks for it again (the rows' categories)
        val routes = ReflectionHelpers.getField<Map<String, Map<String, LocalServer.Handler>>>(server.server(), "routes")
        val tree = routes.getValue("GET api.service.example").getValue("/v1/app/crc/category/tree")
        val trees = AtomicInteger()
        server.server().route("GET", "https://api.service.example/v1/app/crc/category/tree", LocalServer.Handler { trees.incrementAndGet(); tree.handle(it) })
        val main = runningMain()
        val root = main.window.decorView
        val refresh = main.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        assertTrue(StartFlow.await { main.findViewById<ViewGroup>(R.id.llHorizontalRes).childCount > 0 && hotList(main) != null })
        val before = trees.get()

        // the pull refreshes: the listener asks for the tree again, and the header closes when the answer is in
        drag(root, root.height / 4f, root.height * 3 / 4f)
        assertTrue(StartFlow.await { trees.get() > before && refresh.state == RefreshState.None })
    }

    /** The Hot list: the list of the pager's first page, once the server's works are in it. */
    private fun hotList(main: MainActivity) = ((main.findViewById<ViewPager2>(R.id.viewPager2).getChildAt(0) as RecyclerView).getChildAt(0))
        ?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }

    /** A finger's drag on the window from fromY to toY, in steps, while the phone draws its frames (so scrollers move on). */
    private fun drag(root: View, fromY: Float, toY: Float) {
        val frame = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        fun draw() { root.draw(frame); StartFlow.idleFor(16) }
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) {
            val event = MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, root.width / 2f, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
            draw()
        }
        touch(MotionEvent.ACTION_DOWN, fromY)
        for (i in 1..10) touch(MotionEvent.ACTION_MOVE, fromY + (toY - fromY) * i / 10)
        touch(MotionEvent.ACTION_UP, toY)
        repeat(120) { draw() }
    }
}
