/*
 * Provides the message box's unread check as an ARouter service. checkMessageStatus builds the
 * unread request from the signed-in uid and the product id, then copies the reply's counts and
 * flags into a MessageStatusData for the caller.
 */
package com.fenribex.ai.module.msgbox.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.service.MsgboxService
import com.fenribex.ai.module.inspiration.entity.unreadBody
import com.fenribex.ai.module.mine.api.UserInfoApi
import com.fenribex.ai.module.msgbox.BuildFlags
import com.fenribex.ai.module.msgbox.entity.getPID
import com.fenribex.ai.module.msgbox.entity.getPIDOVERSEAS
import kotlinx.coroutines.MainScope

/**
 * ARouter finds this implementation under this path when the service is looked up.
 */
@Route(path = "/module_msgbox/msgbox_model")
class MsgboxServiceImpl : MsgboxService {

    private val userInfoApi by lazy { RetrofitClient.create(UserInfoApi::class.java) }

    /**
     * Nothing to set up here; the API is created lazily on the first check.
     */
    override fun init(context: Context?) {
    }

    /** Answers on the main thread from message/exist/unread; a failed request calls nothing. */
    override fun checkMessageStatus(callback: (MsgboxService.MessageStatusData) -> Unit) {
        MainScope().launchSafely {
            // Picks the product id the same way as MsgListBody's default pid.
            val pid = if (BuildFlags.ENABLED) getPIDOVERSEAS() else getPID()
            val data = userInfoApi.checkunreadMsg(unreadBody(getAccount().getUserInfo().uid.toString(), pid))
            callback(
                MsgboxService.MessageStatusData(
                    data.customization, data.existUnread, data.invite, data.ipHelper,
                    data.totalUnreadCount, data.unreadMsgCount, data.unreadSystemCount
                )
            )
        }
    }
}
