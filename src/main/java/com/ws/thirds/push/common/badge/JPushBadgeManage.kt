/*
 * Stores a push badge number and a message-box number in MMKV and sends their sum to
 * JPushManager.setBadgeNumber. The two setters only save values, so initBadgeNumber must run
 * afterwards for the badge to change. addJPushBadgeNumber already does this.
 */
package com.ws.thirds.push.common.badge

import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.extensions.app
import com.ws.libs.app.AppManager
import com.ws.thirds.push.common.jpush.JPushManager

object JPushBadgeManage {

    private const val TAG = "JPushBadgeManage"

    // 新增角标数量
    fun addJPushBadgeNumber() {
        if (AppManager.isAppForeground) {
            // While the app is in the foreground, each incoming push resets the push count to 0
            // instead of incrementing it.
            setJPushBadgeNumber(0)
        } else {
            setJPushBadgeNumber(getJPushBadgeNumber() + 1)
        }
        initBadgeNumber()
    }


    // 获取角标数量
    fun getJPushBadgeNumber(): Int {
        return MMKVManager.getJPushBadgeNumber()
    }

    fun getMessageBoxNumber(): Int {
        val count = MMKVManager.getMessageBoxNumber()
        // A negative stored message-box value is clamped to 0. The push number is not clamped.
        return if(count < 0) 0 else count
    }

    // 系统通知角标
    fun initBadgeNumber() {
        val pushBadgeNumber = getJPushBadgeNumber()
        val msgBadgeNumber = getMessageBoxNumber()
        // For example, a push count of 2 and a message-box count of 5 send 7.
        val current = pushBadgeNumber + msgBadgeNumber
        JPushManager.setBadgeNumber(app, current)
    }

    fun setJPushBadgeNumber(number: Int) {
        MMKVManager.setJPushBadgeNumber(number)

    }

    // 录入消息盒子角标数量
    fun setMessageBoxNumber(number: Int) {
        MMKVManager.setMessageBoxNumber(number)
    }


}
