// Stands in for the Adjust SDK's AdjustConfig (com.adjust.sdk:adjust-android, not served): holds the settings
// the code passes to the plain Adjust stand-in.
package com.adjust.sdk

import android.content.Context

class AdjustConfig(val context: Context, val appToken: String, val environment: String) {
    var urlStrategy: String? = null
        private set
    var logLevel: LogLevel? = null
        private set
    var onAttributionChangedListener: ((AdjustAttribution) -> Unit)? = null
        private set

    fun setUrlStrategy(urlStrategy: String) {
        this.urlStrategy = urlStrategy
    }

    fun setLogLevel(logLevel: LogLevel) {
        this.logLevel = logLevel
    }

    fun setOnAttributionChangedListener(listener: (AdjustAttribution) -> Unit) {
        onAttributionChangedListener = listener
    }

    companion object {
        const val ENVIRONMENT_SANDBOX = "sandbox"
        const val ENVIRONMENT_PRODUCTION = "production"
        const val URL_STRATEGY_CN = "url_strategy_china"
    }
}
