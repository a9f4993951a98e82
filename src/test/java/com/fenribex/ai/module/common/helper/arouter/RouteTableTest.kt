/*
 * Loads the route table from class files, then initialises ARouter before each test. The tests
 * navigate by path only. An activity path records its intent through StartFlow, and the test
 * builds the activity from that intent to read the injected fields. Fragment and service paths
 * return instances directly. A path with no class reports lost through the callback.
 */
package com.fenribex.ai.module.common.helper.arouter

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.ClassFileRoutes
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.app.StartFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Routes reach ARouter from the class files, as CoreApplication.initARouter loads them. Screens are named by path
 * only, as the app's callers name them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteTableTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun initARouter() {
        // The routes must be loaded before ARouter.init so that init finds them.
        ClassFileRoutes.load(app)
        ARouter.init(app)
    }

    /**
     * Builds the activity class named in the intent and runs only create(), which is the lifecycle
     * step the field checks below read after.
     */
    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(screen, intent).create().get()
    }

    @Test
    fun activityPathOpensTheScreenWithItsAutowiredExtras() {
        // Navigation without a context starts the activity through the application; the started
        // intent is then taken from StartFlow.
        ARouter.getInstance().build("/module_mine/edit_nick_name_activity").withString("nickName", "Ann").navigation()
        val intent = StartFlow.nextStarted()!!
        assertEquals("com.fenribex.ai.module.mine.ui.EditNickNameActivity", intent.component!!.className)
        val screen = open(intent)
        // The injected extra is read by reflection from the public nickName field.
        assertEquals("Ann", screen.javaClass.getField("nickName").get(screen))
    }

    /** HostTransparentActivity's committed injector lives in a file of another name (…ActivityAutowired.kt). */
    @Test
    fun committedInjectorFillsItsScreen() {
        ARouter.getInstance().build("/app/host_activity").withInt("mode", 7).withString("fileId", "f1").navigation()
        val screen = open(StartFlow.nextStarted()!!)
        assertEquals(7, screen.javaClass.getField("mode").getInt(screen))
        assertEquals("f1", screen.javaClass.getField("fileId").get(screen))
    }

    @Test
    fun fragmentPathReturnsTheFragment() {
        val fragment = ARouter.getInstance().build("/module_home/new_mine_fragment").navigation()
        assertTrue(fragment is Fragment)
        assertEquals("com.fenribex.ai.module.mine.ui.MineFragment", fragment!!.javaClass.name)
    }

    @Test
    fun servicePathAndServiceTypeReturnTheSameProvider() {
        val service = ARouter.getInstance().build("/module_ai_effect/ai_effect_service").navigation()
        assertEquals("com.fenribex.ai.module.effect.service.AiEffectServiceImpl", service!!.javaClass.name)
        val type = Class.forName("com.fenribex.ai.module.common.service.AiEffectService")
        // Navigating by service type returns the same instance as navigating by path.
        assertSame(service, ARouter.getInstance().navigation(type))
    }

    @Test
    fun pathNoClassImplementsIsLost() {
        var lost = false
        // The callback records onLost; onArrival stays empty because arrival is not expected.
        val found = ARouter.getInstance().build("/push/push_service").navigation(app, object : NavCallback() {
            override fun onArrival(postcard: Postcard?) {}
            override fun onLost(postcard: Postcard?) {
                lost = true
            }
        })
        assertNull(found)
        assertTrue(lost)
        // No activity may start for the lost path; StartFlow.nextStarted is called with 1000 and
        // must return null.
        assertNull(StartFlow.nextStarted(1000))
    }
}
