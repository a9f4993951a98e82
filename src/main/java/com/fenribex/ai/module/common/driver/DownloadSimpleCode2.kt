/*
 * Forwards a simple download to CydalinDriveApi and returns its nullable String result.
 */
package com.fenribex.ai.module.common.driver

import com.cydalin.drive.CydalinDriveApi

internal suspend fun downloadSimpleCode2(
    id: String,
    path: String,
    mode: Int,
): String? = CydalinDriveApi.simpleDownload(id, path, mode)
