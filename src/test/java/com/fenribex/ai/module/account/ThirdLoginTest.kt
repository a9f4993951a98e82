package com.fenribex.ai.module.account

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.account.di.NvsLoginHelper
import com.fenribex.ai.module.account.ui.BindPhoneActivity
import com.fenribex.ai.module.account.ui.LoginActivity
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.http.UrlInstance
import com.fenribex.ai.module.common.widget.dialog.PrivacyDialog
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.ws.thirds.social.wechat.WXEntryActivity
import localserver.LocalServerRule
import localserver.parts.AccountPart
import localserver.parts.InvitePart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import login.config.AuthManager
import rich.ActionHandler
import com.fenribex.ai.module.common.R as CommonR

/** Sign-in by WeChat (binding a phone the first time) and by the SIM's number (carrier one-click), against the local server. */
@RunWith(RobolectricTestRunner::class)
class ThirdLoginTest {

    @get:Rule
    val server = LocalServerRule()

    private val app get() = StartFlow.app

    @After
    fun noSim() {
        System.clearProperty(ActionHandler.SIM_NUMBER)
    }

    /** Waits while the app's clock runs (its delays and retries come due), until the condition holds. */
    private fun await(timeoutMs: Long = 30_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            StartFlow.idleFor(500)
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The next activity started of that class (others the app starts meanwhile are passed over). */
    private fun started(cls: Class<*>): Intent? = started(cls.name)

    private fun started(name: String): Intent? {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            StartFlow.idle()
            val intent = shadowOf(app).nextStartedActivity
            if (intent?.component?.className == name) return intent
            if (intent == null) Thread.sleep(20)
        }
        return null
    }

    private fun type(view: View, text: String) {
        (view as EditText).setText(text)
        StartFlow.idleFor(1000)
    }

    private fun openLogin(): ActivityController<LoginActivity> = Robolectric.buildActivity(LoginActivity::class.java).also {
        // the phone's SIM: China Mobile
        shadowOf(it.get().getSystemService(TelephonyManager::class.java)).setSimOperator("46000")
    }.setup().also { StartFlow.idleFor(1000) }

