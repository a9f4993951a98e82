/*
 * Turns AuthManager's callback-based pre-login into a suspend call that resumes with true on
 * success and false on failure. A lifecycle observer clears the shared pre-login listener and
 * removes itself when the activity is destroyed. Cancelling the coroutine clears that listener
 * too.
 */
package com.fenribex.ai.module.account.di

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.auth.listener.PreLoginListener
import login.config.AuthManager
import com.fenribex.ai.module.common.base.BaseActivity
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 预登录
 *
 * @return 预登录是否成功
 */
suspend fun BaseActivity.nvePreLogin(): Boolean {
    return suspendCancellableCoroutine { continuation ->
        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)

                AuthManager.getInstance().preLoginListener = null
                owner.lifecycle.removeObserver(this)
            }
        }

        var hasCancel: Boolean = false
        var hasResume: Boolean = false
        lifecycle.addObserver(observer)
        continuation.invokeOnCancellation {
            hasCancel = true
            AuthManager.getInstance().preLoginListener = null
        }
        AuthManager.getInstance().preLogin(this, object : PreLoginListener{
            override fun onPreLoginSuccess() {
                // The flags make sure the continuation is resumed at most once and never after
                // cancellation; runCatching absorbs any exception thrown by resume.
                if (hasCancel.not() && hasResume.not()) {
                    hasResume = true
                    runCatching {
                        continuation.resume(true)
                    }
                }
            }

            override fun onPreLoginFailure(reason: String?) {
                if (hasCancel.not() && hasResume.not()) {
                    hasResume = true
                    runCatching {
                        continuation.resume(false)
                    }
                }
            }
        })
    }
}
