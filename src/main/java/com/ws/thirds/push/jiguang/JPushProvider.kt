/*
 * Implements the push provider interface on top of the JPush SDK. Registration turns off debug
 * logging, grants collection consent, initializes the SDK, uploads the registration ID as a token,
 * and then initializes the push schedule manager. The token upload runs in an IO coroutine and is
 * skipped when the SDK returns an empty ID.
 */
package com.ws.thirds.push.jiguang

import android.content.Context
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.fenribex.ai.module.common.extensions.app
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.ws.thirds.push.common.jpush.IJPushProvider
import com.ws.thirds.push.common.schedule.PushSheduleManager
import com.ws.thirds.push.jiguang.api.JPushRequest
import com.ws.thirds.push.jiguang.api.PushApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class JPushProvider : IJPushProvider {

    private val TAG = JPushProvider::class.java.simpleName

    override fun getRegistrationId(context: Context): String {
        return JPushInterface.getRegistrationID(context)
    }

    override fun pushToken(context: Context) {
        val pushApi: PushApi = RetrofitClient.create(PushApi::class.java)
        CoroutineScope(Dispatchers.IO).launchSafely {
            val regId: String = getRegistrationId(context)
            // An empty ID means nothing is posted, and this method does not retry later.
            if (regId.isNotEmpty()) {
                pushApi.asyncJPushToken(
                    JPushRequest(token = regId)
                )
            }
        }
    }

    override fun register(context: Context) {
        JPushInterface.setDebugMode(false) //关闭调试日志
        // Consent is granted before init so that the SDK may start collecting once it is
        // initialized.
        JCollectionAuth.setAuth(context, true)
        JPushInterface.init(context) //初始化 JPush
        pushToken(context)

        PushSheduleManager.init(app)
    }

    override fun setBadgeNumber(context: Context, number: Int) {
        JPushInterface.setBadgeNumber(context, number)
    }

}
