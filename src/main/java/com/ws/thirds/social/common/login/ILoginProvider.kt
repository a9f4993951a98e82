/*
 * Defines the login, token and link-share contract that LoginManager implements and forwards to
 * each loaded provider.
 */
package com.ws.thirds.social.common.login

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.Keep

/**
 * @Description 登录接口
 */
@Keep
interface ILoginProvider {


    /**
     * 第一步，检测微信客户端，并发起登录
     *
     * @return 是否支持微信
     */
    fun login():Boolean

    /**
     * 微信后台换取用户信息的凭证
     * @param code
     */
    fun getVXLoginToken(code:String)


    /**
     * 刷新登录token
     * @param token refresh_token 刷新用户信息的凭证
     */
    fun refreshLoginToken(token:String)

    /**
     * 注册应用到微信
     */
    fun regToWx(context: Context)

    /**
     * This overload passes the image as a localUrl string.
     */
    fun shareUrl(scene:String,url:String,
                 title:String,description: String,localUrl:String)

    /**
     * This overload passes an in-memory Bitmap, which may be null.
     */
    fun shareUrl(scene:String,url:String,
                 title:String,description: String,bitmap: Bitmap?)



}
