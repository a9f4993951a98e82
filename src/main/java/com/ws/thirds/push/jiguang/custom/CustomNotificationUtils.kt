/*
 * Builds and shows a local high-priority notification for a custom push message, on one channel
 * that is created on demand. A tap launches CustomPushActivity through an immutable PendingIntent.
 * Its extras carry the title, the message, the raw extras JSON and the tracking tag under the KEY_
 * constants.
 */
package com.ws.thirds.push.jiguang.custom

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.fenribex.ai.module.res.R
import com.ws.thirds.push.jiguang.CustomPushActivity

object CustomNotificationUtils {

    /**
     * Fixed channel ID. Once the channel exists, Android keeps its importance, so changing the
     * value here does not affect existing installs.
     */
    private const val TIMING_PUSH_CHANNEL_ID = "1001"

    // 创建通知通道（Android 8.0以上需要）
    private fun createNotificationChannel(context: Context) {
        // Channels exist only from API 26. On older versions the builder's priority alone applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.application_name)
            val descriptionText = ""
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(TIMING_PUSH_CHANNEL_ID, name, importance).apply {
                description = descriptionText
            }
            // 注册通道到系统
            val notificationManager: NotificationManager =
                context.getSystemService(NotificationManager::class.java)
            // Creating an existing channel again with the same values does nothing, so calling
            // this before every notification has no extra effect.
            notificationManager.createNotificationChannel(channel)
        }
    }

    // 生成通知ID
    private fun generateNotificationId(): Int {
        // Truncates epoch milliseconds to their low 32 bits, so IDs may be negative. For example,
        // 1,700,000,000,123 becomes -807,049,093.
        return System.currentTimeMillis().toInt()
    }

    // 获取通知图标
    private fun getNotificationIcon(): Int {
        return com.ws.thirds.push.jiguang.R.drawable.ic_small_jpush
    }

    const val KEY_TITLE = "key_title"
    const val KEY_MESSAGE = "key_message"
    /**
     * CustomPushActivity reads back KEY_EXTRAS and KEY_TRACK from the tap intent.
     */
    const val KEY_EXTRAS = "key_extras"
    const val KEY_TRACK = "key_track"

    // 发送基本通知
    fun sendBasicNotification(
        context: Context, title: String?, message: String?, extras: String?, track: String?
    ) {
        // 创建通知通道（Android 8.0以上需要）
        createNotificationChannel(context)

        // 创建一个 Intent，点击通知后打开 CustomPushActivity
        val intent = Intent(context, CustomPushActivity::class.java).apply {
            // 将任务数据传递到意图中
            putExtra(KEY_TITLE, title)
            putExtra(KEY_MESSAGE, message)
            putExtra(KEY_EXTRAS, extras)
            putExtra(KEY_TRACK, track)
        }

        // 用于在 Intent 被触发时执行操作
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context,
            generateNotificationId(),  // pendingIntent requestCode
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The builder's channel ID must match the channel created above. The content intent gets
        // its own requestCode from generateNotificationId, so earlier notifications normally keep
        // their extras despite FLAG_UPDATE_CURRENT.
        val builder = NotificationCompat.Builder(context, TIMING_PUSH_CHANNEL_ID)
            .setSmallIcon(getNotificationIcon())// 提供一个小图标
            .setContentTitle(title)// 提供标题
            .setContentText(message)// 提供消息体
            .setPriority(NotificationCompat.PRIORITY_HIGH)// 设置通知的优先级
            .setContentIntent(pendingIntent)
            .setAutoCancel(true) // 设置点击通知后自动取消
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // 显示通知，每条通知需要有一个唯一的ID
        notificationManager.notify(generateNotificationId(), builder.build())
    }
}
