// Stands in for QuickTracking's A/B test options (com.lydaas.qtsdk, not served).
package com.quicktracking.sdk.android.abtest

class QTABTestConfigOptions(
    val url: String,
    val timeInterval: Int,
    val deviceId: String,
    val valueConverter: (Any?) -> String
)
