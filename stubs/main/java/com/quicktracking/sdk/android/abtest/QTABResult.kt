// Stands in for QuickTracking's A/B test result (com.lydaas.qtsdk, not served).
package com.quicktracking.sdk.android.abtest

class QTABResult(val paramName: String, val value: Any?)
