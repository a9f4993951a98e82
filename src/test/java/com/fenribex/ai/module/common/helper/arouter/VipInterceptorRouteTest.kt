/*
 * Routes to the points screen with a purchase-redirect rule stored in the config cache, and checks
 * which activity the app starts next. With redirect mode 1 it is the membership screen; with mode
 * 0 it is the points screen itself. Each test writes its rule before navigating, so the
 * interceptor sees it on that same navigation.
 */
package com.fenribex.ai.module.common.helper.arouter

import android.app.Application
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.lang.LanguageInstance
import org.junit.Assert.assertEquals
import localserver.LocalServerRule
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** VipInterceptor, found by its @Interceptor annotation, on the points screen's path in the started app. */
@RunWith(RobolectricTestRunner::class)
class VipInterceptorRouteTest {

    @get:Rule
    val server = LocalServerRule()

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun started() {
        // Runs the main looper's queued work so the app's start-up tasks are done before a test
        // navigates.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Stores one strategy under the default config language, with the version range 0.0.1 to
     * 99.0.0. Only redirectMode differs between the two tests.
     */
    private fun redirectRule(mode: Int) = MMKVManager.setConfigByKey(
        "fenribex_app_config", lang = LanguageInstance.defaultConfigLang(),
        data = """{"buyRedirectStrategy":[{"redirectMode":$mode,"minVersion":"0.0.1","maxVersion":"99.0.0"}]}"""
    )

    @Test
    fun nonVipOpeningPointsIsSentToMembership() {
        redirectRule(1)
        ARouter.getInstance().build("/module_member/points_activity").navigation()
        // nextStarted() yields the next started intent; the !! fails the test if nothing was
        // started.
        assertEquals("com.fenribex.ai.module.member.MemberActivity", StartFlow.nextStarted()!!.component!!.className)
    }

    @Test
    fun pointsOpensWhenTheRuleSaysNoRedirect() {
        redirectRule(0)
        ARouter.getInstance().build("/module_member/points_activity").navigation()
        assertEquals("com.fenribex.ai.module.member.PointsActivity", StartFlow.nextStarted()!!.component!!.className)
    }
}
