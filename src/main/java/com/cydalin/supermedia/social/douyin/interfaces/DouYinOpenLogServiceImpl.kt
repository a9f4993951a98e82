/*
 * Log sink handed to the Douyin SDK config; every level method discards its tag and message, so
 * SDK logging produces no output.
 */
package com.cydalin.supermedia.social.douyin.interfaces

import com.bytedance.sdk.open.aweme.core.OpenLogService

class DouYinOpenLogServiceImpl : OpenLogService {

    override fun d(tag: String?, msg: String?) {
    }

    override fun e(tag: String?, msg: String?) {
    }

    override fun i(tag: String?, msg: String?) {
    }

    override fun w(tag: String?, msg: String?) {
    }
}
