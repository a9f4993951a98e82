// Stands in for QuickTracking's A/B test SDK (com.lydaas.qtsdk, not served): a plain stand-in with no
// experiments; every fetch answers the caller's default value.
package com.quicktracking.sdk.android.abtest

import android.content.Context

class QTABTest private constructor() {

    fun <T> fetchABTestFromCacheThenServer(
        paramName: String, timeoutMillis: Int, defaultValue: T?, callback: OnABTestResultCallBack
    ) {
        callback.onResult(QTABResult(paramName, defaultValue))
    }

    companion object {
        private val instance = QTABTest()

        @JvmStatic
        fun startWithConfigOptions(context: Context, options: QTABTestConfigOptions) {}

        @JvmStatic
        fun shareInstance() = instance
    }
}
