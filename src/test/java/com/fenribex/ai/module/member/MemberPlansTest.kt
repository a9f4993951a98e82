/*
 * Opens the member screen through its ARouter route as a signed-in user under Robolectric. It
 * checks the basic and premium plan rows, the chosen plan's benefits, an unpaid order placed
 * through the llAlipay entry, and the back arrows of the member and credits screens. signedIn
 * creates a local-server account and stores its tokens in MMKVManager. After each test, loggedOut
 * clears that sign-in and resets ClickUtils' static record of the last tap. Plan rows are read
 * from the SkuLayout in BasicVipFragment and PremiumVipFragment once they have children.
 */
package com.fenribex.ai.module.member

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.member.dialog.PayResultDialog
import com.fenribex.ai.module.member.widget.SkuLayout
import com.ws.libs.utils.ClickUtils
import java.time.Duration
import localserver.Accounts
import localserver.LocalServerRule
import localserver.parts.MemberPart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The member screen, opened by its route, lists the basic plans with their prices and the premium plan; buying one with Alipay leaves the user unpaid. */
@RunWith(RobolectricTestRunner::class)
class MemberPlansTest {

    @get:Rule
    val server = LocalServerRule()

    @After
    fun loggedOut() {
        // Both the flag and the stored info are cleared, so the next test starts signed out.
        MMKVManager.setLogin(false)
        MMKVManager.setLoginInfo("")
        // The last tap's id and time are static, while the next test's clock starts over.
        ClickUtils.isFastClick(View.NO_ID)
    }

    /** A user of that phone, signed in, as the app keeps a sign-in. */
    private fun signedIn(mobile: String): Accounts.User {
        // Runs the main looper's queued tasks before the account and sign-in are written.
        shadowOf(Looper.getMainLooper()).idle()
        val me = server.accounts().createWithMobile(mobile)
        server.accounts().issueTokens(me)
        MMKVManager.setLoginInfo(LoginInfoData(access_token = me.accessToken, refresh_token = me.refreshToken, uid = me.uid))
        MMKVManager.setLogin(true)
        return me
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun basicPlansListedAndAlipayLeavesUnpaid() {
        val me = signedIn("13800000042")

        ARouter.getInstance().build("/module_member/member_activity").navigation()
        var opened: Intent? = null
        // opened ?: keeps the first Intent found, since nextStartedActivity removes each one it
        // returns; this await is not asserted.
        StartFlow.await { opened = opened ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; opened != null }
        val member = Robolectric.buildActivity(MemberActivity::class.java, opened).setup().get()
        var basic: BasicVipFragment? = null
        // Not asserted; the assertEquals on the plan list catches a missing or short list.
        StartFlow.await {
            basic = member.supportFragmentManager.fragments.filterIsInstance<BasicVipFragment>().firstOrNull()
            (basic?.view?.findViewById<SkuLayout>(R.id.skuLayout)?.childCount ?: 0) > 0
        }
        val rows = basic!!.requireView().findViewById<SkuLayout>(R.id.skuLayout)
        // Each row reads as its name, a space, then its price.
        val plans = (0 until rows.childCount).map {
            val row = rows.getChildAt(it)
            row.findViewById<TextView>(R.id.tvSkuName).text.toString() + " " + row.findViewById<TextView>(R.id.tvSkuPrice).text
        }
        assertEquals(listOf("Basic monthly ¥19.9", "Basic yearly ¥199"), plans)
        // the chosen plan's benefits: its credits, their unit and the rotating line of its price
        fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString()) else (0 until (v as ViewGroup).childCount).flatMap { texts(v.getChildAt(it)) }
        // texts takes a TextView's text, or all TextViews under a group, and casts anything else
        // to ViewGroup; blank strings are dropped before keeping the first three.
        val benefits = listOf(R.id.tvPoints, R.id.tvPointsUnit, R.id.tsDesc).flatMap { texts(basic!!.requireView().findViewById(it)) }
        assertEquals(listOf("1000", "credits a month", "¥19.90 a month for 1000 credits"), benefits.filter { it.isNotBlank() }.take(3))
        // A lambda, so each call reads the premium fragment's row count again.
        val premium = { member.supportFragmentManager.fragments.filterIsInstance<PremiumVipFragment>().firstOrNull()?.view?.findViewById<SkuLayout>(R.id.skuLayout)?.childCount ?: 0 }
        StartFlow.await { premium() > 0 }
        // Exactly one premium plan is listed.
        assertEquals(1, premium())

        basic!!.requireView().findViewById<CheckBox>(R.id.ckbAgreement).isChecked = true
        StartFlow.touch(basic!!.requireView().findViewById(R.id.btnPay))
        // The pay screen's Intent is taken from the member activity's shadow.
        val pay = Robolectric.buildActivity(SelectPayMethodActivity::class.java, shadowOf(member).nextStartedActivity).setup().get()
        StartFlow.touch(pay.findViewById(R.id.llAlipay))
        StartFlow.touch(pay.findViewById(R.id.btnBuy))

        val orders = server.part(MemberPart::class.java).orders
        StartFlow.await { ShadowDialog.getLatestDialog() is PayResultDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // No row is touched, so the order is for sku 1001, the plan whose monthly benefits were
        // shown, unpaid with pay method 97.
        assertEquals(listOf("${me.uid} 1001 97 false"), orders.map { "${it.uid} ${it.skuId} ${it.payMethod} ${it.paid}" })
        assertFalse(me.isVip())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun rechargeOpensTheCreditsScreenAndEachBackArrowCloses() {
        val me = signedIn("13800000045")

        ARouter.getInstance().build("/module_member/member_activity").navigation()
        // Here StartFlow.nextStarted supplies the Intent that navigation started.
        val member = Robolectric.buildActivity(MemberActivity::class.java, StartFlow.nextStarted()).setup().get()
        StartFlow.touch(member.findViewById(R.id.tvPointsRecharge))
        val opened = StartFlow.nextStarted()
        assertEquals(PointsActivity::class.java.name, opened?.component?.className)
        val points = Robolectric.buildActivity(PointsActivity::class.java, opened).setup().get()
        // Each back arrow finishes only its own activity: the credits screen first, then the
        // member screen.
        StartFlow.touch(points.findViewById(R.id.ivBack))
        assertTrue(points.isFinishing)
        StartFlow.touch(member.findViewById(R.id.ivBack))
        assertTrue(member.isFinishing)
    }
}
