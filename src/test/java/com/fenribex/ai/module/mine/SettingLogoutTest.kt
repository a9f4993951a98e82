package com.fenribex.ai.module.mine

import android.content.pm.Signature
import android.view.View
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.account.vm.LoginViewModel
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.mine.ui.SettingActivity
import localserver.LocalServerRule
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings' log out: the confirm dialog's yes ends the session on the device and on the server. */
@RunWith(RobolectricTestRunner::class)
class SettingLogoutTest {

    @get:Rule
    val server = LocalServerRule()

    @Before
    fun signed() {
        // A device always has the package's signing certificate; Robolectric's package has none.
        shadowOf(StartFlow.app.packageManager).getInternalMutablePackageInfo(StartFlow.app.packageName).signatures = arrayOf(Signature(byteArrayOf(1, 2, 3)))
    }

    @After
    fun loggedOut() {
        MMKVManager.setLogin(false)
        MMKVManager.setLoginInfo("")
    }

    @Test
    fun logoutFromSettingsEndsTheSession() {
        val mobile = "13800000031"
        val login = LoginViewModel()
        login.sendCaptchaMobile(mobile)
        assertTrue(StartFlow.await { login.captcha.value == true })
        login.oneClickedLoginMobile(mobile, server.accounts().smsCode(mobile))
        assertTrue(StartFlow.await { getAccount().isLogin() })
        val user = server.accounts().byMobile(mobile)!!

        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        setting.findViewById<View>(R.id.settingLoginOut).performClick()
        StartFlow.idle()
        (StartFlow.latestDialog() as CommonDialog).getYesBtn()!!.performClick()

        // The server ends the tokens too.
        assertTrue(StartFlow.await { user.accessToken.isEmpty() })
        assertFalse(getAccount().isLogin())
    }
}
