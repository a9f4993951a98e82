// Stands in for the Douyin OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served): an answer.
package com.bytedance.sdk.open.aweme.common.model

open class BaseResp {
    var errorCode = 0
    var errorMsg: String? = null

    companion object {
        const val ERROR_CANCEL = -2
    }
}
