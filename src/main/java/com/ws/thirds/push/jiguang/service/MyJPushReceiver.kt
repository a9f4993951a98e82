/*
 * Broadcast receiver for JPush notification actions. When a notification arrives, it raises the
 * badge count and reports reach and view for the payload's urlScheme. When one is opened, it
 * reports a click and forwards to the main screen with that urlScheme. Both paths read the extras
 * JSON from the bundle and silently drop any parsing or reporting failure.
 */
package com.ws.thirds.push.jiguang.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.fenribex.ai.module.common.helper.arouter.forwardMainActivity
import com.ws.thirds.push.common.JPushData
import com.ws.thirds.push.common.PushEventUploadUtil
import com.ws.thirds.push.common.badge.JPushBadgeManage

/**
 * 自定义极光通知接收器
 */
class MyJPushReceiver : BroadcastReceiver() {
    private val TAG = MyJPushReceiver::class.java.simpleName

    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras
        // Registration and message-received broadcasts are accepted here but ignored.
        when (intent.action) {
            // 当用户注册成功时，系统会发送这个广播
            "cn.jpush.android.intent.REGISTRATION" -> {

            }
            // 当收到推送的消息时，系统会发送这个广播
            "cn.jpush.android.intent.MESSAGE_RECEIVED" -> {

            }
            // 当通知栏收到推送时，这个广播就会发送
            "cn.jpush.android.intent.NOTIFICATION_RECEIVED" -> {
                try {
                    receivingNotification(bundle)

                    val extras = getExtras(bundle)
                    // Empty or absent extras skip everything, including the badge increment, so a
                    // notification without extras is not counted.
                    if (extras.isNotEmpty()) {
                        val gson = Gson()
                        JPushBadgeManage.addJPushBadgeNumber()

                        // Malformed JSON throws and lands in the empty catch after the badge count
                        // was already raised.
                        val pushData = gson.fromJson(extras, JPushData::class.java)
                        pushData.urlScheme?.let {
                            PushEventUploadUtil.reach(it)
                        }
                        pushData.urlScheme?.let {
                            PushEventUploadUtil.view(it)
                        }
                    }
                } catch (e: Throwable) {

                }
            }
            // 当用户点击通知栏的推送时，系统会发送这个广播
            "cn.jpush.android.intent.NOTIFICATION_OPENED" -> {
                try {
                    receivingNotification(bundle)
                    val extras = getExtras(bundle)
                    // Without extras, no click is reported and nothing is forwarded. With extras
                    // but no urlScheme, forwarding still happens with a null pushUrl.
                    if (extras.isNotEmpty()) {
                        val gson = Gson()
                        val pushData = gson.fromJson(extras, JPushData::class.java)
                        pushData.urlScheme?.let {
                            PushEventUploadUtil.click(it)
                        }
                        forwardMainActivity(pushUrl = pushData.urlScheme)
                    }
                } catch (e: Throwable) {

                }
            }
            else -> {
                "Unhandled intent - ${intent.action}"
            }
        }
    }

    // 读取通知的标题、内容和附加信息
    private fun receivingNotification(bundle: Bundle?) {
        if (bundle == null) return
        bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE")
        bundle.getString("cn.jpush.android.ALERT")
        bundle.getString("cn.jpush.android.EXTRA")
    }

    // 获取extras信息
    private fun getExtras(bundle: Bundle?): String {
        // A missing bundle or a missing key both yield an empty string, which callers treat as no
        // payload.
        val myKey = "cn.jpush.android.EXTRA"
        val extrasJson = bundle?.getString(myKey)
        return extrasJson ?: ""
    }
}
