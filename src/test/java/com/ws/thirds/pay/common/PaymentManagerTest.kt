/*
 * Each callback outcome is recorded as a "kind:id" string, so a test compares plain strings.
 * Routes are loaded before every test. Outcomes may arrive after startPay returns, so the first
 * test waits before checking. The other two tests check what startPay itself returns or throws.
 */
package com.ws.thirds.pay.common

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.core.ClassFileRoutes
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.app.StartFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The payment method picks the provider by its ARouter path; the Alipay stand-in answers unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentManagerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new test instance for each test, so results starts empty in each one.
     */
    private val results = mutableListOf<String>()
    private val callback = object : IPayment.Callback {
        override fun onSuccess(status: Int, result: IPayment.PurchaseResult?, payData: PayData) {
            results += "success:${payData.id}"
        }

        override fun onError(payData: PayData, e: PaymentException) {
            results += "error:${payData.id}"
        }

        override fun onCancel(payData: PayData) {
            results += "cancel:${payData.id}"
        }
    }

    @Before
    fun initARouter() {
        // Route classes are loaded before ARouter.init, so the provider lookup behind startPay has
        // the routes to search.
        ClassFileRoutes.load(app)
        ARouter.init(app)
    }

    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()

    @Test
    fun alipayOrdersReachTheAlipayProviderAndComeBackUnpaid() {
        val activity = activity()
        // The id in the payData JSON becomes the suffix of each result string: 7 here, 8 in the
        // next call.
        PaymentManager.startPay(activity, PaymentMethod.ALIPAY, SkuType.INAPP, """{"id":7,"skuType":1,"payloads":"order=7"}""", callback)
        PaymentManager.startPay(activity, PaymentMethod.ALIPAY, SkuType.SUBS, """{"id":8,"skuType":2,"payloads":"order=8"}""", callback)
        // Waits until both callbacks have reported; sorting then makes the check independent of
        // their arrival order.
        StartFlow.await { results.size >= 2 }
        assertEquals(listOf("cancel:7", "cancel:8"), results.sorted())
    }

    @Test
    fun aMethodWithoutProviderGivesNoPayment() {
        // WSCART is a known method without a provider: startPay returns null and no callback is
        // called.
        assertNull(PaymentManager.startPay(activity(), PaymentMethod.WSCART, SkuType.INAPP, "{}", callback))
        assertEquals(emptyList<String>(), results)
    }

    @Test
    fun anUnknownMethodIsRefused() {
        try {
            // A raw string rather than a PaymentMethod constant reaches the method check, which
            // throws with this exact message.
            PaymentManager.startPay(activity(), "cash", SkuType.INAPP, "{}", callback)
            fail("unknown method accepted")
        } catch (e: IllegalArgumentException) {
            assertEquals("Unsupported payment method", e.message)
        }
    }
}
