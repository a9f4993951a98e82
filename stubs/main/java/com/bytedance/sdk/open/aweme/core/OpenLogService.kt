// Stands in for the Douyin OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-china-external, not served): the log hook.
package com.bytedance.sdk.open.aweme.core

interface OpenLogService {
    fun d(tag: String?, msg: String?)
    fun e(tag: String?, msg: String?)
    fun i(tag: String?, msg: String?)
    fun w(tag: String?, msg: String?)
}
