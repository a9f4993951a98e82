/*
 * Crash reporter contract: only log and setUserId must be implemented; both init overloads, report
 * and test default to no-ops.
 */
package com.ws.thirds.common.crash

import android.content.Context

import androidx.annotation.Keep

@Keep
interface ICrashProvider {
    fun init(context: Context, debug: Boolean) {}

    fun init(appId: String, debug: Boolean) {}

    fun log(msg: String)

    fun setUserId(userId: String)

    fun report(key: String, errorMsg: String) {
    }

    fun test() {}
}
