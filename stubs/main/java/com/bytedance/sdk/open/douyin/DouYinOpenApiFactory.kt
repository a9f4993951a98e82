// Stands in for the Douyin OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served): its API factory,
// com.bytedance.sdk.open.douyin.DouYinOpenApiFactory, keeps the config and makes the not-installed API object.
package com.bytedance.sdk.open.douyin

import android.app.Activity
import android.content.Intent
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi

object DouYinOpenApiFactory {
    private var config: DouYinOpenSDKConfig? = null

    @JvmStatic
    fun initConfig(config: DouYinOpenSDKConfig) {
        this.config = config
    }

    @JvmStatic
    fun create(activity: Activity): DouYinOpenApi = object : DouYinOpenApi {
        override val isAppSupportShareToPublish = false

        override fun share(request: Share.Request) = false

        // Every intent, a null one included, is answered here with a cancelled response and true,
        // unlike the SDK, which answers only an intent that carries one of its own responses and
        // returns false for others.
        override fun handleIntent(intent: Intent?, eventHandler: IApiEventHandler): Boolean {
            eventHandler.onResp(BaseResp().apply { errorCode = BaseResp.ERROR_CANCEL })
            return true
        }
    }
}
