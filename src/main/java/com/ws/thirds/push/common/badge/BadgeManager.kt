/*
 * Keeps a stored notification counter in MMKV and shows the sum of it and the MMKV message-box
 * number on the launcher badge through LauncherBadgeHelper. Each counter method reads the stored
 * values, saves the new counter first, then pushes the badge total.
 */
package com.ws.thirds.push.common.badge

import com.fenribex.ai.module.common.cache.MMKVManager

object BadgeManager {
    private const val BADGE_COUNT_KEY = "badge_count"
    private const val NOTIFICATION_COUNT_KEY = "notification_count"

    private fun getNotificationCount(): Int {
        return MMKVManager.commonmmkv.decodeInt(NOTIFICATION_COUNT_KEY, 0)
    }

    private fun saveNotificationCount(count: Int) {
        MMKVManager.commonmmkv.encode(NOTIFICATION_COUNT_KEY, count)
    }

    private fun updateLauncherBadge(count: Int) {
        LauncherBadgeHelper.updateBadgeCount(count)
    }

    /**
     * 清除通知数量并更新桌面角标
     */
    fun clearNotificationCount() {
        saveNotificationCount(0)
        // After clearing, only the message-box number remains in the badge total.
        updateLauncherBadge(MMKVManager.getMessageBoxNumber())
    }

    /**
     * 减少一个通知并更新桌面角标
     */
    fun decrementNotificationCount() {
        val current = getNotificationCount()
        val messageBoxCount = MMKVManager.getMessageBoxNumber()
        // The counter floors at 0. For example, current 3 gives 2, and current 0 stays 0.
        val newCount = (current - 1).coerceAtLeast(0)
        saveNotificationCount(newCount)
        updateLauncherBadge(newCount + messageBoxCount)
    }

    /**
     * 增加一个通知并更新桌面角标
     */
    fun incrementNotificationCount() {
        val current = getNotificationCount()
        val messageBoxCount = MMKVManager.getMessageBoxNumber()
        val newCount = current + 1
        saveNotificationCount(newCount)
        updateLauncherBadge(newCount + messageBoxCount)
    }

    /**
     * 更新未读消息数量并更新桌面角标
     * @param count 新的未读消息数量
     */
    fun updateUnreadMsgboxCount(count: Int) {
        // Counts of 0 or below are ignored, so the badge is not refreshed for them. The passed
        // count is never saved here.
        count.takeIf { it > 0 }?.let {
            val notificationCount = getNotificationCount()
            updateLauncherBadge(it + notificationCount)
        }
    }
}
