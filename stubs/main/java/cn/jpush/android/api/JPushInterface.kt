// Stands in for JPush's JPushInterface (cn.jiguang.sdk:jpush, not served): a plain stand-in; nothing registers
// with a push server here, so the registration id stays empty.
package cn.jpush.android.api

import android.content.Context

object JPushInterface {
    /** The broadcast action that carries a custom message to the app's JPushMessageReceiver. */
    const val ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED"
    const val EXTRA_TITLE = "cn.jpush.android.TITLE"
    const val EXTRA_MESSAGE = "cn.jpush.android.MESSAGE"
    const val EXTRA_EXTRA = "cn.jpush.android.EXTRA"

    @JvmStatic
    fun setDebugMode(debug: Boolean) {}

    @JvmStatic
    fun init(context: Context) {}

    @JvmStatic
    fun getRegistrationID(context: Context): String = ""

    @JvmStatic
    fun setBadgeNumber(context: Context, number: Int) {}
}
