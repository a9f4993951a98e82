/*
 * Resolves CmpService once, by route path, on first access; the lazy value stays cached, even when
 * the cast yields null.
 */
package com.fenribex.ai.module.common.service

import ArouterRouterHolder.ArouterRouterHelper

val cmpService by lazy {
    ArouterRouterHelper.getInstance().build("/module_cmp/cmp_service").navigation() as? CmpService
}
