/*
 * Logs out of the drive SDK and returns its integer result code.
 */
package com.fenribex.ai.module.account.api

import com.cydalin.drive.CydalinDriveApi

internal suspend inline fun AccountModel.logoutDrive(): Int {
    return CydalinDriveApi.logout()
}
