/*
 * Looks up the H5InvokeService registered at its route, and returns null when navigation yields
 * anything else.
 */
@file:JvmName("H5InvokeServiceKt")

package com.fenribex.ai.module.common.service.h5invoke

import ArouterRouterHolder.ArouterRouterHelper

fun h5InvokeService(): H5InvokeService? {
    val service = ArouterRouterHelper.getInstance().build("/module_common/h5invoke_model").navigation()
    return service as? H5InvokeService
}
