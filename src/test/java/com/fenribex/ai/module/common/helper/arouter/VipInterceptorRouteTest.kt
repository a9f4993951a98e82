package com.fenribex.ai.module.common.helper.arouter

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.alibaba.android.arouter.core.ClassFileRoutes
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** VipInterceptor, found by its @Interceptor annotation, on the points screen's path. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VipInterceptorRouteTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun initARouter() {
        MMKV.initialize(app)
        ClassFileRoutes.load(app)
        ARouter.init(app)
    }

    private fun startedActivity(): Intent? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    private fun redirectRule(mode: Int) = MMKVManager.setConfigByKey(
        "fenribex_app_config", lang = LanguageInstance.defaultConfigLang(),
        data = """{"buyRedirectStrategy":[{"redirectMode":$mode,"minVersion":"0.0.1","maxVersion":"99.0.0"}]}"""
    )

    @Test
    fun nonVipOpeningPointsIsSentToMembership() {
        redirectRule(1)
        ARouter.getInstance().build("/module_member/points_activity").navigation()
        assertEquals("com.fenribex.ai.module.member.MemberActivity", startedActivity()!!.component!!.className)
    }

    @Test
    fun pointsOpensWhenTheRuleSaysNoRedirect() {
        redirectRule(0)
        ARouter.getInstance().build("/module_member/points_activity").navigation()
        assertEquals("com.fenribex.ai.module.member.PointsActivity", startedActivity()!!.component!!.className)
    }
}
