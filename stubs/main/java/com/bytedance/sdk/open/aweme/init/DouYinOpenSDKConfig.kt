// Stands in for the Douyin OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served): the SDK settings.
package com.bytedance.sdk.open.aweme.init

import android.content.Context
import com.bytedance.sdk.open.aweme.core.OpenLogService

class DouYinOpenSDKConfig private constructor(
    val context: Context?, val clientKey: String?, val logService: OpenLogService?, val autoStartTracker: Boolean
) {
    class Builder {
        private var context: Context? = null
        private var clientKey: String? = null
        private var logService: OpenLogService? = null
        private var autoStartTracker = false

        fun context(context: Context) = apply { this.context = context }
        fun clientKey(clientKey: String) = apply { this.clientKey = clientKey }
        fun logService(logService: OpenLogService) = apply { this.logService = logService }
        fun autoStartTracker(autoStartTracker: Boolean) = apply { this.autoStartTracker = autoStartTracker }
        fun build() = DouYinOpenSDKConfig(context, clientKey, logService, autoStartTracker)
    }
}
