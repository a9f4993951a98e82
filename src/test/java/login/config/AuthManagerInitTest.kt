package login.config

import android.app.Activity
import android.content.pm.Signature
import android.os.Looper
import app.auth.listener.InitListener
import app.auth.listener.PreLoginListener
import localserver.LocalServerRule
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * One-click login start (NvsLoginHelper.init, then LoginActivity's pre-login): the platform's
 * initialize request (served by the local server) gives the carrier item, so init succeeds; on a
 * phone without a SIM each pre-login fails, which leaves the login screen on its SMS form.
 */
@RunWith(RobolectricTestRunner::class)
class AuthManagerInitTest {

    @get:Rule
    val server = LocalServerRule()

    @Test
    fun initGetsTheCarrierFromThePlatformAndPreLoginFailsWithoutASim() {
        val app = RuntimeEnvironment.getApplication()
        // A device always has the package's signing certificate; Robolectric's package has none.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature(byteArrayOf(1, 2, 3)))
        // A fresh process: an earlier test's init may still be in flight on the shared instance.
        AuthManager.instance = null
        val manager = AuthManager.getInstance()
        var initResult: String? = null
        manager.init(app, "test-app", object : InitListener {
            override fun onInitSuccess() {
                initResult = "success"
            }

            override fun onInitFailure(msg: String) = fail("init failed: $msg")
        })
        val deadline = System.currentTimeMillis() + 30_000
        while (initResult == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("success", initResult)
        assertEquals(0, manager.initStatus)
        assertEquals(2, manager.carrierConfig.type)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = mutableListOf<String>()
        val listener = object : PreLoginListener {
            override fun onPreLoginSuccess() {
                results += "success"
            }

            override fun onPreLoginFailure(msg: String) {
                results += msg
            }
        }
        manager.preLogin(activity, listener)
        assertEquals(81010, JSONObject(results[0]).getInt("code"))

        // A second try within 1.5 s is refused as too frequent.
        manager.preLogin(activity, listener)
        assertEquals(500012, JSONObject(results[1]).getInt("code"))
    }
}
