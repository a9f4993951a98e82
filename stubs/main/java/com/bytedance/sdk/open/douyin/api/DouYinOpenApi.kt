// Stands in for the Douyin OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served): the API object; Douyin is not installed here, so nothing is shared and a handled intent answers cancelled.
package com.bytedance.sdk.open.douyin.api

import android.content.Intent
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.share.Share

interface DouYinOpenApi {
    val isAppSupportShareToPublish: Boolean
    fun share(request: Share.Request): Boolean
    fun handleIntent(intent: Intent?, eventHandler: IApiEventHandler): Boolean
}
