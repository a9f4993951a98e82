/*
 * Resolves the message box provider by route path on each call; the result is null when the routed
 * object is not a MsgboxService.
 */
package com.fenribex.ai.module.common.service

import ArouterRouterHolder.ArouterRouterHelper

fun msgboxService(): MsgboxService? {
    return ArouterRouterHelper.getInstance()
        .build("/module_msgbox/msgbox_model").navigation() as? MsgboxService
}
