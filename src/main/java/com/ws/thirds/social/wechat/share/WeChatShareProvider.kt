/*
 * Sends share requests to WeChat for two entity types, a webpage card and a mini-program launch.
 * Each call creates its own IWXAPI, so no SDK state is kept between calls. Web shares use WX_WEB
 * as their transaction, which lets WXEntryActivity tell their result apart from a login result.
 */
package com.ws.thirds.social.wechat.share

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ws.libs.app.AppManager
import com.ws.libs.utils.BitmapUtils
import com.ws.thirds.social.common.share.IShareProvider
import com.ws.thirds.social.common.share.ShareSealedEntity

@Keep
class WeChatShareProvider : IShareProvider {
    companion object {
        const val APP_ID = "YOUR_WECHAT_APP_ID"
        const val WX_WEB = "we_chat_web"
    }

    private fun shareWeb(context: Context, shareEntity: ShareSealedEntity.WeChatWeb) {
        val api = WXAPIFactory.createWXAPI(context, APP_ID)

        val webObj = WXWebpageObject().apply {
            webpageUrl = shareEntity.data.webUrl
        }

        WXMediaMessage(webObj).apply message@{
            // A null title or description becomes an empty string, and a thumbnail is attached
            // only when thumbPath is set and the file decodes to a bitmap.
            title = shareEntity.data.webTitle ?: ""
            description = shareEntity.data.webDesc ?: ""

            shareEntity.data.thumbPath?.let { path ->
                BitmapFactory.decodeFile(path)?.let { bitmap ->
                    thumbData = BitmapUtils.resizeBitmapToMaxSize(bitmap, 120)
                }
            }

            val req = SendMessageToWX.Req().apply {
                this.transaction = WX_WEB
                // The message label lets this inner builder refer to the enclosing message instead
                // of the request.
                this.message = this@message
                this.scene = shareEntity.data.scene // 0 分享好友   1分享朋友圈   2收藏
            }
            api.sendReq(req)
        }
    }

    override fun open(context: Context, shareEntity: ShareSealedEntity): Boolean {
        val api = WXAPIFactory.createWXAPI(context, APP_ID)
        // The && short-circuits, so WeChat is opened only while this app is in the foreground, and
        // the method returns false otherwise.
        return AppManager.isAppForeground && api.openWXApp()
    }

    override fun share(context: Context, shareEntity: ShareSealedEntity): Boolean {
        when (shareEntity) {
            is ShareSealedEntity.WeChatMini -> {
                // The mini-program request is built with the app id carried in the entity, not
                // with APP_ID.
                val api: IWXAPI = WXAPIFactory.createWXAPI(context, shareEntity.data.appId)
                val req = WXLaunchMiniProgram.Req()
                req.userName = shareEntity.data.minProgramId // 填小程序原始id
                shareEntity.data.miniProgramPath?.let {
                    req.path = it //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                }
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版

                var msgBlock = {
                    if (AppManager.isAppForeground) {
                        api.openWXApp()
                    }
                }
                api.sendReq(req)
                // After 800 ms on the main thread WeChat is brought forward again, but only if
                // this app is still in the foreground; true is returned without waiting for either
                // step.
                Handler(Looper.getMainLooper()).postDelayed(msgBlock, 800)
                return true
            }

            is ShareSealedEntity.WeChatWeb -> {
                shareWeb(context, shareEntity)
                return true
            }
            else -> return false
        }
    }
}
