package com.fenribex.ai.module.creative.guide

import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import android.widget.EditText
import android.view.View
import localserver.LocalServerRule
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The creative guide opens by its route and shows the script the server streams back for a prompt. */
@RunWith(RobolectricTestRunner::class)
class CreativeGuideChatTest {

    @get:Rule
    val server = LocalServerRule()

    @After
    fun loggedOut() = MMKVManager.commonmmkv.clearAll()

    @Test
    fun promptGetsTheStreamedScript() {
        val accounts = server.accounts()
        val me = accounts.createWithMobile("13800000051").also { accounts.issueTokens(it) }
        MMKVManager.setLoginInfo(LoginInfoData(access_token = me.accessToken, refresh_token = me.refreshToken, uid = me.uid))
        MMKVManager.setLogin(true)

        ARouter.getInstance().build("/module_creative_guide/creative_guide_activity").navigation()
        val screen = Robolectric.buildActivity(CreativeGuideActivity::class.java, shadowOf(StartFlow.app).nextStartedActivity).setup().get()
        StartFlow.idle()
        screen.findViewById<EditText>(R.id.etInput).setText("fox snow")
        screen.findViewById<View>(R.id.ivSend).performClick()

        // The request goes out after the screen's half-second send animation.
        assertTrue(StartFlow.await {
            StartFlow.idleFor(100)
            StartFlow.visibleTexts(screen.window.decorView).any { "Scene 1: fox\nScene 2: snow" in it }
        })
    }
}
