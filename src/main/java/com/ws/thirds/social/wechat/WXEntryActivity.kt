/*
 * Receives the WeChat SDK's results for both login and webpage sharing and sends each to the
 * matching part of the app. WeChat delivers results through the launching intent, so onCreate and
 * onNewIntent both hand the current intent to the SDK, which calls back onReq or onResp here.
 * onResp tells the two flows apart by the transaction string: WeChatShareProvider.WX_WEB marks a
 * web share, and any other value is treated as a login.
 */
package com.ws.thirds.social.wechat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ws.libs.app.base.BaseApplication
import com.ws.thirds.social.common.login.LoginManager
import com.ws.thirds.social.common.login.VXTokenData
import com.ws.thirds.social.common.share.ShareManager
import com.ws.thirds.social.wechat.share.WeChatShareProvider

class WXEntryActivity : Activity() ,IWXAPIEventHandler {

    private var wxAPI: IWXAPI ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        wxAPI?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so the extras read in onResp come from this new result, not
        // from the one that created the activity.
        this.setIntent(intent)
        wxAPI?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {
        val gson = Gson()
        gson.toJson((baseReq))
    }

    override fun onResp(resp: BaseResp) {
        val errorCode = resp.errCode
        val resultInfo = resp.toString()
        // The auth response is rebuilt from the intent extras even for share results, so that its
        // transaction can be checked against WX_WEB.
        val authResp = SendAuth.Resp(intent.extras)
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_COMM -> {
                // A failed or cancelled web share just closes, while a failed login also shows a
                // toast and publishes an error value.
                if (authResp.transaction != WeChatShareProvider.WX_WEB) {
                    Toast.makeText(BaseApplication.getInstance(), getString(R.string.login_failed), Toast.LENGTH_SHORT).show()
                    LoginManager._vxLoginData.value = VXTokenData(error = "cancel")
                }
                finish()
            }

            BaseResp.ErrCode.ERR_OK -> {
                when (authResp.transaction) {
                    WeChatShareProvider.WX_WEB -> {
                        ShareManager.setShareResult(true)
                        finish()
                    }
                    else -> {
                        finish()
                        // Publishes a start marker first, then passes the returned authorization
                        // code on for the token exchange.
                        LoginManager._vxLoginData.value = VXTokenData(access_token = "start")
                        LoginManager.getVXLoginToken(authResp.code)
                    }
                }
            }

            else -> finish()
        }
    }

}
