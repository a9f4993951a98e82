/*
 * Builds the route and navigates on each call; the result is null when the routed object is not an
 * IntangibleService.
 */
package com.fenribex.ai.module.common.service

import ArouterRouterHolder.ArouterRouterHelper

fun intangibleService(): IntangibleService? {
    return ArouterRouterHelper.getInstance()
        .build("/module_home/intangible_model").navigation() as? IntangibleService
}
