package com.fenribex.ai.module.common.driver

import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.UploadAssetInfo

/**
 * 正式上传素材
 * @param uploadInfo 云上传信息
 */
internal suspend fun commitUploadInvokeCode1(uploadInfo: UploadAssetInfo): Int =
    CydalinDriveApi.uploadAsset(uploadInfo)
