package com.fenribex.ai.module.creative.guide

import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import android.widget.EditText
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import localserver.Call
import localserver.LocalServer
import localserver.LocalServerRule
import localserver.parts.CreativeGuidePart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The creative guide opens by its route and shows the script the server streams back for a prompt. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CreativeGuideChatTest {

    @get:Rule
    val server = LocalServerRule()

    @After
    fun loggedOut() = MMKVManager.commonmmkv.clearAll()

    private fun openGuide(mobile: String): CreativeGuideActivity {
        val accounts = server.accounts()
        val me = accounts.createWithMobile(mobile).also { accounts.issueTokens(it) }
        MMKVManager.setLoginInfo(LoginInfoData(access_token = me.accessToken, refresh_token = me.refreshToken, uid = me.uid))
        MMKVManager.setLogin(true)
        ARouter.getInstance().build("/module_creative_guide/creative_guide_activity").navigation()
        val screen = Robolectric.buildActivity(CreativeGuideActivity::class.java, shadowOf(StartFlow.app).nextStartedActivity).setup().get()
        // The history load ends with the guide's intro message.
        assertTrue(StartFlow.await { screen.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount > 0 })
        // ClickUtils drops a tap that comes within 500 ms (wall clock) of the previous one, in any test.
        Thread.sleep(500)
        return screen
    }

    @Test
    fun promptGetsTheStreamedScript() {
        val screen = openGuide("13800000051")
        // the back button shows its icon
        assertTrue(screen.findViewById<android.widget.ImageView>(R.id.ivBack).drawable != null)
        screen.findViewById<EditText>(R.id.etInput).setText("fox snow")
        StartFlow.touch(screen.findViewById(R.id.ivSend))

        // The request goes out after the screen's half-second send animation.
        assertTrue(StartFlow.await {
            StartFlow.idleFor(100)
            StartFlow.visibleTexts(screen.window.decorView).any { "Scene 1: fox\nScene 2: snow" in it }
        })
    }

    /** A blank prompt is not sent: no message is added and nothing comes back. */
    @Test
    fun blankPromptSendsNothing() {
        val screen = openGuide("13800000052")
        val list = screen.findViewById<RecyclerView>(R.id.rv)
        val before = list.adapter!!.itemCount
        screen.findViewById<EditText>(R.id.etInput).setText("   ")
        StartFlow.touch(screen.findViewById(R.id.ivSend))
        StartFlow.idleFor(1500)

        // A sent prompt would add its message at once, before any request.
        assertEquals(before, list.adapter!!.itemCount)
        assertTrue(StartFlow.visibleTexts(screen.window.decorView).none { "Scene" in it })
    }

    /** Retry on a reply that failed asks again for the prompt that was sent, though the send emptied the input box. */
    @Test
    fun retryGetsTheScriptOfTheFailedPrompt() {
        val screen = openGuide("13800000053")
        server.server().route("POST", "https://api.example/v1/app/ai/chat/completion", LocalServer.Handler { throw Call.Reply(500, 500, "down") })
        screen.findViewById<EditText>(R.id.etInput).setText("fox snow")
        StartFlow.touch(screen.findViewById(R.id.ivSend))
        val list = screen.findViewById<RecyclerView>(R.id.rv)
        val retry = StartFlow.waitFor { StartFlow.idleFor(100); list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)?.itemView?.takeIf { it.findViewById<View>(R.id.tvRetryFailed).isShown }?.findViewById<View>(R.id.tvRetry) }!!
        // the server answers again; the input box is empty since the send
        server.part(CreativeGuidePart::class.java).routes(server.server())
        StartFlow.touch(retry)

        assertTrue(StartFlow.await {
            StartFlow.idleFor(100)
            StartFlow.visibleTexts(screen.window.decorView).any { "Scene 1: fox\nScene 2: snow" in it }
        })
    }
}
