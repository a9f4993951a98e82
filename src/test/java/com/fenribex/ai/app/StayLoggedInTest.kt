package com.fenribex.ai.app

import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.ui.redeem.DailyPointsRedeemedDialog
import com.fenribex.ai.module.common.ui.redeem.RegisterRedeemPointsDialog
import localserver.LocalServerRule
import localserver.parts.RewardPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Starts with a stored login: the splash's auto-login renews the tokens while the main screen's daily-reward call
 * still carries the old ones; each start keeps the session and the day's reward shows on the first start only.
 */
@RunWith(RobolectricTestRunner::class)
class StayLoggedInTest {

    @get:Rule
    val server = LocalServerRule()

    private fun rewardsShown() = ShadowDialog.getShownDialogs().count { it is RegisterRedeemPointsDialog || it is DailyPointsRedeemedDialog }

    @Test
    fun startsWithAStoredLoginKeepTheSessionAndShowTheDaysRewardOnce() {
        val user = server.accounts().createWithMobile("13600136000")
        server.accounts().issueTokens(user)
        MMKVManager.setLoginInfo(LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken,
            auto_login_token = user.autoLoginToken, uid = user.uid, mobile = user.mobile))
        MMKVManager.setLogin(true)
        MMKVManager.setPrivacyAgree(true)
        StartFlow.freeStorage(4096)

        val shown = (1..10).map {
            StartFlow.launchSplash()
            val main = StartFlow.toMain()
            // the first start's reward, then time for the start's calls to come back
            StartFlow.await(30_000) { rewardsShown() == 1 }
            StartFlow.await(3000) { false }
            // logged in, the stored tokens the server's current ones (once a token call still open has come back)
            assertTrue(StartFlow.await { getAccount().isLogin() && server.accounts().findUser(MMKVManager.getLoginInfo().access_token) != null })
            main.pause().stop().destroy()
            rewardsShown()
        }
        assertEquals(List(shown.size) { 1 }, shown)
        assertEquals(RewardPart.DAILY_REWARD + RewardPart.REGISTER_GIFT, user.giveCredits)
    }
}
