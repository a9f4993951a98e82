// Stands in for JPush's JPushMessageReceiver (cn.jiguang.sdk:jpush, not served): a BroadcastReceiver that hands
// a custom-message broadcast (JPushInterface.ACTION_MESSAGE_RECEIVED, its title, message and extra in the
// intent's extras) to onMessage, as the push service would.
package cn.jpush.android.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.NotificationMessage

abstract class JPushMessageReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == JPushInterface.ACTION_MESSAGE_RECEIVED) {
            onMessage(context, CustomMessage().apply {
                title = intent.getStringExtra(JPushInterface.EXTRA_TITLE)
                message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE)
                extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA)
            })
        }
    }

    open fun onMessage(context: Context, customMessage: CustomMessage?) {}

    open fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {}

    open fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {}
}
