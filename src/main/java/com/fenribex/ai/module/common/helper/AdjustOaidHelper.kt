/*
 * Forwards an Application to the Adjust SDK's readOaid call, so callers reach it through one
 * object.
 */
package com.fenribex.ai.module.common.helper

import android.app.Application
import com.adjust.sdk.oaid.AdjustOaid

object AdjustOaidHelper {
    fun getOaid(application: Application, isSDKLogOn: Boolean) {}

    fun readOaid(application: Application) {
        AdjustOaid.readOaid(application)
    }
}
