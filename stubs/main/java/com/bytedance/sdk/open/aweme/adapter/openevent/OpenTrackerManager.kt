// Stands in for the Douyin OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served): its event tracker, which reports nothing here.
package com.bytedance.sdk.open.aweme.adapter.openevent

object OpenTrackerManager {
    @JvmStatic
    fun start() {}
}
