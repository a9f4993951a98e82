package com.fenribex.ai.module.invite

import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.home.R
import localserver.LocalServerRule
import localserver.parts.InvitePart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Mine's gift entry route opens the invite screen with the user's own link, code and invitee count. */
@RunWith(RobolectricTestRunner::class)
class InviteScreenTest {

    @get:Rule
    val server = LocalServerRule()

    @After
    fun loggedOut() = MMKVManager.commonmmkv.clearAll()

    @Test
    fun inviteRouteShowsTheUsersLinkAndCode() {
        val accounts = server.accounts()
        val me = accounts.createWithMobile("13800000041").also { accounts.issueTokens(it) }
        MMKVManager.setLoginInfo(LoginInfoData(access_token = me.accessToken, refresh_token = me.refreshToken, uid = me.uid))
        MMKVManager.setLogin(true)
        val invites = server.part(InvitePart::class.java)
        listOf("13800000042", "13800000043").forEach { invites.joinedWith(InvitePart.codeOf(me), accounts.createWithMobile(it)) }

        ARouter.getInstance().build("/module_home/invite_activity").withInt("mode", 1).navigation()
        val screen = Robolectric.buildActivity(InviteMainActivity::class.java, shadowOf(StartFlow.app).nextStartedActivity).setup().get()

        val code = InvitePart.codeOf(me)
        assertTrue(StartFlow.await { screen.findViewById<TextView>(R.id.tvInviteCode).text.toString() == code })
        assertTrue(screen.findViewById<TextView>(R.id.tvInviteurl).text.endsWith("code=$code"))
        val people = StartFlow.app.getString(com.fenribex.ai.module.res.R.string.total_referrals_count, 2)
        assertTrue(screen.findViewById<TextView>(R.id.tvInvitePeople).text.toString() == people)
    }
}
