/*
 * Sends click and revenue events to the Adjust SDK. The token comes either from an AdjustEventEnum
 * entry, resolved by its locale flag, or from a raw token string. Each call returns early on an
 * empty token, and prints any SDK exception instead of passing it to the caller.
 */
package com.fenribex.ai.module.common.track.adjust

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

object AdjustHelper {
    fun trackClickEvent(adjustEventEnum: AdjustEventEnum) {
        val adjustEventToken = adjustEventEnum.adjustEventToken()
        // An empty token means the action has no Adjust mapping, as with CLICK_SUBSCRIBE, so no
        // event is built.
        if (adjustEventToken.isEmpty()) return
        try {
            Adjust.trackEvent(AdjustEvent(adjustEventToken))
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun trackRevenueEvent(
        adjustEventEnum: AdjustEventEnum,
        price: Double,
        currency: String,
    ) {
        val adjustEventToken = adjustEventEnum.adjustEventToken()
        if (adjustEventToken.isEmpty()) return
        try {
            Adjust.trackEvent(AdjustEvent(adjustEventToken).also {
                it.setRevenue(price, currency)
            })
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun trackRevenueEvent(
        eventToken: String,
        price: Double,
        currency: String,
    ) {
        if (eventToken.isEmpty()) return
        try {
            Adjust.trackEvent(AdjustEvent(eventToken).also {
                it.setRevenue(price, currency)
            })
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
