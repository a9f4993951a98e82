/*
 * Passes this login data's access token to the drive SDK's updateToken.
 */
package com.fenribex.ai.module.account.api

import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.cydalin.drive.CydalinDriveApi

/**
 * 更新 token
 */
internal suspend inline fun LoginInfoData.updateDriveToken() {
    CydalinDriveApi.updateToken(this.access_token)
}
