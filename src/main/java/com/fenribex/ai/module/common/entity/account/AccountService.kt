/*
 * Declares the account contract as an ARouter IProvider, so implementations are looked up through
 * ARouter. Observable state such as the login flag, user info, credits, feature codes, page URLs
 * and the device limit is published as LiveData. Suspending functions return results such as
 * tokens, space ids and feature codes directly. Some operations come in pairs: a plain call that
 * returns nothing and a suspending call that returns a value, such as getCloudInfo and
 * suspendGetCloudInfo. Many calls take a timeOut that defaults to 3, while loginCloud defaults to
 * 10.
 */
package com.fenribex.ai.module.common.entity.account

import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.template.IProvider
import com.cydalin.drive.bean.DriveResponse
import com.cydalin.drive.bean.GetDiskInfoResult

/**
 * 与登录账号相关
 * 1. 获取token
 * 2. 获取登录信息
 * 3. 离线登录
 * 4. 登出
 * 5. 判断是否是会员
 * */
interface AccountService : IProvider {

    fun instance(): AccountService
    var isFirstData: Boolean

    /**
     * type defaults to "web/history", and the function returns nothing, so it does not hand the
     * URL back to its caller.
     */
    fun getLoginUrl(type:String = "web/history")

    /**
     * 获取订单页面地址
     *
     * */
    var orderUrl: LiveData<String>

    /**
     * 获取Delete账号页面地址
     *
     * */
    var deleteUrl: LiveData<String>

    var bindMobileUrl: LiveData<String>

    var featureCodeInfo : LiveData<ArrayList<FeatureCodeData>>

    var userCredits: LiveData<UserCreditsData?>

    /**
     * 获取是否超过设备
     * */
    var deviceLimit : LiveData<Boolean>

    // 是否登录
    var isLogin: LiveData<Boolean>
    /**
     * A synchronous read of the login state, next to the isLogin LiveData for observers.
     */
    fun isLogin(): Boolean

    var isNewCloud: Boolean
    fun setPayEndTime(time: Long)

    /**
     * 离线登录
     * */
    fun autoLogin(timeOut: Int = 3)

    /**
     * 登出
     * */
    fun logout(onResult: ((Boolean) -> Unit)? = null)
    /**
     * A suspending logout with no result, unlike logout, which can report success through its
     * optional callback.
     */
    suspend fun onlyLogout()

    suspend fun featureCodeAmountAuth(featureCode: String, value: Int)

    /**
     * token
     * */
    fun token():String

    /**
     * 线上登录信息
     *
     * */
    suspend fun getUserVipInfo(): UserInfo?

    suspend fun getUserCredits(): UserCreditsData ?

    suspend fun getFeatureCode(featureCode:String): FeatureCodeData?

    suspend fun getFeatureCodes(featureCode:List<String>): List<FeatureCodeData> ?

    suspend fun userSync(timeOut: Int = 3, inviteCode:String? = null)

    /**
     * 本地登录信息
     * */
    var userInfo: LiveData<UserInfo?>

    var syncUserInfo: LiveData<LoginInfoData?>

    /**
     * 获取本地登录信息
     * */
    fun getUserInfo(): LoginInfoData

    val isPremiumMember: Boolean

    val isVIP: Boolean

    suspend fun suspendGetCloudInfo(timeOut: Int = 3): DriveResponse<GetDiskInfoResult>?
    fun getCloudInfo(timeOut: Int = 3)

    /**
     * 从服务端同步用户信息
     * */
    fun allInfoSync()
    fun userInfoSync(timeOut: Int = 3)

    /**
     * 获取当前token
     */
    suspend fun accessToken(): String?

    /**
     * 获取登录地址的状态
     */
    suspend fun getLoginStatusUrl(oldUrl: String): String?

    fun queryAllFeatureCode(timeOut: Int = 3)
    /**
     * Both filters are optional: withExpired defaults to 0 and featureCode defaults to null.
     */
    suspend fun queryFeatureCode(withExpired: Int = 0, featureCode:String? = null): List<FeatureCodeData>?

    /**
     * 获取当前空间id
     */
    suspend fun getSpaceId(keywords: String? = null): Long?

    suspend fun ensureSpaceIdNotEmpty()

    /**
     * 登录云盘
     */
    fun loginCloud(timeOut: Int = 10)
    /**
     * Unlike loginCloud, this call suspends and returns the space id, or null.
     */
    suspend fun loginCloudForSpaceId(timeOut: Int = 3): Long?

    /**
     * 获取登录网盘任务的状态
     */
    suspend fun getLoginCloudResult(): Int?

    /**
     * 初始化登录
     */
    fun initLogin()

    suspend fun getOnceLoginCode(): String?

    /**
     * thirdLogin
     *
     * 第三方登录
     */
    fun thirdLogin(token: String, id: String)

    fun syncFreshUserToken()

    /**
     * 上报当前语言，默认不做处理
     */
    fun reportUserLanguage() {

    }
}
