/*
 * Makes the same CydalinDriveApi.simpleDownload call as downloadSimpleCode2 and returns its
 * nullable result.
 */
package com.fenribex.ai.module.common.driver

import com.cydalin.drive.CydalinDriveApi

internal suspend fun downloadSimpleCode4(
    id: String,
    path: String,
    mode: Int,
): String? = CydalinDriveApi.simpleDownload(id, path, mode)
