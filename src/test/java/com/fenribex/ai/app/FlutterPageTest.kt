package com.fenribex.ai.app

import androidx.appcompat.app.AppCompatActivity
import com.fenribex.ai.module.common.bridge.FlutterBridge
import com.fenribex.ai.module.common.helper.arouter.forwardAgent
import com.fenribex.ai.module.common.pigeons.Language
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A Flutter page as the app opens one (forwardAgent through FlutterBridge and the app's FlutterBoost delegate):
 * CustomFlutterBoostActivity starts on the page, and the engine's channels that Dart uses reach the app.
 */
@RunWith(RobolectricTestRunner::class)
class FlutterPageTest {

    @Test
    fun agentPageOpensInTheContainerAndItsChannelsReachTheApp() {
        (RuntimeEnvironment.getApplication() as CoreApplication).initPrivacyPostStartup()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        forwardAgent("home")
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CustomFlutterBoostActivity::class.java.name, intent.component?.className)
        assertEquals("agent_home", intent.getStringExtra(FlutterBoostActivity.EXTRA_URL))
        val page = Robolectric.buildActivity(CustomFlutterBoostActivity::class.java, intent).setup().get()

        // Dart asks for the app's language on CommonApi's channel; CommonApiImpl answers.
        val messenger = FlutterBoost.instance().engine!!.dartExecutor.binaryMessenger
        var reply: Any? = null
        messenger.send("dev.flutter.pigeon.CommonApi.getLanguage", null) { reply = it }
        assertEquals(listOf(Language("en", "US")), reply)

        // The app tells Dart of a new locale (NativeCallApi); Dart's handler gets it.
        var told: Any? = null
        messenger.setMessageHandler("dev.flutter.pigeon.NativeCallApi.changeLocale") { message, answer ->
            told = message
            answer(listOf(null))
        }
        FlutterBridge.createNativeCallApi()!!.changeLocale("fr", "FR") {}
        assertEquals(listOf("fr", "FR"), told)

        // Back asks Dart first on flutter_boost_back_channel; with no Dart route to pop, the page closes.
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }
}
