/*
 * Receives JPush custom messages, which the SDK does not display itself. Each message first goes
 * through PushSheduleManager's time-slot check. Only when its callback runs is an exposure
 * reported with the slot's tag, the badge count raised, and the message turned into a local
 * notification that carries that same tag as its tap tracking value.
 */
package com.ws.thirds.push.jiguang.service

import android.content.Context
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.google.gson.Gson
import com.ws.thirds.push.common.JPushData
import com.ws.thirds.push.common.PushEventUploadUtil
import com.ws.thirds.push.common.badge.JPushBadgeManage
import com.ws.thirds.push.common.schedule.PushSheduleManager
import com.ws.thirds.push.common.schedule.TimeShedule
import com.ws.thirds.push.jiguang.custom.CustomNotificationUtils

class CustomJPushReceiver : JPushMessageReceiver() {
    private val TAG = CustomJPushReceiver::class.java.simpleName


    /**
     * 自定义消息,以为不会显示通知，一般需要自己处理
     */
    override fun onMessage(context: Context, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
        try {
            // The exposure is reported before the null check, so it is sent even for a null
            // message.
            PushSheduleManager.shouldSchedulePushShow { timeBlock ->
                PushEventUploadUtil.pushExpose(TimeShedule.getTag(timeBlock.toInt()))
                if (customMessage != null) {
                    JPushBadgeManage.addJPushBadgeNumber()
                    processCustomMessage(context, customMessage, TimeShedule.getTag(timeBlock.toInt()))
                }
            }
        } catch (e: Throwable) {

        }
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
    }


    private fun processCustomMessage(
        context: Context,
        customMessage: CustomMessage,
        track: String
    ) {
        // A missing title becomes empty. A missing message means no notification is shown, but
        // reach and view are still reported from the extras.
        val title = customMessage.title ?: ""
        val message = customMessage.message
        val extras = customMessage.extra
        if (!extras.isNullOrEmpty()) {
            val gson = Gson()
            val pushData = gson.fromJson(extras, JPushData::class.java)
            pushData.urlScheme?.let {
                PushEventUploadUtil.reach(it)
            }
            pushData.urlScheme?.let {
                PushEventUploadUtil.view(it)
            }
        }
        if (!message.isNullOrEmpty()) {
            // Extras are passed on as the raw JSON string, and CustomPushActivity parses it again
            // on tap.
            CustomNotificationUtils.sendBasicNotification(
                context, title, message, extras, track
            )
        }
    }
}
