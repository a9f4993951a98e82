/*
 * Exercises the member module's credits history, credits sheet and subscription upgrade under
 * Robolectric, against LocalServerRule. signedIn creates a local account, issues its tokens and
 * writes them into MMKVManager with the login flag set, and each test calls it before opening a
 * screen. Credits are seeded with the account's earn and spend. Screens are reached by ARouter
 * route through open, or by touching a control and building the started Intent with Robolectric.
 * Results are checked in the visible texts and in the server's recorded upgrades and orders.
 */
package com.fenribex.ai.module.member

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.member.dialog.PayResultDialog
import com.fenribex.ai.module.member.widget.SkuLayout
import localserver.Accounts
import localserver.LocalServerRule
import localserver.parts.MemberPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.fenribex.ai.module.res.R as ResR

/** Credits history (earned, used, all) and the upgrade of a basic member's subscription, against the local server. */
@RunWith(RobolectricTestRunner::class)
class CreditsUpgradeTest {

    @get:Rule
    val server = LocalServerRule()

    private fun signedIn(mobile: String): Accounts.User {
        val me = server.accounts().createWithMobile(mobile)
        // Tokens must be issued before they are copied into LoginInfoData below.
        server.accounts().issueTokens(me)
        MMKVManager.setLoginInfo(LoginInfoData(access_token = me.accessToken, refresh_token = me.refreshToken, uid = me.uid))
        MMKVManager.setLogin(true)
        return me
    }

    /** The activity the route opens. */
    private fun open(route: String): Intent {
        // The result of navigation() is ignored; the started Intent is collected from the shadow
        // application instead.
        ARouter.getInstance().build(route).navigation()
        var opened: Intent? = null
        // nextStartedActivity removes the Intent it returns, so the value is kept in opened once
        // found.
        assertTrue(StartFlow.await { opened = shadowOf(StartFlow.app).nextStartedActivity; opened != null })
        return opened!!
    }

