package login.config

import android.app.Activity
import android.content.pm.Signature
import android.os.Looper
import app.auth.listener.InitListener
import app.auth.listener.PreLoginListener
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * One-click login start (NvsLoginHelper.init, then LoginActivity's pre-login): the platform's
 * initialize request can't be answered here, so init fails and each pre-login fails, which leaves
 * the login screen on its SMS form.
 */
@RunWith(RobolectricTestRunner::class)
class AuthManagerInitTest {

    @Test
    fun initFailsWithoutThePlatformAndPreLoginFailsWithItsError() {
        val app = RuntimeEnvironment.getApplication()
        // A device always has the package's signing certificate; Robolectric's package has none.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature(byteArrayOf(1, 2, 3)))
        // A fresh process: an earlier test's init may still be in flight on the shared instance.
        AuthManager.instance = null
        val manager = AuthManager.getInstance()
        var initFailure: String? = null
        manager.init(app, "test-app", object : InitListener {
            override fun onInitSuccess() = fail("init succeeded without the platform")

            override fun onInitFailure(msg: String) {
                initFailure = msg
            }
        })
        val deadline = System.currentTimeMillis() + 30_000
        while (initFailure == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(-1, manager.initStatus)
        assertTrue(initFailure!!, initFailure!!.contains("nvs.im.tencent.cn"))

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
        assertEquals(listOf(initFailure), results)

        // A second try within 1.5 s is refused as too frequent.
        manager.preLogin(activity, listener)
        assertEquals(500012, JSONObject(results[1]).getInt("code"))
    }
}
