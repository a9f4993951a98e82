/*
 * Handles a tap on a notification built by CustomNotificationUtils. It reads the extras JSON and
 * the tracking tag from the launching intent, reports the click events, forwards to the main
 * screen with the payload's urlScheme, and then closes itself.
 */
package com.ws.thirds.push.jiguang

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.fenribex.ai.module.common.helper.arouter.forwardMainActivity
import com.ws.thirds.push.common.JPushData
import com.ws.thirds.push.common.PushEventUploadUtil
import com.ws.thirds.push.jiguang.custom.CustomNotificationUtils

//点击自定义通知后，上报点击事件并携带 urlScheme 跳转到主页面
class CustomPushActivity : AppCompatActivity() {


    private val TAG = CustomPushActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            val extras = intent.getStringExtra(CustomNotificationUtils.KEY_EXTRAS)
            val track = intent.getStringExtra(CustomNotificationUtils.KEY_TRACK)
            val gson = Gson()
            // If extras is null, Gson returns null and pushClick still runs. The urlScheme read
            // then throws, so the catch closes the activity without forwarding.
            val pushData = gson.fromJson(extras, JPushData::class.java)
            PushEventUploadUtil.pushClick(track)
            pushData.urlScheme?.let {
                PushEventUploadUtil.click(it)
            }
            forwardMainActivity(pushUrl = pushData.urlScheme)

            finish()
        } catch (e: Throwable) {
            finish()
        }
    }
}
