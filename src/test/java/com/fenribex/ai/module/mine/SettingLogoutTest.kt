/*
 * Signs in through LoginViewModel against the local server, opens SettingActivity, taps its
 * log-out row and checks the CommonDialog's texts in order. It then presses yes and waits for the
 * server record's access token to become empty. Last, it checks that the app is logged out and
 * that MainActivity is the next screen started.
 */
package com.fenribex.ai.module.mine

import android.view.View
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.account.vm.LoginViewModel
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.main.MainActivity
import com.fenribex.ai.module.mine.ui.SettingActivity
import localserver.LocalServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.fenribex.ai.module.res.R as ResR

/** Settings' log out: the confirm dialog's yes ends the session on the device and on the server. */
@RunWith(RobolectricTestRunner::class)
class SettingLogoutTest {

    @get:Rule
    val server = LocalServerRule()

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun logoutFromSettingsEndsTheSession() {
        val mobile = "13800000031"
        val login = LoginViewModel()
        login.sendCaptchaMobile(mobile)
        assertTrue(StartFlow.await { login.captcha.value == true })
        login.oneClickedLoginMobile(mobile, server.accounts().smsCode(mobile))
        assertTrue(StartFlow.await { getAccount().isLogin() })
        // The server's record is kept so the server side of the logout can be watched.
        val user = server.accounts().byMobile(mobile)!!

        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        StartFlow.touch(setting.findViewById(R.id.settingLoginOut))
        // The log-out tap must open this dialog, not log out straight away.
        val confirm = StartFlow.latestDialog() as CommonDialog
        // the question and its notice over Logout and Cancel
        val texts = listOf(ResR.string.confirm_logout, ResR.string.logout_notice, ResR.string.cancel, ResR.string.logout).map { setting.getString(it) }
        // The visible texts must match exactly and in order: title, notice, cancel, then logout.
        assertEquals(texts, StartFlow.visibleTexts(confirm.window!!.decorView))
        StartFlow.touch(confirm.getYesBtn()!!)

        // The server ends the tokens too.
        assertTrue(StartFlow.await { user.accessToken.isEmpty() })
        assertFalse(getAccount().isLogin())
        // and the app goes back to its main screen
        assertEquals(MainActivity::class.java.name, StartFlow.nextStarted()?.component?.className)
    }
}
