/*
 * Outcome of a right check: errorCode 0 means passed, and actionType defaults to buying VIP.
 */
package com.ws.thirds.pay.common

data class CheckResult(val errorCode: Int = 0,
                       val errorMsg: String? = null,
                       @CheckActionType val actionType: Int = CheckActionType.ACTION_BUY_VIP) {

    fun isValid(): Boolean {
        return errorCode == 0
    }

}
