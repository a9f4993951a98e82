package com.fenribex.ai.app

import android.os.Looper
import com.cydalin.drive.CydalinDriveApi
import com.fenribex.ai.module.account.api.AccountModel
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import localserver.Accounts
import localserver.LocalServerRule
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A user signed in with credits, as the create tests start: the login the app keeps (store, account) and the
 * user's cloud drive opened as after a login; and the wait of those tests.
 */
object SignedIn {

    fun user(server: LocalServerRule, mobile: String, credits: Int): Accounts.User {
        StartFlow.signed()
        val user = server.accounts().createWithMobile(mobile).also { server.accounts().issueTokens(it) }
        user.giveCredits = credits
        val login = LoginInfoData(access_token = user.accessToken, refresh_token = user.refreshToken, uid = user.uid)
        MMKVManager.setLoginInfo(login)
        // The account object outlives a test and reads its in-memory login first: an earlier test's is void on this server.
        AccountModel.instance.userLoginInfo = login
        MMKVManager.setPrivacyAgree(true)
        MMKVManager.setLogin(true)
        MMKVManager.setSpaceId(1L)
        CydalinDriveApi.init(1, "app", "1.0.0", "sn")
        CydalinDriveApi.login(user.accessToken)
        CydalinDriveApi.currentSpaceId.value = CydalinDriveApi.getSpaceList().data!!.first().space_id
        return user
    }

    /** The store and the account outlive a test: the next one starts logged out. */
    fun signOut() {
        MMKVManager.commonmmkv.clearAll()
        AccountModel.instance.userLoginInfo = LoginInfoData()
    }

    /** Waits until the condition holds, the main looper's clock going on 100 ms a step (delayed posts run). */
    fun await(timeoutMs: Long = StartFlow.PATIENCE, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }
}
