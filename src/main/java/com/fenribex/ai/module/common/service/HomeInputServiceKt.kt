/*
 * Defines the TYPE_VIDEO and TYPE_IMAGE codes and resolves the home input provider by its route
 * path. The result is null when the routed object is not a HomeInputService.
 */
package com.fenribex.ai.module.common.service

import ArouterRouterHolder.ArouterRouterHelper

const val TYPE_VIDEO = 1

const val TYPE_IMAGE = 2

inline fun homeInputService(): HomeInputService? {
    return ArouterRouterHelper.getInstance().build("/module_home_input/home_input_model")
        .navigation() as? HomeInputService
}
