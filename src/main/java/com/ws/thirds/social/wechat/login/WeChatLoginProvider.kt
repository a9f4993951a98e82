package com.ws.thirds.social.wechat.login

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.Keep
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ws.libs.utils.BitmapUtils
import com.ws.thirds.social.common.login.ILoginProvider
import com.ws.thirds.social.common.login.LoginManager
import com.ws.thirds.social.common.login.VXTokenData
import com.ws.thirds.social.wechat.share.WeChatShareProvider

/**
 * WeChat login, loaded by LoginManager by its class name. The auth request goes to the WeChat app;
 * its answer comes back through WXEntryActivity, which hands the code to getVXLoginToken.
 */
@Keep
class WeChatLoginProvider : ILoginProvider {

    private var api: IWXAPI? = null

    /**
     * False when the app is not registered yet or WeChat is not installed, so the caller can say so.
     */
    override fun login(): Boolean {
        val api = api ?: return false
        if (!api.isWXAppInstalled) return false
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "wechat_login"
        }
        return api.sendReq(req)
    }

    /**
     * The code is exchanged by the account server (third-login), which holds the app's secret, so it
     * is handed on as the token of the login.
     */
    override fun getVXLoginToken(code: String) {
        LoginManager._vxLoginData.value = VXTokenData(access_token = code)
    }

    /**
     * The account server renews the login by its own tokens; the WeChat token is not kept here.
     */
    override fun refreshLoginToken(token: String) {
    }

    override fun regToWx(context: Context) {
        api = WXAPIFactory.createWXAPI(context, WeChatShareProvider.APP_ID, true).apply {
            registerApp(WeChatShareProvider.APP_ID)
        }
    }

    override fun shareUrl(scene: String, url: String, title: String, description: String, localUrl: String) {
        shareUrl(scene, url, title, description, BitmapFactory.decodeFile(localUrl))
    }

    override fun shareUrl(scene: String, url: String, title: String, description: String, bitmap: Bitmap?) {
        val api = api ?: return
        val message = WXMediaMessage(WXWebpageObject().apply { webpageUrl = url }).apply {
            this.title = title
            this.description = description
            bitmap?.let { thumbData = BitmapUtils.resizeBitmapToMaxSize(it, 120) }
        }
        val req = SendMessageToWX.Req().apply {
            transaction = WeChatShareProvider.WX_WEB
            this.message = message
            this.scene = if (scene == LoginManager.SHARE_TIMELINE) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        }
        api.sendReq(req)
    }
}
