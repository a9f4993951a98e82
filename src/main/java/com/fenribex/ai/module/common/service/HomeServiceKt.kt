/*
 * Each read performs a fresh ARouter lookup of HomeService by interface type, and a failed cast
 * gives null.
 */
package com.fenribex.ai.module.common.service

import ArouterRouterHolder.ArouterRouterHelper

inline val homeService: HomeService?
    get() = ArouterRouterHelper.getInstance().navigation(HomeService::class.java) as? HomeService
