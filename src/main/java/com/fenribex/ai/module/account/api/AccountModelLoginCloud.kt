/*
 * Retries the cloud login while the shared IntRef counter stays above zero. Non-cloud users go to
 * initOpenCloud. Success tracks the login, clears isLoginTry and fetches the space id and cloud
 * info. Other results and exceptions wait 3 seconds before the next try.
 */
package com.fenribex.ai.module.account.api

import com.fenribex.ai.module.common.track.login.LoginTrack
import com.cydalin.drive.defined.ErrorCode
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

internal suspend inline fun AccountModel.loginCloudLoop(time: Ref.IntRef) {
    // Because the test is > 0, a counter of 3 gives exactly three attempts.
    while (time.element > 0) {
        try {
            val result = suspendLoginCloud()
            if (result == ErrorCode.ERR_NOT_CLOUD_USER) {
                initOpenCloud()
                return
            } else if (result == ErrorCode.ERR_OK) {
                LoginTrack.cloudLogin(0)
                isLoginTry = false
                getSpaceId()
                getCloudInfo()
                return
            } else {
                delay(3000L)
            }
        } catch (e: Exception) {
            isLoginCloud = false
            if (e is CancellationException) throw CancellationException()
            LoginTrack.cloudLogin(1, e.toString())
            throwableCode(e)
            delay(3000L)
        } finally {
            // 每次尝试后消耗一次次数
            time.element--
        }
    }
}
