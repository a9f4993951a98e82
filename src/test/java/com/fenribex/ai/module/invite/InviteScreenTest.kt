package com.fenribex.ai.module.invite

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.fenribex.ai.app.SignedIn
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.home.R
import com.ws.libs.utils.ClickUtils
import localserver.LocalServerRule
import localserver.parts.InvitePart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.fenribex.ai.module.main.R as MainR

/** Mine's gift opens the invite screen with the user's own link, code, invitee count and credits earned. */
@RunWith(RobolectricTestRunner::class)
class InviteScreenTest {

    @get:Rule
    val server = LocalServerRule()

    @After
    fun loggedOut() = SignedIn.signOut()

    @Test
    fun minesGiftOpensTheUsersLinkAndCode() {
        val accounts = server.accounts()
        val me = SignedIn.user(server, "13800000041", 100)
        val invites = server.part(InvitePart::class.java)
        listOf("13800000042", "13800000043").forEach { invites.joinedWith(InvitePart.codeOf(me), accounts.createWithMobile(it)) }
        StartFlow.freeStorage(4096)
        StartFlow.launchSplash()
        val main = StartFlow.toMain().get()
        StartFlow.touch(main.findViewById(MainR.id.llTabMine))

        // the config's invite rewards hold this build: Mine shows the gift (once the page holds the user's avatar and
        // credits, where it stays), and a finger on it opens the invite page
        val gift = StartFlow.waitFor {
            main.findViewById<View>(R.id.ivGift)?.takeIf { it.isShown && main.findViewById<View>(R.id.ivAvatar).height > 0 &&
                StartFlow.visibleTexts(main.findViewById(R.id.viewBaseFeature)).isNotEmpty() }
        }!!
        // the page at rest: its last layout and animations done
        StartFlow.idleFor(1000)
        // a finger on it, again as a user would when a loaded page shifted under the first (under a loaded machine)
        val opened = (1..3).firstNotNullOfOrNull {
            val at = IntArray(2).also(gift::getLocationInWindow)
            ClickUtils.isFastClick(Int.MAX_VALUE)
            val t = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + gift.width / 2f, at[1] + gift.height / 2f, 0))
            }
            StartFlow.nextStarted(10_000)
        }
        assertEquals(InviteMainActivity::class.java.name, opened?.component?.className)
        val screen = Robolectric.buildActivity(InviteMainActivity::class.java, opened).setup().get()

        val code = InvitePart.codeOf(me)
        assertTrue(StartFlow.await { screen.findViewById<TextView>(R.id.tvInviteCode).text.toString() == code })
        assertTrue(screen.findViewById<TextView>(R.id.tvInviteurl).text.endsWith("code=$code"))
        assertEquals(listOf("Friends invited: 2", "${2 * InvitePart.REWARD} credits earned"),
            listOf(R.id.tvInvitePeople, R.id.tvInvitePonit).map { screen.findViewById<TextView>(it).text.toString() })
    }
}
