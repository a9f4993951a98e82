/*
 * Chooses the token for an outgoing request: the logged-in user's token, an empty string for
 * token-free paths, or else a temporary token cached for 30 minutes and fetched under a mutex.
 */
package com.fenribex.ai.module.common.helper.http

import com.fenribex.ai.module.common.api.TokenApi
import com.fenribex.ai.module.common.entity.account.AccountService
import com.fenribex.ai.module.common.helper.arouter.accountService
import com.fenribex.ai.module.common.lang.LanguageInstance
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Request

object TokenManager {
    private val account: AccountService by accountService()

    @Volatile
    private var tempToken = ""

    private var lastTime = -1L

    /**
     * Thirty minutes in milliseconds: 1,800,000.
     */
    private const val maxTokenTimeOut = 30 * 60 * 1000

    private val mutex = Mutex()

    // Paths that must be requested without any token
    private val filterPath = listOf(
        "v3/user/account/auto-login",
        "v3/user/client/token",
        "v1/product/${LanguageInstance.productId()}"
    )

    private suspend fun getTempToken(): String {
        val diff = System.currentTimeMillis() - lastTime

        // token未过期
        if (tempToken.isNotEmpty() && diff <= maxTokenTimeOut) {
            return tempToken
        }

        // Callers wait on the mutex in turn, and each one that gets the lock makes its own
        // request. The 30-second timeout covers both the wait and the call. On failure or timeout,
        // the previous token is returned, which may be stale or empty.
        val token = withTimeoutOrNull(30000L) {
            mutex.withLock {
                runCatching {
                    RetrofitClient.create(TokenApi::class.java).tempToken().access_token
                }.getOrNull()
            }
        }
        if (token != null) {
            tempToken = token
            lastTime = System.currentTimeMillis()
        }

        return tempToken
    }

    fun cleanTempToken() {
        // An empty token fails the cache check, so the next call fetches a new one.
        tempToken = ""
    }

    suspend fun getToken(request: Request): String {
        val token = account.getUserInfo().access_token
        if (account.instance().isLogin() && token.isNotEmpty()) {
            return token
        }

        val path = request.url.toUrl().path
        // This is a substring match, so any path that contains one of these entries is sent with
        // no token.
        if (filterPath.any { path.contains(it) }) {
            return ""
        }

        return getTempToken()
    }
}
