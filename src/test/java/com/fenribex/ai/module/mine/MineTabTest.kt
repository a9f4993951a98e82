package com.fenribex.ai.module.mine

import android.content.pm.Signature
import android.view.View
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.account.vm.LoginViewModel
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.track.login.LoginTrack
import com.fenribex.ai.module.main.MainActivity
import localserver.LocalServerRule
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.fenribex.ai.module.main.R as MainR

/** The Mine tab of MainActivity: login first, then the user's profile from the server. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    @get:Rule
    val server = LocalServerRule()

    @Before
    fun signed() {
        // A device always has the package's signing certificate; Robolectric's package has none.
        shadowOf(StartFlow.app.packageManager).getInternalMutablePackageInfo(StartFlow.app.packageName).signatures = arrayOf(Signature(byteArrayOf(1, 2, 3)))
    }

    /** The account store outlives one test in the sandbox: the next test starts logged out. */
    @After
    fun uninstall() {
        MMKVManager.commonmmkv.clearAll()
        MMKVManager.setLogin(false)
        MMKVManager.setLoginInfo("")
    }

    private fun runningMain(): MainActivity {
        MMKVManager.setPrivacyAgree(true)
        StartFlow.freeStorage(4096)
        StartFlow.launchSplash()
        return StartFlow.toMain().get()
    }

    private fun shownTab(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(MainR.id.flLayout)?.javaClass?.simpleName

    /** Signs in by phone and SMS code through the app's login view model. */
    private fun logIn(mobile: String) {
        val login = LoginViewModel()
        login.sendCaptchaMobile(mobile)
        assertTrue(StartFlow.await { login.captcha.value == true })
        login.oneClickedLoginMobile(mobile, server.server().accounts().smsCode(mobile))
        assertTrue(StartFlow.await { getAccount().isLogin() })
    }

    @Test
    fun mineTabAsksForLoginFirst() {
        val main = runningMain()
        LoginTrack.currentLoginEntrance = LoginEntrance.OTHER

        main.findViewById<View>(MainR.id.llTabMine).performClick()

        val started = StartFlow.nextStarted()
        assertEquals("com.fenribex.ai.module.account.ui.LoginActivity", started?.component?.className)
        assertEquals(LoginEntrance.HOME_BOTTOM_MINE, LoginTrack.currentLoginEntrance)
        assertNotEquals("MineFragment", shownTab(main))
    }

    @Test
    fun loggedInMineTabShowsTheUser() {
        val mobile = "13800000021"
        logIn(mobile)
        // No nickname yet: the tab shows the default name; the description comes from the server.
        server.server().accounts().byMobile(mobile).intro = "Paints foxes"
        val main = runningMain()

        main.findViewById<View>(MainR.id.llTabMine).performClick()

        assertTrue(StartFlow.await { shownTab(main) == "MineFragment" })
        val defaultName = StartFlow.app.getString(com.fenribex.ai.module.res.R.string.default_nike_name)
        assertTrue(StartFlow.await {
            StartFlow.visibleTexts(main.window.decorView).containsAll(listOf(defaultName, "Paints foxes"))
        })
    }
}
