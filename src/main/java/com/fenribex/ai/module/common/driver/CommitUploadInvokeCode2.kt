package com.fenribex.ai.module.common.driver

import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.UploadInfo

/**
 * 正式上传
 * @param uploadInfo 云上传信息
 */
internal suspend fun commitUploadInvokeCode2(
    id: String,
    uploadInfo: UploadInfo
): Int = CydalinDriveApi.upload(id, uploadInfo)
