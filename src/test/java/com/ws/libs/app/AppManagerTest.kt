/*
 * Tests that drive activities through Robolectric controllers in a chosen order and check what
 * AppManager reports. Before each test, AppManager is initialised with the test application and
 * given a listener that records every foreground and background event as a string. The first test
 * starts B before stopping A, so the change between screens never leaves the app with no started
 * activity. The second test only creates and destroys activities, to check the activity stack, the
 * top-activity lookup and the quit listeners.
 */
package com.ws.libs.app

import android.app.Activity
import android.app.Application
import com.ws.libs.app.listener.AppActiveListener
import com.ws.libs.app.listener.AppQuitListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Foreground/background events fire only on the first start and the last stop (badge reset, order
 * restore and app-state tracking rest on this); the activity stack follows create and destroy.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppManagerTest {

    class ScreenA : Activity()
    class ScreenB : Activity()

    /**
     * JUnit builds a new instance for each test, so this list holds only the current test's
     * events, as "kind:ActivityName".
     */
    private val events = mutableListOf<String>()

    @Before
    fun init() {
        AppManager.init(RuntimeEnvironment.getApplication())
        AppManager.addAppActiveListener(object : AppActiveListener {
            override fun onAppBackgroundToForeground(activity: Activity) {
                events += "foreground:${activity.javaClass.simpleName}"
            }

            override fun onAppForegroundToBackground(activity: Activity) {
                events += "background:${activity.javaClass.simpleName}"
            }
        })
    }

    @Test
    fun switchingScreensRaisesNoEventButLeavingTheAppDoes() {
        // This first start raises the only foreground event, and it is named after ScreenA.
        val a = Robolectric.buildActivity(ScreenA::class.java).create().start().resume()
        assertTrue(AppManager.isAppForeground)
        val b = Robolectric.buildActivity(ScreenB::class.java).create().start().resume()
        // A stops only after B has started, so no background event is raised here.
        a.pause().stop()
        assertSame(b.get(), AppManager.topActivity)
        // The last stop raises the background event, named after ScreenB, the activity whose stop
        // caused it.
        b.pause().stop()
        assertFalse(AppManager.isAppForeground)
        assertEquals(listOf("foreground:ScreenA", "background:ScreenB"), events)
    }

    @Test
    fun quitListenersHearTheLastScreenGo() {
        var quits = 0
        AppManager.addAppQuitListener(object : AppQuitListener {
            override fun onQuit() {
                quits++
            }
        })
        // These activities are only created, so the stack and the quit check depend on create and
        // destroy, not on start.
        val a = Robolectric.buildActivity(ScreenA::class.java).create()
        val b = Robolectric.buildActivity(ScreenB::class.java).create()
        assertTrue(AppManager.isActivityRunning(ScreenB::class.java))
        // With ScreenB excluded, the next activity down the stack is A.
        assertSame(a.get(), AppManager.getTopActivityExcept(listOf(ScreenB::class.java)))
        b.destroy()
        // One activity is still on the stack, so no quit is reported yet.
        assertEquals(0, quits)
        a.destroy()
        assertEquals(1, quits)
        assertEquals(0, AppManager.activityCount)
    }
}
