package com.fenribex.ai.module.customize_avatar

import android.view.View
import com.fenribex.ai.app.StartFlow
import localserver.LocalServerRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The customize-avatar screen shows the basic tab's fragment, and the pro tab's after a tap on it. */
@RunWith(RobolectricTestRunner::class)
class CustomizeAvatarScreenTest {

    @get:Rule
    val server = LocalServerRule()

    @Test
    fun tabsShowTheirFragments() {
        val activity = Robolectric.buildActivity(CustomizeAvatarActivity::class.java).setup().get()
        val container = com.ws.libs.common.widget.R.id.lvLoading
        assertTrue(StartFlow.await { activity.supportFragmentManager.findFragmentById(container) is CustomizeAvatarBasicFragment })
        // the plan tabs read their words and the close button shows its icon
        assertTrue(StartFlow.visibleTexts(activity.window.decorView).containsAll(listOf("Basic", "Pro")) &&
            activity.findViewById<android.widget.ImageView>(R.id.iv_close).drawable != null)

        activity.findViewById<View>(R.id.tv_pro_btn).performClick()

        assertTrue(StartFlow.await { activity.supportFragmentManager.findFragmentById(container) is CustomizeAvatarProFragment })
    }
}
