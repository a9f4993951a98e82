/*
 * Activity that receives the Douyin SDK's callback intent: onCreate binds an API instance to
 * itself and passes the incoming intent to it, with itself as the event handler. Requests and
 * error intents are ignored, while any response closes the activity.
 */
package com.cydalin.supermedia.douyinapi

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi

class DouYinEntryActivity : AppCompatActivity(), IApiEventHandler {

    companion object {
        private const val TAG = "DouYinEntryActivity"
    }

    private var douYinOpenApi: DouYinOpenApi? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        douYinOpenApi = DouYinOpenApiFactory.create(this)
        douYinOpenApi?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {
    }

    override fun onResp(baseResp: BaseResp?) {
        // The response is not inspected, so success and failure both just close the activity.
        finish()
    }

    override fun onErrorIntent(intent: Intent?) {
    }
}
