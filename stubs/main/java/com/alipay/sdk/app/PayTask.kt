// Stands in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android, not served): a payment stand-in
// that always answers unpaid (result status 6001, the payer left without paying).
package com.alipay.sdk.app

import android.app.Activity

class PayTask(private val activity: Activity) {

    fun payV2(orderInfo: String?, isShowPayLoading: Boolean): Map<String, String> =
        mapOf("resultStatus" to "6001", "result" to "", "memo" to "not paid")
}
