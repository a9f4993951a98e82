/*
 * The inline getter keeps nothing, so each read repeats the ARouter lookup by interface type; a
 * failed cast gives null.
 */
package com.fenribex.ai.module.common.service

import ArouterRouterHolder.ArouterRouterHelper

inline val creativeGuideService: CreativeGuideService?
    get() = ArouterRouterHelper.getInstance().navigation(CreativeGuideService::class.java) as? CreativeGuideService
