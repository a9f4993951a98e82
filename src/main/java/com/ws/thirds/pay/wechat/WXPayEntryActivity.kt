/*
 * Receives the WeChat SDK's callback intents and hands them to an IWXAPI created in onCreate.
 * Pay-type responses are forwarded into WechatPayment.payResultObserver, where the observer
 * registered by WechatPayment.subscribe turns them into callbacks, and then the activity finishes.
 */
package com.ws.thirds.pay.wechat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ws.libs.app.AppManager

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private var wxAPI: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        wxAPI = WXAPIFactory.createWXAPI(this, WechatPayment.APP_ID)
        wxAPI?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so that the activity's intent matches the one handled next.
        this.intent = intent
        wxAPI?.handleIntent(this.intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // postValue delivers the value on the main thread, so observers run there.
            WechatPayment.payResultObserver.postValue(resp)
            AppManager.hisShowActivity = WXPayEntryActivity::class.simpleName
            finish()
        }
    }
}
