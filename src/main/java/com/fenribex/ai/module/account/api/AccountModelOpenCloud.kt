/*
 * Queries the cloud service with the product id, app version, language, device id and the user's
 * access token.
 */
package com.fenribex.ai.module.account.api

import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.common.utils.DeviceHelper
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.DriveResponse
import com.cydalin.drive.bean.QueryServiceResult
import com.ws.libs.app.base.BaseApplication
import com.ws.libs.utils.AppUtils

suspend inline fun AccountModel.queryCloudService(): DriveResponse<QueryServiceResult>? {
    // If the app version can't be read, "1.0.0" is sent instead.
    return CydalinDriveApi.queryService(
        pid = LanguageInstance.productId(),
        productVersion = AppUtils.getAppVersion(BaseApplication.instance)
            ?: "1.0.0",
        lang = LanguageInstance.lang(),
        clientSN = DeviceHelper.getDeviceId(),
        token = getUserInfo().access_token,
    )
}
