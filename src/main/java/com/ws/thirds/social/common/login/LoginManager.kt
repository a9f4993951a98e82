/*
 * Loads login providers by reflection and forwards each ILoginProvider call to them. init must run
 * first: until then the map is empty, so forwarded calls do nothing and login returns true. Token
 * results are meant to be published through the _vxLoginData and vxLoginData pair.
 */
package com.ws.thirds.social.common.login

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = Constants.LOGIN_MANAGER)
object LoginManager : ILoginProvider {

    private const val TAG = "LoginManager"
    /**
     * Keyed by class name; the linked map keeps load order, which decides the provider that login
     * asks.
     */
    private val providers = linkedMapOf<String, ILoginProvider>()
    //微信配置
    private val loginPlatformList = mutableListOf<String>()
    init {
        // Only one class name is listed, so at most one provider loads.
        loginPlatformList.add("com.ws.thirds.social.wechat.login.WeChatLoginProvider") //WeChatLoginProvider
    }
    val SHARE_SESSION = "Session"     //分享到朋友
    val SHARE_TIMELINE = "Timeline"  //分享到朋友圈





    @JvmStatic
    fun init() {
        for (s in loginPlatformList) {
            try {
                // Needs a public no-argument constructor; a failed lookup, creation or cast is
                // caught and that entry skipped.
                val authProvider = Class.forName(s).newInstance() as ILoginProvider
                providers.put(s, authProvider)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 当用户同意授权并登陆成功后，应用后台拿回调返回的 code
     * @param code
     */
    override fun getVXLoginToken(code:String) {
        providers.forEach {
            it.value.getVXLoginToken(code)
        }
    }

    /**
     * Returns the first provider's result without asking the rest; with no providers it returns
     * true.
     */
    override fun login():Boolean {
        return providers.run {
            for (provider in this) {
                return provider.value.login()
            }
            return true
        }
    }

    override fun refreshLoginToken(token:String) {
        providers.forEach {
            it.value.refreshLoginToken(token)
        }
    }

    override fun regToWx(context: Context) {
        providers.forEach {
            it.value.regToWx(context)
        }
    }

    override fun shareUrl(scene:String,url:String, title:String, description:String, localUrl:String) {
        providers.forEach {
            it.value.shareUrl(scene,url,title,description,localUrl)
        }
    }

    override fun shareUrl(scene:String,url:String, title:String, description:String, bitmap:Bitmap?) {
        providers.forEach {
            it.value.shareUrl(scene,url,title,description,bitmap)
        }
    }




    /**
     * 微信登录换取的 token 数据
     */
    var _vxLoginData: MutableLiveData<VXTokenData> = MutableLiveData()
    /**
     * Read-only view for observers; new values go through _vxLoginData.
     */
    var vxLoginData: LiveData<VXTokenData> = _vxLoginData
}
