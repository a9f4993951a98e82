package com.fenribex.ai.module.mine

import android.view.View
import com.fenribex.ai.app.StartFlow
import com.fenribex.ai.module.account.vm.LoginViewModel
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.track.login.LoginEntrance
import com.fenribex.ai.module.common.track.login.LoginTrack
import com.fenribex.ai.module.main.MainActivity
import localserver.LocalServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.fenribex.ai.module.main.R as MainR

/** The Mine tab of MainActivity: login first, then the user's profile from the server. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    @get:Rule
    val server = LocalServerRule()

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
        login.oneClickedLoginMobile(mobile, server.accounts().smsCode(mobile))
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
        // The name and the description come from the server.
        val user = server.accounts().byMobile(mobile)!!.apply { intro = "Paints foxes" }
        val main = runningMain()

        main.findViewById<View>(MainR.id.llTabMine).performClick()

        assertTrue(StartFlow.await { shownTab(main) == "MineFragment" })
        assertTrue(StartFlow.await {
            StartFlow.visibleTexts(main.window.decorView).containsAll(listOf(user.nickname, "Paints foxes"))
        })
    }
}
