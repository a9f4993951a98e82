package com.fenribex.ai.module.common.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 消息盒子服务
 */
interface MsgboxService : IProvider {

    /**
     * Every count in MessageStatusData is nullable, so callers must handle null for each field,
     * not only zero.
     */
    fun checkMessageStatus(callback: (MessageStatusData) -> Unit)

    /**
     * 消息状态数据
     * @property customization 客制化需求
     * @property existUnread 是否存在未读消息
     * @property invite 邀请
     * @property ipHelper 协助需求
     * @property totalUnreadCount 总未读数量
     * @property unreadMsgCount 消息未读数量
     * @property unreadSystemCount 系统通知未读数量
     */
    data class MessageStatusData(
        val customization: Int?,
        val existUnread: Int?,
        val invite: Int?,
        val ipHelper: Int?,
        val totalUnreadCount: Int?,
        val unreadMsgCount: Int?,
        val unreadSystemCount: Int?
    )
}
