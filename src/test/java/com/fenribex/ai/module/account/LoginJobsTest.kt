/*
 * Drives LoginActivity by typing and touches against the local server's accounts. The phone
 * number, the agreement tick and a Login tap ask for an SMS code, which the test reads from the
 * server and types back. The assertions compare the app's stored login (MMKVManager, getAccount)
 * with the server's users, tokens, credits and invite counts. loginBySms is the shared full path;
 * the other tests stop at an empty phone, a refused resend, a wrong code or logout.
 */
package com.fenribex.ai.module.account

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fenribex.ai.app.SignedIn.await
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.app.StartFlow.touch
import com.fenribex.ai.module.account.ui.LoginActivity
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.invite.InviteInfo
import localserver.Accounts
import localserver.LocalServerRule
import localserver.parts.InvitePart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Log in with phone + SMS code on LoginActivity, and log out, against the local server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LoginJobsTest {

    /**
     * A fresh server per test, so numbers, codes and credits start empty.
     */
    @get:Rule
    val server = LocalServerRule()

    private fun LoginActivity.view(id: Int): View = findViewById(id)
    private fun LoginActivity.type(id: Int, text: String) {
        (view(id) as EditText).setText(text)
        // Typing takes longer than the half second in which the app drops a second tap on one button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * The condition never holds, so this waits the full three seconds and the screen's start-up
     * work is done before any touch.
     */
    private fun openLogin(): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        await(3000) { false }
        return activity
    }

    /** Types the phone, ticks the agreement, asks for the code, types what the phone received (and an invite code) and logs in, by touch. */
    private fun loginBySms(phone: String, inviteCode: String? = null, login: LoginActivity = openLogin()): LoginActivity {
        login.type(R.id.etUserId, phone)
        touch(login.view(R.id.cbAgreement))
        // With a phone and the agreement set, this first Login tap asks for a code instead of
        // logging in.
        touch(login.view(R.id.btnLogin))
        // The server records the code it would send, and the code box must then be shown.
        assertTrue(await { server.accounts().smsCode(phone) != null })
        assertEquals(View.VISIBLE, login.view(R.id.etCode).visibility)
        login.type(R.id.etCode, server.accounts().smsCode(phone)!!)
        if (inviteCode != null) login.type(R.id.etInviteCode, inviteCode)
        // The second Login tap logs in. Success means both a logged-in account and a finishing
        // LoginActivity.
        touch(login.view(R.id.btnLogin))
        assertTrue(await { getAccount().isLogin() && login.isFinishing })
        return login
    }

    @Test
    fun smsCodeLoginStoresTheAccount() {
        val login = openLogin()
        // close, the phone box, the Login button and the agreement tick lie apart in that order from the top; nothing loads
        val views = listOf(R.id.ivClose, R.id.etUserId, R.id.btnLogin, R.id.cbAgreement).map { login.view(it) }
        assertEquals(emptyList<String>(), StartFlow.overlaps(*views.toTypedArray()))
        // Sorting by on-screen y must keep the listed order, so the views run from top to bottom
        // as listed.
        assertEquals(views, views.sortedBy { IntArray(2).also(it::getLocationOnScreen)[1] })
        assertFalse(login.view(R.id.lvLogin).isShown)
        loginBySms("13800138000", login = login)
        // The server created this user at the first SMS login, and the app's stored token and uid
        // must match it.
        val user = server.accounts().byMobile("13800138000")!!
        assertTrue(getAccount().isLogin())
        assertEquals("13800138000", MMKVManager.getLoginInfo().mobile)
        assertEquals(user.accessToken, getAccount().getUserInfo().access_token)
        assertEquals(user.uid, getAccount().getUserInfo().uid)
        // The app told the server about the new user (init-user) with the user's token.
        assertTrue(user.synced)
    }

    /** The credits that user got for invites (event -> amount), as the credits history lists them. */
    private fun inviteCredits(user: Accounts.User) =
        user.creditsLog.filter { it[3] in listOf("invite_reward", "invited_sign_up") }.map { it[3] to it[1] }

    @Test
    fun signUpWithMyInviteCodeRewardsUsBothAndAMadeUpOneNobody() {
        // The inviter exists on the server before the friend signs up with the inviter's code.
        val me = server.accounts().createWithMobile("13800138010")
        val invites = server.part(InvitePart::class.java)
        loginBySms("13800138011", InvitePart.codeOf(me))
        assertEquals(1, invites.invitedBy(me))
        // the invite page's reward for one friend, to each of us, with a log entry each
        val reward = InviteInfo(inviteCnt = 1).points
        val friend = server.accounts().byMobile("13800138011")!!
        assertEquals(reward, me.credits())
        assertEquals(listOf("invite_reward" to reward), inviteCredits(me))
        assertEquals(listOf("invited_sign_up" to reward), inviteCredits(friend))
        var out: Boolean? = null
        // logout reports through its callback, and the next sign-up needs this user logged out.
        getAccount().logout { out = it }
        assertTrue(await { out == true })

        // FRIEND42 is not a code the server issued, so it must change no invite count or credits.
        loginBySms("13800138012", "FRIEND42")
        assertEquals(1, invites.invitedBy(me))
        assertEquals(0, invites.invitedBy(friend))
        assertEquals(reward, me.credits())
        assertEquals(emptyList<Any>(), inviteCredits(server.accounts().byMobile("13800138012")!!))
    }

    @Test
    fun emptyPhoneAsksForNoCode() {
        val login = openLogin()
        // performClick, with no phone typed: the Login tap must not ask for a code.
        login.view(R.id.cbAgreement).performClick()
        login.view(R.id.btnLogin).performClick()
        await(2000) { false }
        assertEquals(View.GONE, login.view(R.id.etCode).visibility)
        // No code is stored for the empty number.
        assertNull(server.accounts().smsCode(""))
        assertFalse(getAccount().isLogin())
    }

    @Test
    fun secondCodeWithinAMinuteIsRefused() {
        val login = openLogin()
        login.type(R.id.etUserId, "13800138001")
        login.view(R.id.cbAgreement).performClick()
        login.view(R.id.btnLogin).performClick()
        assertTrue(await { server.accounts().smsCode("13800138001") != null })
        val first = server.accounts().smsCode("13800138001")
        // A resend right after the first code. The server refuses it, the warning shows its text,
        // and the stored code stays the first one.
        login.view(R.id.tvResendCode).performClick()
        val warn = login.view(R.id.tvCodeWarnTip) as TextView
        assertTrue(await { warn.visibility == View.VISIBLE })
        assertEquals("one code a minute", warn.text.toString())
        assertEquals(first, server.accounts().smsCode("13800138001"))
    }

    @Test
    fun wrongCodeDoesNotLogIn() {
        val login = openLogin()
        login.type(R.id.etUserId, "13800138002")
        login.view(R.id.cbAgreement).performClick()
        login.view(R.id.btnLogin).performClick()
        assertTrue(await { server.accounts().smsCode("13800138002") != null })
        // Picks whichever of two fixed codes differs from the real one, so the typed code is
        // always wrong.
        val wrong = if (server.accounts().smsCode("13800138002") == "000000") "111111" else "000000"
        login.type(R.id.etCode, wrong)
        login.view(R.id.btnLogin).performClick()
        val warn = login.view(R.id.tvCodeWarnTip) as TextView
        assertTrue(await { warn.visibility == View.VISIBLE })
        assertFalse(getAccount().isLogin())
        // A failed code creates no user on the server.
        assertNull(server.accounts().byMobile("13800138002"))
    }

    @Test
    fun logoutEndsTheSession() {
        loginBySms("13800138003")
        val user = server.accounts().byMobile("13800138003")!!
        var result: Boolean? = null
        getAccount().logout { result = it }
        assertTrue(await { result != null })
        assertEquals(true, result)
        assertFalse(getAccount().isLogin())
        // Logout empties the stored access token.
        assertEquals("", MMKVManager.getLoginInfo().access_token)
        // The server ended the tokens too.
        assertEquals("", user.accessToken)
    }
}
