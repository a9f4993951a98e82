package com.fenribex.ai.module.common.driver

import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.CreateDirResult
import com.cydalin.drive.bean.DriveResponse

/**
 * 创建目录
 */
internal suspend fun createDirResult1(
    parentId: String,
    name: String
): DriveResponse<CreateDirResult> = CydalinDriveApi.createDir(
    parentId,
    name,
    "",
    true
)
