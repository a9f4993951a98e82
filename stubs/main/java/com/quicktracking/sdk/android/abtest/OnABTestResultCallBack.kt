// Stands in for QuickTracking's A/B test callback (com.lydaas.qtsdk, not served).
package com.quicktracking.sdk.android.abtest

interface OnABTestResultCallBack {
    fun onResult(result: QTABResult?)
}
