/*
 * Pulls resultStatus, result and memo out of the raw map returned by the payment SDK and pairs
 * them with the order's PayData. Keys must match exactly, and other keys are ignored. A null map
 * or a missing key leaves the field null. toString prints the three parsed fields.
 */
package com.ws.thirds.pay

import android.text.TextUtils

import com.ws.thirds.pay.common.PayData

/**
 * As a data class, equals and hashCode use only rawResult and payData, not the parsed fields.
 */
data class PayResult(private val rawResult: Map<String, String>?, val payData: PayData) {

    var resultStatus: String? = null
    var result: String? = null
    var memo: String? = null

    init {
        if (rawResult != null) {
            for (entry in rawResult.entries) {
                when {
                    TextUtils.equals(entry.key, "resultStatus") -> {
                        resultStatus = entry.value
                    }
                    TextUtils.equals(entry.key, "result") -> {
                        result = entry.value
                    }
                    TextUtils.equals(entry.key, "memo") -> {
                        memo = entry.value
                    }
                }
            }
        }
    }

    override fun toString(): String {
        return "resultStatus={$resultStatus};memo={$memo};result={$result}"
    }


}
