/*
 * Signs a user in by writing tokens issued by the local server straight into MMKVManager. It then
 * walks the points purchase: the agreement and buy button on PointsActivity, then
 * SelectPayMethodActivity built from the intent the buy tap started, with its Alipay row and buy
 * button. After that it waits for PayResultDialog and checks the server's order list and the
 * user's credits. The @After step clears both login entries so this signed-in state does not carry
 * into the next test.
 */
package com.fenribex.ai.module.member

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.member.dialog.PayResultDialog
import java.time.Duration
import localserver.LocalServerRule
import localserver.parts.MemberPart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Buying a points pack ("Purchase now") with Alipay places the order; the Alipay stand-in leaves it unpaid: the screen says so and no credits come. */
@RunWith(RobolectricTestRunner::class)
class PointsPurchaseTest {

    @get:Rule
    val server = LocalServerRule()

    /**
     * Undoes both MMKV writes the test makes, whether the test passed or failed.
     */
    @After
    fun loggedOut() {
        MMKVManager.setLogin(false)
        MMKVManager.setLoginInfo("")
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun alipayOrderStaysUnpaid() {
        shadowOf(Looper.getMainLooper()).idle()
        // The account starts with 5 recharge credits, so the final check can show that the unpaid
        // order added nothing.
        val me = server.accounts().createWithMobile("13800000041").apply { rechargeCredits = 5 }
        server.accounts().issueTokens(me)
        // Storing the server's tokens and uid lets the app's requests carry this account without
        // passing through the login screen. The login flag is set after the info.
        MMKVManager.setLoginInfo(LoginInfoData(access_token = me.accessToken, refresh_token = me.refreshToken, uid = me.uid))
        MMKVManager.setLogin(true)

        val points = Robolectric.buildActivity(PointsActivity::class.java).setup().get()
        // The buy flow needs the sku list loaded, and this wait returns once the adapter has a
        // row.
        StartFlow.await { (points.findViewById<RecyclerView>(R.id.rvPointsSku).adapter?.itemCount ?: 0) > 0 }
        // a pack is bought once, not subscribed to
        assertEquals("Purchase now", points.findViewById<TextView>(R.id.btnBuy).text.toString())
        // a finger on the agreement's words ticks its box
        StartFlow.touch(points.findViewById(R.id.tvAgreement))
        assertTrue(points.findViewById<CheckBox>(R.id.ckbAgreement).isChecked)
        StartFlow.touch(points.findViewById(R.id.btnBuy))
        // Under Robolectric the buy tap only records the intent it started. The payment screen is
        // built from that intent so it receives the same extras.
        val pay = Robolectric.buildActivity(SelectPayMethodActivity::class.java, shadowOf(points).nextStartedActivity).setup().get()
        StartFlow.touch(pay.findViewById(R.id.llAlipay))
        // Touching anywhere on the Alipay row must select its radio button.
        assertTrue(pay.findViewById<CompoundButton>(R.id.rbAlipay).isChecked)
        StartFlow.touch(pay.findViewById(R.id.btnBuy))

        // The server's order list is read only after the result dialog has appeared.
        val orders = server.part(MemberPart::class.java).orders
        // The result dialog marks the end of the payment attempt, so the order checks wait for it.
        StartFlow.await { ShadowDialog.getLatestDialog() is PayResultDialog }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // There must be exactly one order, formatted as "uid sku payMethod paid": this user, sku
        // 2001, pay method 97 and not paid.
        assertEquals(listOf("${me.uid} 2001 97 false"), orders.map { "${it.uid} ${it.skuId} ${it.payMethod} ${it.paid}" })
        // Credits are still 5, because an unpaid order adds none.
        assertEquals(5, me.credits())
    }
}
