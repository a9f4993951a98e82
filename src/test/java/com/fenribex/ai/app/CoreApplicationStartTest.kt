package com.fenribex.ai.app

import android.content.Context
import android.os.Looper
import com.fenribex.ai.module.common.bridge.FlutterBridge
import com.fenribex.ai.module.common.cache.MMKVManager
import com.idlefish.flutterboost.FlutterBoost
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * CoreApplication.onCreate with the stand-ins: a first start before privacy consent sets up the app
 * but starts no third-party SDK; once consent is stored, the next start runs initSDK and the
 * post-consent steps (FlutterBoost with the app's bridge).
 */
@RunWith(RobolectricTestRunner::class)
class CoreApplicationStartTest {

    @Test
    fun firstStartWithoutConsentThenNextStartAfterConsent() {
        val first = RuntimeEnvironment.getApplication() as CoreApplication
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(MMKVManager.getPrivacyAgree())
        assertNotSame(first, FlutterBoost.instance().engine?.context)

        MMKVManager.setPrivacyAgree(true)
        val next = CoreApplication()
        ReflectionHelpers.callInstanceMethod<Any>(next, "attach", ClassParameter.from(Context::class.java, first.baseContext))
        next.onCreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(next, FlutterBoost.instance().engine?.context)
        assertNotNull(FlutterBridge.createNativeCallApi())
    }
}