    /** The WeChat app, installed and signed as the WeChat SDK checks it. */
    private fun installWeChat() {
        val signature = ReflectionHelpers.getStaticField<String>(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(signature))
        })
    }

    /** WeChat, asked for a login, answers the app: its user agreed and it hands back the code, as WeChat sends it. */
    private fun weChatAnswers(code: String) {
        val resp = SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            this.code = code
            state = "wechat_login"
        }
        val extras = Bundle().also { resp.toBundle(it) }
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
            bundle = extras
        })
        // the app's entry for WeChat's answers (an alias of WXEntryActivity)
        val answer = started(app.packageName + ".wxapi.WXEntryActivity")
        assertNotNull(answer)
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()
    }

    /** Taps the WeChat icon (agreement ticked): the app sends its auth request to WeChat. */
    private fun tapWeChat(login: LoginActivity) {
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.groupOtherLogin).visibility)
        login.findViewById<View>(R.id.cbAgreement).performClick()
        assertNotNull(login.findViewById<android.widget.ImageView>(R.id.ivVx).drawable)
        login.findViewById<View>(R.id.ivVx).performClick()
        val request = StartFlow.nextStarted()
        assertEquals("com.tencent.mm", request?.component?.packageName)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun weChatNewUserBindsAPhoneThenSignsStraightIn() {
        // the first start, agreed: the SDKs start (WeChat registers the app)
        StartFlow.freeStorage(4096)
        val splash = StartFlow.launchSplash().get()
        StartFlow.click(StartFlow.latestDialog() as PrivacyDialog, CommonR.id.btnAgree)
        StartFlow.grantNotificationPermission(splash)
        StartFlow.toMain()
        installWeChat()

        val loginPage = openLogin()
        val login = loginPage.get()
        tapWeChat(login)
        weChatAnswers(server.part(AccountPart::class.java).wechatCode("wx-openid-1"))
        // a new WeChat account has no phone: the app asks for one
        val bindPage = Robolectric.buildActivity(BindPhoneActivity::class.java, started(BindPhoneActivity::class.java)).setup()
        val bind = bindPage.get()
        assertFalse(getAccount().isLogin())
        // close, the app's icon, the phone box and the button lie apart in that order from the top; nothing loads
        val views = listOf(R.id.ivClose, R.id.ivProductIcon, R.id.etUserId, R.id.btnLogin).map { bind.findViewById<View>(it) }
        assertEquals(emptyList<String>(), StartFlow.overlaps(*views.toTypedArray()))
        assertEquals(views, views.sortedBy { IntArray(2).also(it::getLocationOnScreen)[1] })
        assertNotNull(bind.findViewById<android.widget.ImageView>(R.id.ivProductIcon).drawable)
        assertFalse(bind.findViewById<View>(R.id.lvLogin).isShown)
        type(bind.findViewById(R.id.etUserId), "13900139000")
        StartFlow.touch(bind.findViewById(R.id.btnLogin))
        assertTrue(await { server.accounts().smsCode("13900139000") != null })
        // each box says what goes in it
        assertEquals(listOf("Enter your mobile number", "Enter the verification code"),
            listOf(R.id.etUserId, R.id.etCode).map { bind.findViewById<EditText>(it).hint.toString() })
        type(bind.findViewById(R.id.etCode), server.accounts().smsCode("13900139000")!!)
        StartFlow.touch(bind.findViewById(R.id.btnLogin))
        assertTrue(await { getAccount().isLogin() })
        val user = server.accounts().byMobile("13900139000")!!
        assertEquals(user.uid, getAccount().getUserInfo().uid)
        // the login pages have closed
        assertTrue(await { login.isFinishing && bind.isFinishing })
        loginPage.pause().stop().destroy()
        bindPage.pause().stop().destroy()

        var out: Boolean? = null
        getAccount().logout { out = it }
        assertTrue(await { out != null && !getAccount().isLogin() })
        // the second time WeChat's account signs straight in, with its phone
        val again = openLogin()
        tapWeChat(again.get())
        weChatAnswers(server.part(AccountPart::class.java).wechatCode("wx-openid-1"))
        assertTrue(await { getAccount().isLogin() })
        assertEquals(user.uid, getAccount().getUserInfo().uid)
        assertEquals("13900139000", getAccount().getUserInfo().mobile)
        assertNull(started(BindPhoneActivity::class.java))
        assertTrue(again.get().isFinishing)
    }

    /** A phone with a China Mobile SIM on mobile data; the carrier SDK initialised as on a signed install. */
    private fun simPhone() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val cellular = ShadowNetworkCapabilities.newInstance()
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, cellular)
        StartFlow.signed()
        // a fresh process: an earlier test's init may still be in flight on the shared instance
        AuthManager.instance = null
        // and no pre-login of an earlier test: within 2 s on the wall clock the helper hands back its (no SIM) result
        ReflectionHelpers.setStaticField(NvsLoginHelper::class.java, "lastPreTime", 0L)
        NvsLoginHelper.init()
        // this instance's init (the helper's flag stays set from an earlier init)
        assertTrue(await { AuthManager.getInstance().initStatus == 0 })
    }

    @Test
    @Config(qualifiers = "h800dp") // a phone's height: the app's page holds its texts above the carrier's privacy row
    fun simNumberSignsInByThisPhone() {
        System.setProperty(ActionHandler.SIM_NUMBER, "13700137000")
        simPhone()
        val login = openLogin()
        // the carrier's page shows this phone's number
        assertTrue(await { carrierPage() != null })
        val page = carrierPage()!!.window!!.decorView
        assertTrue(StartFlow.visibleTexts(page).contains("137****7000"))
        // the app's layout only marks where the carrier's button goes: one login button shows
        assertFalse(page.findViewById<View>(R.id.btnLogin).isShown)
        // the carrier's number, button and privacy row lie at the app's offsets, apart from the app's own texts
        val number = allViews(page).filterIsInstance<TextView>().single { it.text.toString() == "137****7000" }
        val button = allViews(page).filterIsInstance<Button>().single { it.javaClass == Button::class.java }
        val box = allViews(page).filterIsInstance<CheckBox>().last()
        val row = box.parent as ViewGroup
        assertEquals(emptyList<String>(), StartFlow.overlaps(number, button, row,
            page.findViewById(R.id.tvContent), page.findViewById(R.id.tvLogin), page.findViewById(R.id.tvService)))
        // its privacy line names this carrier's terms, a link like the app's two
        val line = row.getChildAt(1) as TextView
        assertEquals("我已阅读并同意用户协议、隐私政策与中国移动认证服务条款", line.text.toString())
        assertEquals(listOf(UrlInstance.USER_AGREEMENT, UrlInstance.PRIVACY_POLICY, NvsLoginHelper.getOperatorUrl(login.get())),
            (line.text as Spanned).let { text -> text.getSpans(0, text.length, URLSpan::class.java).sortedBy(text::getSpanStart).map { it.url } })
        // the user ticks the carrier's terms and a finger taps its login button
        box.isChecked = true
        val at = IntArray(2).also(button::getLocationInWindow)
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + button.width / 2f, at[1] + button.height / 2f, 0))
        }

        // signed in, the login's work done: the login page closes
        assertTrue(await { getAccount().isLogin() && login.get().isFinishing })
        val user = server.accounts().byMobile("13700137000")
        assertNotNull(user)
        assertEquals(user!!.uid, getAccount().getUserInfo().uid)
        login.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "h800dp")
    fun weChatOnTheCarrierPageSignsIn() {
        // the SDKs started (WeChat registers the app), WeChat installed, a SIM in the phone
        StartFlow.freeStorage(4096)
        val splash = StartFlow.launchSplash().get()
        StartFlow.click(StartFlow.latestDialog() as PrivacyDialog, CommonR.id.btnAgree)
        StartFlow.grantNotificationPermission(splash)
        StartFlow.toMain()
        installWeChat()
        System.setProperty(ActionHandler.SIM_NUMBER, "13700137002")
        simPhone()
        // a WeChat account that has bound its phone
        val user = server.accounts().createWithMobile("13900139002")
        ReflectionHelpers.getField<MutableMap<String, Long>>(server.part(AccountPart::class.java), "wechatUsers")["wx-openid-2"] = user.uid
        val login = openLogin()
        assertTrue(await { carrierPage() != null })
        // the carrier's terms ticked, a finger on the WeChat icon of the carrier's page: WeChat opens over the app
        allViews(carrierPage()!!.window!!.decorView).filterIsInstance<CheckBox>().last().isChecked = true
        StartFlow.touch(carrierPage()!!.findViewById(R.id.ivVx))
        assertEquals("com.tencent.mm", StartFlow.nextStarted()?.component?.packageName)
        // the login page lies under the carrier's page and WeChat, stopped as on a phone
        login.pause().stop()
        weChatAnswers(server.part(AccountPart::class.java).wechatCode("wx-openid-2"))
        assertTrue(await { getAccount().isLogin() && login.get().isFinishing })
        assertEquals(user.uid, getAccount().getUserInfo().uid)
        login.destroy()
    }

    @Test
    fun noSimShowsTheOtherLoginWays() {
        simPhone()
        val page = openLogin()
        val login = page.get()
        StartFlow.idleFor(1000)
        assertNull(carrierPage())
        // "this phone" finds no number either
        StartFlow.idleFor(3000)
        login.findViewById<View>(R.id.tvLoginSelfPhone).performClick()
        StartFlow.idleFor(1000)
        assertNull(carrierPage())
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.etUserId).visibility)
        assertEquals(View.VISIBLE, login.findViewById<View>(R.id.btnLogin).visibility)
        assertFalse(getAccount().isLogin())
        page.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun otherPhoneLoginOnTheCarrierPageOpensTheSmsFormThatSignsUpWithAnInviteCode() {
        System.setProperty(ActionHandler.SIM_NUMBER, "13700137001")
        simPhone()
        val friend = server.accounts().createWithMobile("13800138020")
        val first = openLogin()
        assertTrue(await { carrierPage() != null })
        // "Other phone login" on the carrier's page: the login form it starts shows no second carrier page
        StartFlow.touch(carrierPage()!!.findViewById(R.id.tvLoginOtherPhone))
        val second = Robolectric.buildActivity(LoginActivity::class.java, started(LoginActivity::class.java)).setup()
        val form = second.get()
        StartFlow.idleFor(3000)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing && it.javaClass.name == "rich.ActionHandler\$AuthPage" })
        // the SMS form, by a finger: the phone, the terms, the code the phone received and the friend's invite code
        type(form.findViewById(R.id.etUserId), "13800138021")
        StartFlow.touch(form.findViewById(R.id.cbAgreement))
        StartFlow.touch(form.findViewById(R.id.btnLogin))
        assertTrue(await { server.accounts().smsCode("13800138021") != null })
        type(form.findViewById(R.id.etCode), server.accounts().smsCode("13800138021")!!)
        type(form.findViewById(R.id.etInviteCode), InvitePart.codeOf(friend))
        StartFlow.touch(form.findViewById(R.id.btnLogin))
        assertTrue(await { getAccount().isLogin() && form.isFinishing })
        assertEquals(server.accounts().byMobile("13800138021")!!.uid, getAccount().getUserInfo().uid)
        assertEquals(1, server.part(InvitePart::class.java).invitedBy(friend))
        second.pause().stop().destroy()
        first.pause().stop().destroy()
    }

    private fun carrierPage() = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.javaClass.name == "rich.ActionHandler\$AuthPage" }

    private fun allViews(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()
}
