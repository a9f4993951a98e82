package com.fenribex.ai.module.mine.entity

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Reply of the unread-message check; msgbox's MsgboxService hands it on as MessageStatusData.
 */
data class MsgUnreadData(
    @SerializedName("customization") val customization: Int? = null,
    @SerializedName("exist_unread") val existUnread: Int? = null,
    @SerializedName("invite") val invite: Int? = null,
    @SerializedName("ip_helper") val ipHelper: Int? = null,
    @SerializedName("total_unread_count") val totalUnreadCount: Int? = null,
    @SerializedName("unread_msg_count") val unreadMsgCount: Int? = null,
    @SerializedName("unread_system_count") val unreadSystemCount: Int? = null
) : Serializable
