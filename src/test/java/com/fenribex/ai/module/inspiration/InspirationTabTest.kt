package com.fenribex.ai.module.inspiration

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.core.ClassFileRoutes
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.app.StartFlow.waitFor
import com.tencent.mmkv.MMKV
import com.ws.libs.app.base.BaseApplication
import localserver.LocalServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Inspiration tab, obtained by its path as MainActivity obtains it, shows the server's works. */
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
}
