/*
 * Shows PrivacyDialog over a plain activity in a bare Application. The tests check that each
 * button writes the consent flag through MMKVManager, calls its callback and dismisses the dialog.
 * The setup starts MMKV and then loads and starts ARouter's routes before any dialog is made. Each
 * test first sets the flag to the opposite value, so the assertion can only pass if the click
 * changed it.
 */
package com.fenribex.ai.module.common.widget.dialog

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.core.ClassFileRoutes
import com.alibaba.android.arouter.launcher.ARouter
import com.fenribex.ai.module.common.R
import com.fenribex.ai.module.common.cache.MMKVManager
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The privacy consent: agreeing stores consent and closes; declining stores refusal and closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrivacyDialogTest {

    /**
     * The plain Application given in Config, not the app's own, so only what init sets up is
     * running.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun init() {
        MMKV.initialize(app)
        // The routes are loaded before ARouter.init.
        ClassFileRoutes.load(app)
        ARouter.init(app)
    }

    /**
     * Builds the dialog on a fresh activity, shows it and idles the looper, so its views exist
     * before a test finds and clicks them.
     */
    private fun shownDialog(): PrivacyDialog {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        return PrivacyDialog.create(activity).apply {
            show()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun agreeStoresConsent() {
        // Starts at false, so a true afterwards can only come from the click.
        MMKVManager.setPrivacyAgree(false)
        var agreed = false
        val dialog = shownDialog()
        // The callback is set after show, before the click.
        dialog.onAgreeClick = { agreed = true }

        dialog.findViewById<android.view.View>(R.id.btnAgree).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(MMKVManager.getPrivacyAgree())
        assertTrue(agreed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun declineStoresRefusal() {
        // Starts at true, so a false afterwards can only come from the click.
        MMKVManager.setPrivacyAgree(true)
        var declined = false
        val dialog = shownDialog()
        dialog.onNotAgreeClick = { declined = true }

        dialog.findViewById<android.view.View>(R.id.btnNotAgree).performClick()
        // Idling lets the dismiss run before isShowing is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(MMKVManager.getPrivacyAgree())
        assertTrue(declined)
        assertFalse(dialog.isShowing)
    }
}
