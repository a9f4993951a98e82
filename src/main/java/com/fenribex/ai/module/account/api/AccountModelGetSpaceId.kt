/*
 * Returns the id of the space marked is_default == 1, or 0 if there is none. A non-cloud user
 * first opens the cloud; if that succeeds, the id comes from a cloud login.
 */
package com.fenribex.ai.module.account.api

import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.defined.ErrorCode

internal suspend inline fun AccountModel.getSpaceIdFor(keywords: String?): Long {
    val spaceListResponse = CydalinDriveApi.getSpaceList(keywords)
    // 如果非新云用户，请先打开新云
    if (spaceListResponse.code == ErrorCode.ERR_NOT_CLOUD_USER) {
        val response = openCloud()
        if (response.code == ErrorCode.ERR_OK) {
            return loginCloudForSpaceId()
        }
        return 0L

    }
    return spaceListResponse
        .data
        ?.firstOrNull { it.is_default == 1 }?.space_id ?: 0
}
