/*
 * Holds a pair of Adjust event tokens per tracked action and returns one of them, chosen by the
 * LocaleFlags.useOsToken switch.
 */
package com.fenribex.ai.module.common.track.adjust

import config.LocaleFlags

enum class AdjustEventEnum(
    private val eventToken: String,
    private val osEventToken: String,
) {
    /**
     * Both tokens are empty, so AdjustHelper sends nothing for this entry.
     */
    CLICK_SUBSCRIBE("", ""),
    SUBSCRIBE_MONTHLY("uosp9y", "tyurr6"),
    SUBSCRIBE_YEARLY("uosp9y", "tyurr6")
    ;

    fun adjustEventToken(): String {
        if (LocaleFlags.useOsToken) {
            return osEventToken
        }
        return eventToken
    }
}
