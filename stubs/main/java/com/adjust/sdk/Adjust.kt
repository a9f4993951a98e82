// Stands in for the Adjust SDK (com.adjust.sdk:adjust-android, not served): a plain stand-in that takes the
// calls and reports nothing; no attribution and no ad id are ever known.
package com.adjust.sdk

import android.content.Context

object Adjust {
    @JvmStatic
    fun onCreate(config: AdjustConfig) {}

    @JvmStatic
    fun onResume() {}

    @JvmStatic
    fun onPause() {}

    @JvmStatic
    fun trackEvent(event: AdjustEvent) {}

    @JvmStatic
    fun getAdid(): String? = null

    @JvmStatic
    fun getAttribution(): AdjustAttribution? = null

    @JvmStatic
    fun getGoogleAdId(context: Context, listener: (String?) -> Unit) {
        listener(null)
    }
}
