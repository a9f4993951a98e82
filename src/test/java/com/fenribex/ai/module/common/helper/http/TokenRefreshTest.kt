package com.fenribex.ai.module.common.helper.http

import android.os.Looper
import com.fenribex.ai.module.account.api.AccountModel
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.common.helper.arouter.getAccount
import kotlinx.coroutines.runBlocking
import localserver.LocalServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A reply with body code 140013 makes the app refresh the user's token once and repeat the call with the new one. */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {

    @get:Rule
    val server = LocalServerRule()

    private val accounts get() = server.accounts()

    @Before
    fun started() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The login is kept in the sandbox's store, and the next test's app starts from it. */
    @After
    fun loggedOut() {
        MMKVManager.setLogin(false)
        MMKVManager.setLoginInfo("")
    }

    private fun loggedIn(mobile: String) = accounts.createWithMobile(mobile).also { user ->
        accounts.issueTokens(user)
        AccountModel.instance.setUserInfo(LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid))
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallRepeated() {
        val user = loggedIn("13800000001")
        val old = user.accessToken
        accounts.expireAccessToken(user)

        val info = runBlocking { getAccount().getUserVipInfo() }

        assertEquals(user.uid, info?.uid?.toLong())
        assertNotEquals(old, user.accessToken)
        assertEquals(user.accessToken, getAccount().getUserInfo().access_token)
    }

    @Test
    fun refusedRefreshEndsInTheExpiredError() {
        val user = loggedIn("13800000002")
        // the server ended the session: its tokens, the refresh token too, are revoked
        accounts.logout(user)

        val error = assertThrows(CustomHttpException::class.java) {
            runBlocking { getAccount().getUserVipInfo() }
        }
        assertEquals(140013, error.code)
    }
}