    @Test
    fun historyListsEarnedAndUsedCredits() {
        val me = signedIn("13800000071")
        me.earn(100, "register_gift")
        me.earn(30, "daily_reward")
        // Balance after seeding: 100 + 30 - 40 = 90; spend's Boolean is asserted so the seeding
        // itself can't fail silently.
        assertTrue(me.spend(40))
        val details = Robolectric.buildActivity(PointsDetailsActivity::class.java, open("/module_member/points_details_activity")).setup().get()
        val pager = details.findViewById<ViewPager2>(R.id.vpPoints)

        // the tabs: all, used, earned
        val rows = (0..2).map { page ->
            pager.setCurrentItem(page, false)
            var list: RecyclerView? = null
            assertTrue(StartFlow.await {
                list = details.supportFragmentManager.fragments.filterIsInstance<PointsListFragment>()
                    .firstOrNull { it.arguments?.getInt("ARG_TYPE") == listOf(0, 2, 1)[page] }?.view?.findViewById(R.id.rvPointsList)
                (list?.childCount ?: 0) > 0
            })
            (0 until list!!.childCount).map { list!!.getChildAt(it).findViewById<TextView>(R.id.tvNum).text.toString() }
        }
        // Rows read newest first: all holds -40, +30, +100; used holds only -40; earned holds +30
        // and +100.
        assertEquals(listOf(listOf("-40", "+30", "+100"), listOf("-40"), listOf("+30", "+100")), rows)
        // each row reads its event's name
        val titles = StartFlow.visibleTexts(details.window.decorView)
        // The message is the list of texts, so a failure shows what was on screen; register_gift
        // reads as Sign-up gift and daily_reward as Daily reward.
        assertTrue("$titles", titles.any { it.endsWith(" - Daily reward") } && titles.any { it.endsWith(" - Sign-up gift") })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun creditsDetailsSheetShowsEachKindAndExplainsIt() {
        val me = signedIn("13800000073")
        me.earn(100, "register_gift")
        // from the credits page, which loads my credits
        val points = Robolectric.buildActivity(PointsActivity::class.java).setup().get()
        StartFlow.touch(points.findViewById(R.id.tvPointsDetails))
        val details = Robolectric.buildActivity(PointsDetailsActivity::class.java, StartFlow.nextStarted()).setup().get()
        StartFlow.touch(details.findViewById(R.id.ivInfo))
        // Looked up by tag in the activity's fragment manager; the cast fails if the sheet is not
        // there.
        val sheet = details.supportFragmentManager.findFragmentByTag("CreditsDetailsDialog") as DialogFragment
        val root = sheet.dialog!!.window!!.decorView
        // each kind with its count: 100 credits, all of them the sign-up bonus
        val kinds = listOf(ResR.string.remaining_points, ResR.string.membership_points, ResR.string.topup_points, ResR.string.bonus_points).map { details.getString(it) }
        // Each kind's label is followed by its count, with got_it last; visibleTexts must equal
        // this list exactly and in order.
        val shown = kinds.zip(listOf("100", "0", "0", "100")).flatMap { it.toList() } + details.getString(ResR.string.got_it)
        assertTrue(StartFlow.await { StartFlow.visibleTexts(root) == shown })
        // a kind's label opens its rule; Got it closes the rule, then the sheet
        StartFlow.touch(root.findViewById(R.id.tvGivePointsLabel))
        // The rule is a CommonDialog rather than a fragment; it shows the bonus kind's title, its
        // rule text and got_it.
        val rule = StartFlow.latestDialog() as CommonDialog
        assertEquals(listOf(ResR.string.bonus_points, ResR.string.free_points_from_rewards, ResR.string.got_it).map { details.getString(it) },
            StartFlow.visibleTexts(rule.window!!.decorView))
        StartFlow.touch(rule.getYesBtn()!!)
        // Got it closes only the rule; the sheet closes after btnConfirm, leaving no fragment
        // under its tag.
        assertFalse(rule.isShowing)
        StartFlow.touch(root.findViewById(R.id.btnConfirm))
        assertEquals(null, details.supportFragmentManager.findFragmentByTag("CreditsDetailsDialog"))
    }

    @Test
    fun basicMembersUpgradeReachesTheUnpaidPayment() {
        val me = signedIn("13800000072")
        val member = server.part(MemberPart::class.java)
        // The user starts with a subscription to sku 1001, kept as monthly for the check below.
        val monthly = member.subscribe(me, 1001)
        val page = Robolectric.buildActivity(MemberActivity::class.java, open("/module_member/member_activity")).setup().get()
        var basic: BasicVipFragment? = null
        assertTrue(StartFlow.await {
            basic = page.supportFragmentManager.fragments.filterIsInstance<BasicVipFragment>().firstOrNull()
            (basic?.view?.findViewById<SkuLayout>(R.id.skuLayout)?.childCount ?: 0) > 1
        })
        val view = basic!!.requireView()
        // the yearly plan is offered as the upgrade of the monthly one
        StartFlow.touch(view.findViewById<SkuLayout>(R.id.skuLayout).getChildAt(1).findViewById(R.id.skuBgView))
        // The agreement box is set directly, not by touch, before the pay tap.
        view.findViewById<CheckBox>(R.id.ckbAgreement).isChecked = true
        StartFlow.touch(view.findViewById(R.id.btnPay))
        val pay = Robolectric.buildActivity(SelectPayMethodActivity::class.java, StartFlow.nextStarted()).setup().get()
        StartFlow.touch(pay.findViewById(R.id.llAlipay))
        StartFlow.touch(pay.findViewById(R.id.btnBuy))

        assertTrue(StartFlow.await { ShadowDialog.getLatestDialog() is PayResultDialog })
        // One upgrade is expected, from the monthly subscription to sku 1002, with pay method 97
        // and paid false.
        assertEquals(listOf("${monthly.id} 1002 97 false"), member.upgrades.map { "${it.from.id} ${it.to.id} ${it.payMethod} ${it.paid}" })
        // The purchase goes through the upgrade path only, so no plain order is recorded.
        assertTrue(member.orders.isEmpty())
        // While the upgrade is unpaid, the user's feature code still reads the basic value.
        assertEquals("fenribex-basic", me.featureCode)
    }
}
