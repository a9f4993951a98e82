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
import org.robolectric.annotation.Config

/** The customize-avatar screen shows the basic tab's fragment, the pro tab's after a tap on it, and closes by its close button. */
@RunWith(RobolectricTestRunner::class)
class CustomizeAvatarScreenTest {

    @get:Rule
    val server = LocalServerRule()

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun tabsShowTheirFragments() {
        val activity = Robolectric.buildActivity(CustomizeAvatarActivity::class.java).setup().get()
        val container = com.ws.libs.common.widget.R.id.lvLoading
        assertTrue(StartFlow.await { activity.supportFragmentManager.findFragmentById(container) is CustomizeAvatarBasicFragment })
        // the plan tabs read their words and the close button shows its icon
        assertTrue(StartFlow.visibleTexts(activity.window.decorView).containsAll(listOf("Basic", "Pro")) &&
            activity.findViewById<android.widget.ImageView>(R.id.iv_close).drawable != null)

        StartFlow.touch(activity.findViewById(R.id.tv_pro_btn))
        assertTrue(StartFlow.await { activity.supportFragmentManager.findFragmentById(container) is CustomizeAvatarProFragment })
        StartFlow.touch(activity.findViewById(R.id.tv_basic_btn))
        assertTrue(StartFlow.await { activity.supportFragmentManager.findFragmentById(container) is CustomizeAvatarBasicFragment })

        StartFlow.touch(activity.findViewById(R.id.iv_close))
        assertTrue(activity.isFinishing)
    }
}
