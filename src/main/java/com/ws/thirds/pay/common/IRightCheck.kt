/*
 * A suspending check returns a CheckResult or null, and handleError returns whether it handled an
 * error code.
 */
package com.ws.thirds.pay.common

interface IRightCheck {
    suspend fun check(data: Any?, payTrackData: PayTrackData?,feature: AIFeature?): CheckResult?


    fun handleError(errorCode: Int,payTrackData: PayTrackData? = null): Boolean
}
