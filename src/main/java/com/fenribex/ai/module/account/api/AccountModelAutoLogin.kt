/*
 * Retries automatic login with the stored uid and auto-login token, counting down a caller-owned
 * IntRef. Success stores the merged user info, syncs all info and clears isAutoLogin. A
 * token-timeout or user-missing HTTP code ends the loop.
 */
package com.fenribex.ai.module.account.api

import com.fenribex.ai.module.common.entity.account.AutoLoginBody
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

internal suspend inline fun AccountModel.autoLoginRetry(time: Ref.IntRef) {
    // 重试次数
    while (time.element >= 0) {
        try {
            val body = AutoLoginBody(
                uid = userLoginInfo.uid,
                auto_login_token = userLoginInfo.auto_login_token
            )
            val bean = accountApi
                .autoLogin(body)
                .let { mergeAutoData(it, userLoginInfo) }
            setUserInfo(bean)
            // 同步上传所有信息
            allInfoSync()
            isAutoLogin = false
            // This return still runs the finally block, so success also costs one attempt and
            // waits 3 seconds.
            return
        } catch (e: Exception) {
            e.message
            if (e is CancellationException) throw e
            e.printStackTrace()
            throwableCode(e)
            if (e is CustomHttpException) {
                if (e.code == WSID_AUTO_TOKEN_TIME_OUT || e.code == WSID_USER_NOT_EXIT) {
                    // The session is logged out on these codes and no further attempts run.
                    logout()
                    return
                }
            }
        } finally {
            // 每次尝试后消耗一次次数并等待
            time.element--
            delay(3000L)
        }
    }
}
