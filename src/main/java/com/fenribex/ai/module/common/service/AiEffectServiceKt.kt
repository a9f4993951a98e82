/*
 * Resolves the AiEffectService implementation through the shared ARouter helper by interface type,
 * with a nullable result.
 */
package com.fenribex.ai.module.common.service

import ArouterRouterHolder.ArouterRouterHelper

fun aiEffectService(): AiEffectService? {
    return ArouterRouterHelper.getInstance().navigation(AiEffectService::class.java)
}
