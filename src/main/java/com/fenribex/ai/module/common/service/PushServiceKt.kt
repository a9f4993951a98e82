/*
 * Resolves the push provider by route path, but only when the push flag is on.
 */
package com.fenribex.ai.module.common.service

import ArouterRouterHolder.ArouterRouterHelper
import config.LocaleFlags

fun pushService(): PushService? {
    // When LocaleFlags.pushEnabled is false, this returns null with no router lookup, so callers
    // must handle null in both cases.
    if (!LocaleFlags.pushEnabled) return null
    return ArouterRouterHelper.getInstance().build("/push/push_service")
        .navigation() as? PushService
}
