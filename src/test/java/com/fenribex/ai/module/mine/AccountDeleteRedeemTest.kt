/*
 * Signs a user in through LoginViewModel's SMS flow against the local server, then runs two
 * journeys. The deletion test follows the cancel row of PersonalInfoActivity into WebViewActivity
 * and fetches the page it loaded. It performs the page's del-user request by hand, using the
 * page's code as the bearer token, then plays the page's bridge messages and hands the web
 * screen's result back. Finally it waits for the sign-out and checks that the account is gone on
 * the server. The redeem test submits a server code twice, expecting VIP the first time and the
 * invalid-code tip the second.
 */
package com.fenribex.ai.module.mine

import android.app.Activity
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.account.api.AccountModel
import com.fenribex.ai.module.account.vm.LoginViewModel
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.web.WebViewActivity
import com.fenribex.ai.module.mine.ui.PersonalInfoActivity
import com.fenribex.ai.module.mine.ui.RedemptionCodeActivity
import localserver.Accounts
import localserver.LocalServerRule
import localserver.parts.MemberPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.net.HttpURLConnection
import java.net.URL
import com.fenribex.ai.module.common.R as CommonR

/** Account deletion from its web page, and redeem codes, for a signed-in user against the local server. */
@RunWith(RobolectricTestRunner::class)
class AccountDeleteRedeemTest {

    @get:Rule
    val server = LocalServerRule()

    /**
     * Follows the login screen's steps: request an SMS code, and wait for the captcha LiveData to
     * turn true. Then log in with the code the server recorded for that phone, and wait until the
     * app reports a login. Returns the server's record, and !! throws if the server has no account
     * for the phone.
     */
    private fun signIn(mobile: String): Accounts.User {
        val login = LoginViewModel()
        login.sendCaptchaMobile(mobile)
        assertTrue(StartFlow.await { login.captcha.value == true })
        login.oneClickedLoginMobile(mobile, server.accounts().smsCode(mobile))
        assertTrue(StartFlow.await { getAccount().isLogin() })
        return server.accounts().byMobile(mobile)!!
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun deletionPageDeletesTheAccountAndSignsOut() {
        val user = signIn("13800000061")
        val personal = Robolectric.buildActivity(PersonalInfoActivity::class.java).setup().get()
        StartFlow.touch(personal.findViewById(R.id.tvAccountCancel))
        var opened: android.content.Intent? = null
        // The cancel row starts the page for a result, so the wait keeps peeking until that intent
        // appears. The intent is kept in opened, both to build the web screen and to deliver the
        // result later.
        assertTrue(StartFlow.await { opened = shadowOf(personal).peekNextStartedActivityForResult()?.intent; opened != null })
        val web = Robolectric.buildActivity(WebViewActivity::class.java, opened).setup().get()
        val webView = web.findViewById<WebView>(CommonR.id.wv_content)
        val url = shadowOf(webView).lastLoadedUrl
        // The URL is passed as the message, so a failing check prints what the web view loaded.
        assertTrue(url, url.startsWith("https://accounts.vendor.example/web/account-verify?open_type=embed&code="))

        // the page the web view shows
        val page = (URL(url).openConnection() as HttpURLConnection).inputStream.bufferedReader().readText()
        assertTrue(page.contains("Delete account"))
        // its confirmation, as the page's script runs it: del-user with the page's code, then the app is told
        val delete = URL("https://api.account.example/v3/user/del-user").openConnection() as HttpURLConnection
        delete.requestMethod = "POST"
        // The page's code query parameter serves as the bearer token for the delete call.
        delete.setRequestProperty("Authorization", "Bearer " + Uri.parse(url).getQueryParameter("code"))
        // The page must contain the del-user URL followed by a quote, so its script names this
        // exact endpoint as a string.
        assertTrue(page.contains(delete.url.toString() + "'"))
        // Reading responseCode makes the connection send the POST, and the server must answer 200.
        assertEquals(200, delete.responseCode)
        // The web view registered its bridge under the name "external". Calling the bridge
        // directly does what the page's script would do.
        val bridge = shadowOf(webView).getJavascriptInterface("external") as WebViewActivity.JSBridge
        // The messages go in the page's order: first the deletion notice, then the close request,
        // which must finish the web screen.
        bridge.WSClientFunction("""{"action":"WS_APP_DELETE_ACCOUNT","params":{"deleteAccount":"ok"}}""")
        bridge.WSClientFunction("""{"action":"WS_APP_CLOSE_PAGE"}""")
        assertTrue(web.isFinishing)
        // The web screen's result intent is delivered to the personal screen as the reply to the
        // request it started, since the test builds both activities by hand.
        shadowOf(personal).receiveResult(opened, Activity.RESULT_OK, shadowOf(web).resultIntent)

        // the sign-out runs to its end
        assertTrue(StartFlow.await(20_000) { !getAccount().isLogin() && !ReflectionHelpers.getField<Boolean>(AccountModel.instance, "isLogout") })
        assertTrue(personal.isFinishing)
        // the account is gone: its phone would sign up anew
        assertNull(server.accounts().byUid(user.uid))
        assertNull(server.accounts().byMobile("13800000061"))
    }

    @Test
    fun codeGivesVipOnceAndIsRefusedTheSecondTime() {
        val user = signIn("13800000062")
        // Takes the first server code with a non-empty feature code, so redeeming it changes the
        // user's membership.
        val code = server.part(MemberPart::class.java).codes.first { it.featureCode.isNotEmpty() }
        val redeem = Robolectric.buildActivity(RedemptionCodeActivity::class.java).setup().get()
        val input = redeem.findViewById<EditText>(R.id.etRedemptionCodeInput)
        val tip = redeem.findViewById<View>(R.id.tvInvalidCodeTip)

        input.setText(code.code)
        redeem.findViewById<View>(R.id.tvSubmit).performClick()
        // The server-side user turns VIP once the code is redeemed.
        assertTrue(StartFlow.await { user.isVip() })
        // A second of idle gives a late error time to show before the tip is checked.
        StartFlow.idleFor(1000)
        assertEquals(View.GONE, tip.visibility)
        // This is the feature code the server stored on the user when the code was redeemed.
        assertEquals("fenribex-basic", user.featureCode)

        // The same code is entered with spaces around it, and this second submit must bring up the
        // invalid-code tip.
        input.setText(" " + code.code + " ")
        StartFlow.idleFor(1000)
        redeem.findViewById<View>(R.id.tvSubmit).performClick()
        assertTrue(StartFlow.await { tip.visibility == View.VISIBLE })
        // The code stays recorded as used by this user, and no other code was marked used by
        // either submit.
        assertEquals(user.uid, code.usedBy)
        assertFalse(server.part(MemberPart::class.java).codes.any { it.usedBy != null && it !== code })
    }
}
