/*
 * The getter builds the route on every read, so each access is a new lookup; an object of the
 * wrong type becomes null.
 */
package com.fenribex.ai.module.common.service

import ArouterRouterHolder.ArouterRouterHelper

val homeTabProvider: IHomeTabProvider?
    get() = ArouterRouterHelper.getInstance()
        .build("/module_home/home_tab_service").navigation() as? IHomeTabProvider
