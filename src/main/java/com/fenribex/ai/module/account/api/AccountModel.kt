/*
 * Keeps one shared account session for the app and exposes it through LiveData, with the login
 * flag and login info persisted in MMKV and the in-memory copy in userLoginInfo. Account requests
 * go through the Retrofit AccountApi, and cloud-drive login, opening and disk info go through
 * CydalinDriveApi. Background work is started with launchSafely on a MainScope, and a @Volatile
 * busy flag guards each kind of work: the flag is set before launch and cleared in
 * invokeOnCompletion, so repeated calls while a job runs return at once. setUserInfo is the single
 * path that marks the user logged in: it stores the info, refreshes the drive token and registers
 * rights checkers. syncFreshUserToken renews tokens with blocking calls, trying the refresh token
 * and then the auto-login token. logout and onlyLogout wipe storage, cancel the stored jobs and
 * reset the flags.
 */
package com.fenribex.ai.module.account.api

import config.LocaleFlags
import android.content.Context
import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.quick.qt.analytics.QtTrackAgent
import com.fenribex.ai.module.account.checker.CreditsChecker
import com.fenribex.ai.module.account.checker.VipChecker
import com.fenribex.ai.module.account.di.NvsLoginHelper
import com.fenribex.ai.module.common.cache.MMKVManager
import com.fenribex.ai.module.common.entity.VipType
import com.fenribex.ai.module.common.entity.account.AccountService
import com.fenribex.ai.module.common.entity.account.AutoLoginBody
import com.fenribex.ai.module.common.entity.account.FeatureCodeAmountAuthBody
import com.fenribex.ai.module.common.entity.account.FeatureCodeData
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.common.entity.account.RefreshTokenBody
import com.fenribex.ai.module.common.entity.account.ThirdLoginBody
import com.fenribex.ai.module.common.entity.account.UserCreditsData
import com.fenribex.ai.module.common.entity.account.UserInfo
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.forwardMainActivity
import com.fenribex.ai.module.common.helper.http.BaseResponse
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.track.login.LoginTrack
import com.cydalin.drive.CydalinDriveApi
import com.cydalin.drive.bean.DriveResponse
import com.cydalin.drive.bean.GetDiskInfoResult
import com.cydalin.drive.bean.QueryServiceResult
import com.cydalin.drive.defined.ErrorCode
import com.ws.libs.utils.mainHandler
import com.ws.thirds.common.crash.CrashManager
import com.ws.thirds.pay.common.AIFeature
import com.ws.thirds.pay.common.RightsManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Registered as an ARouter service under this path; any instance the router builds can hand out
 * the shared companion instance through instance().
 */
@Route(path = "/module_account/account_model")
class AccountModel : AccountService {

    companion object {
        private const val TAG: String = "AccountModel"

        /**
         * The first read can come from an HTTP thread (the token lookup) and the main thread at once;
         * the lock keeps it to one AccountModel.
         */
        val instance: AccountModel by lazy {
            // init() runs NvsLoginHelper.init() once, when the shared instance is first built.
            AccountModel().apply { init() }
        }
    }

    /**
     * Seeded from MMKV by initLogin, set true by setUserInfo and set false by both logout paths.
     */
    private var _isLogin: MutableLiveData<Boolean> =  MutableLiveData(false)
    private var _deviceLimit: MutableLiveData<Boolean> = MutableLiveData(false)

    private var _deleteUrl: MutableLiveData<String> = MutableLiveData<String>()
    private var _orderUrl: MutableLiveData<String> = MutableLiveData<String>()
    /**
     * Starts as an empty string, unlike the other URL holders; getLoginUrl writes here only for
     * the "web/profile" type.
     */
    private var _bindMobileUrl = MutableLiveData<String>("")
    private var _syncUserInfo: MutableLiveData<LoginInfoData?> = MutableLiveData<LoginInfoData?>()
    /**
     * clear() resets this to an empty list and queryAllFeatureCode posts the server list into it.
     */
    private var _featureCodeInfo: MutableLiveData<ArrayList<FeatureCodeData>> = MutableLiveData<ArrayList<FeatureCodeData>>()
    private var payEndTime = 0L

    override var isLogin: LiveData<Boolean> = _isLogin
    override var deviceLimit: LiveData<Boolean> = _deviceLimit

    override var deleteUrl: LiveData<String> = _deleteUrl
    override var orderUrl: LiveData<String> = _orderUrl
    override var bindMobileUrl: LiveData<String> = _bindMobileUrl
    override var syncUserInfo: LiveData<LoginInfoData?> = _syncUserInfo
    override var featureCodeInfo: LiveData<ArrayList<FeatureCodeData>> = _featureCodeInfo
    private var _userCredits = MutableLiveData<UserCreditsData?>()
    override var userCredits: LiveData<UserCreditsData?> = _userCredits

    private var _userInfo = MutableLiveData<UserInfo?>()
    override var userInfo: LiveData<UserInfo?> = _userInfo

    /**
     * Jobs are kept so that logout and onlyLogout can cancel them; the jobs started by
     * getCloudInfo, getLoginUrl, userInfoSync and thirdLogin are not stored and keep running.
     */
    private var loginCloudJob: Job? = null
    private var openCloudJob: Job? = null
    private var userSyncJob: Job? = null
    private var bbaoPlanJob: Job? = null
    private var redeemTimeJob: Job? = null
    private var autoLoginJob: Job? = null
    private var featureCodeJob: Job? = null

    @Volatile
    private var isUserSync = false
    /**
     * Counts consecutive userSync failures; success resets it to 0, and retries are scheduled only
     * while it stays at 8 or below.
     */
    private var userSyncFailTimes = 0

    private var isRedeemTime = false

    /**
     * Set by autoLogin and cleared when its job completes, whether it finished, failed or was
     * cancelled.
     */
    @Volatile
    internal var isAutoLogin = false
    private var autoLoginFailed = false

    private var isFeatureCode = false
    private var featureCodeFailed = false

    /**
     * Each is… flag below follows the same busy-guard rule: it is set true before a job is
     * launched and reset when the job ends.
     */
    @Volatile
    private var isInitCloud = false
    /**
     * Turned true once opening the cloud service succeeds; clear() turns it back to false.
     */
    override var isNewCloud = false
    @Volatile
    private var isOpenCloud = false
    @Volatile
    internal var isLoginCloud = false
    @Volatile
    private var isRefreshMobile = false
    private var isGetConfig = false
    override var isFirstData = false
    private var isGetCBS = false

    @Volatile
    private var isLogout = false

    internal var isLoginTry = false
    private val WSID_DEVICE_LIMITED = 211002
    private val WSID_PASSWORD_ERROR = 231000

    /**
     * In syncFreshUserToken, this code or 230012 in a failed auto-login reply ends the session
     * through logout().
     */
    internal val WSID_AUTO_TOKEN_TIME_OUT = 231003
    internal val WSID_USER_NOT_EXIT = 230015         //用户不存在

    /**
     * An empty access_token here makes getUserInfo fall back to the copy stored in MMKV.
     */
    internal var userLoginInfo = LoginInfoData()

    /**
     * Checked and set inside synchronized(this) so that only one thread at a time runs the token
     * refresh.
     */
    @Volatile
    private var isSyncFreshUserToken = false

    /**
     * Built once per AccountModel; every request in this class goes through it.
     */
    internal val accountApi: AccountApi = RetrofitClient.create(AccountApi::class.java)

    /**
     * Assigns LiveData with .value, so it must run on the main thread; logout calls it on
     * Dispatchers.Main. userLoginInfo is not reset here, so the old token stays readable until the
     * caller clears it.
     */
    private fun clear() {
        QtTrackAgent.onProfileSignOff()
        MMKVManager.apply {
            setSpaceId(0L)
            setLogin(false)
            setLoginInfo("")
        }
        RetrofitClient.apply {
            token = ""
            tempToken = ""
        }
        _deleteUrl.value = ""
        _orderUrl.value = ""
        _bindMobileUrl.value = ""
        _featureCodeInfo.value = arrayListOf()

        isLoginTry = false
        featureCodeFailed = false
        autoLoginFailed = false
        isFirstData = false
        isNewCloud = false
        clearWebview()
    }

    private fun init() {
        initNVS()
    }

    private fun initNVS() {
        NvsLoginHelper.init()
    }

    /**
     * Retries openCloud every 3 s until the reply code is ERR_OK or ERR_CLOUD_USER_ENABLE_AREA,
     * then starts the cloud login; the isOpenCloud guard makes a second call a no-op while the
     * loop runs.
     */
    internal fun initOpenCloud(timeOut: Int = 3) {
        if (isOpenCloud) {
            return
        }
        isOpenCloud = true

        var numberOfTimes = timeOut
        openCloudJob = launchSafely(MainScope()) {
            while (true) {
                try {
                    val response = openCloud()
                    response.toString()
                    if (!(response.code == ErrorCode.ERR_OK || response.code == ErrorCode.ERR_CLOUD_USER_ENABLE_AREA)) {
                        numberOfTimes--
                        delay(3000)
                        continue
                    }

                    isNewCloud = true
                    response.data?.toString()
                    // Clearing the guard first lets the loginCloud call below launch a fresh login
                    // job, even if an older one left the flag set.
                    isLoginCloud = false
                    loginCloud()

                    numberOfTimes--
                    break
                }catch (e: Exception) {
                    // Rethrowing cancellation lets a cancel from logout stop the loop instead of
                    // being counted as one more failed try.
                    if (e is CancellationException) {
                        throw e
                    }
                    e.printStackTrace()
                    throwableCode(e)
                    delay(3000)
                    numberOfTimes--
                }
            }
        }
        // Runs on normal end, failure and cancel alike, so initOpenCloud can be started again
        // afterwards.
        openCloudJob?.invokeOnCompletion {
            isOpenCloud = false
        }
    }

    /**
     * Takes the token fields, uid, scope and is_register from firstData and the profile fields
     * from lastData. thirdLogin passes the login reply first and the fetched profile second, while
     * userInfoSync passes the stored info first and the fresh profile second.
     */
    fun mergeAutoData(firstData: LoginInfoData, lastData: LoginInfoData):LoginInfoData {
        return LoginInfoData(
            firstData.access_token,
            firstData.refresh_token,
            firstData.auto_login_token,
            firstData.token_type,
            firstData.expires_in,
            firstData.uid,
            firstData.scope,
            lastData.email,
            lastData.mobile,
            lastData.avatar,
            lastData.firstname,
            lastData.lastname,
            lastData.nickname,
            lastData.country,
            lastData.avatar_md5,
            firstData.is_register
        )
    }

    /**
     * Same as mergeAutoData except that auto_login_token comes from lastData, the stored info. A
     * later auto-login in syncFreshUserToken therefore still has the token it had before the
     * refresh.
     */
    private fun mergeRefreshData(firstData: LoginInfoData, lastData: LoginInfoData):LoginInfoData {
        return LoginInfoData(
            firstData.access_token,
            firstData.refresh_token,
            lastData.auto_login_token,
            firstData.token_type,
            firstData.expires_in,
            firstData.uid,
            firstData.scope,
            lastData.email,
            lastData.mobile,
            lastData.avatar,
            lastData.firstname,
            lastData.lastname,
            lastData.nickname,
            lastData.country,
            lastData.avatar_md5,
            firstData.is_register
        )
    }

    /**
     * Calls the userSync endpoint and records a registration if the user is new, then queries the
     * cloud service on the IO dispatcher. A null query result throws NullPointerException through
     * !!, and the callers' catch blocks count that as a failed try.
     */
    internal suspend fun openCloud(): DriveResponse<QueryServiceResult> {
        val userSync = accountApi.userSync()
        if (userSync?.isNewUser == true) {
            LoginTrack.registerSuccess()
        }

        return withContext(Dispatchers.IO) {
            queryCloudService()!!
        }
    }

    /**
     * Logs in to the drive with the current access token and returns the drive error code rather
     * than throwing on a rejected login.
     */
    internal suspend fun suspendLoginCloud(): Int {
        return withContext(Dispatchers.IO) {
            CydalinDriveApi.login(getUserInfo().access_token)
        }
    }

    /**
     * Only CustomHttpException is singled out here; any other throwable passes through with no
     * effect.
     */
    internal fun throwableCode(it: Throwable) {
        if (it is CustomHttpException) {
            it.toString()
        }
    }

    /**
     * Errors from the server logout are swallowed so that the local logout in logout() still
     * completes.
     */
    private suspend fun userLogout(token: String) {
        try {
            accountApi.logout("Bearer $token")
        } catch (e: Throwable) {
            throwableCode(e)
        }
    }

    /**
     * A null access_token in the reply becomes an empty string.
     */
    override suspend fun accessToken(): String {
        val result = accountApi.getTempToken()
        return result.access_token ?: ""
    }

    /**
     * Blanks the order and delete URLs, then starts a cloud login and a profile refresh; each of
     * these is skipped if its own guard flag shows one already running.
     */
    override fun allInfoSync() {
        _orderUrl.postValue("")
        _deleteUrl.postValue("")
        loginCloud()
        userInfoSync()
    }

    /**
     * Skipped when MMKV says logged out or when an auto-login is already running. The retry budget
     * handed to autoLoginRetry is always 10, boxed in a mutable Ref.IntRef, whatever timeOut is.
     */
    override fun autoLogin(timeOut: Int) {
        if (!isLogin() || isAutoLogin) {
            return
        }

        isAutoLogin = true
        autoLoginJob = launchSafely(MainScope()) {
            autoLoginRetry(Ref.IntRef().apply { element = 10 })
        }
        autoLoginJob?.invokeOnCompletion {
            isAutoLogin = false
        }
    }

    /**
     * Treats both a missing and a zero cached space id as empty and fetches one then.
     */
    override suspend fun ensureSpaceIdNotEmpty() {
        if (MMKVManager.spaceId == null || MMKVManager.spaceId == 0L) {
            getSpaceId()
        }
        return
    }

    /**
     * Clears every WebView cookie and flushes the store, so web pages opened after a logout do not
     * reuse the old session.
     */
    fun clearWebview() {
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

    override suspend fun featureCodeAmountAuth(featureCode: String, value: Int) {
        withContext(Dispatchers.IO) {
            accountApi.featureCodeAmountAuth(
                FeatureCodeAmountAuthBody(
                    20338,
                    featureCode,
                    value
                )
            )
        }
    }

    /**
     * ERR_NOT_CLOUD_USER leads to initOpenCloud and ERR_OK ends the job. When suspendGetCloudInfo
     * returns, the isInitCloud guard is cleared right away; when it throws, the completion handler
     * clears it instead.
     */
    override fun getCloudInfo(timeOut: Int) {
        if (isInitCloud) {
            return
        }
        isInitCloud = true

        launchSafely(MainScope()) {
            val result = suspendGetCloudInfo()
            isInitCloud = false
            if (result.code == ErrorCode.ERR_NOT_CLOUD_USER) {
                initOpenCloud()
                return@launchSafely
            } else if (result.code == ErrorCode.ERR_OK) {
                if (result.data != null) {
                    result.data?.used_size
                    result.data?.total_size
                }
                return@launchSafely
            }
            result.code
            result.msg
        }.invokeOnCompletion {
            it?.let {
                if (it is CancellationException) {
                    return@invokeOnCompletion
                } else {
                    isInitCloud = false
                    throwableCode(it)
                    return@invokeOnCompletion
                }
            }
        }
    }

    override suspend fun getFeatureCodes(featureCode: List<String>): List<FeatureCodeData> {
        return emptyList()
    }

    override suspend fun getFeatureCode(featureCode: String): FeatureCodeData? {
        return null
    }

    /**
     * Retries the drive login once after a token refresh when the first result is ERR_TOKEN or
     * 140013. syncFreshUserToken makes blocking network calls on the caller's thread, and a
     * successful login also fills in the space id.
     */
    override suspend fun getLoginCloudResult(): Int {
        var result = suspendLoginCloud()
        if (result == ErrorCode.ERR_TOKEN || result == 140013) {
            syncFreshUserToken()
            result = suspendLoginCloud()
        }
        if (result == ErrorCode.ERR_OK) {
            getSpaceId()
        }
        return result
    }

    override suspend fun getLoginStatusUrl(oldUrl: String): String? {
        return withContext(Dispatchers.IO) {
            accountApi.getLoginStatusUrl(redirect = oldUrl).login_url
        }
    }

    /**
     * The "web/profile" type fills bindMobileUrl and any other type fills orderUrl. On failure,
     * the same holder gets an empty string, so observers still receive a value.
     */
    override fun getLoginUrl(type: String) {
        launchSafely(MainScope()) {
            if (!isLogin()) {
                return@launchSafely
            }
            val result = accountApi.getOrderUrl(type = type)
            if (type == "web/profile") {
                _bindMobileUrl.postValue(result.login_url)
            } else {
                _orderUrl.postValue(result.login_url)
            }
        }.invokeOnCompletion {
            it?.let {
                if (it is CancellationException) {
                    return@invokeOnCompletion
                } else {
                    throwableCode(it)
                    if (type == "web/profile") {
                        _bindMobileUrl.postValue("")
                    } else {
                        _orderUrl.postValue("")
                    }
                }
            }
        }
    }

    override suspend fun getOnceLoginCode(): String {
        val result = accountApi.onceLoginCode()
        return result.login_code
    }

    /**
     * A cached id of 0 means unknown. A fetched id is cached only when it is non-zero, so a 0
     * reply leads to a new request on the next call. For example, if the cache holds 0 and the
     * server returns 42, 42 is stored, posted to currentSpaceId and returned. The post happens
     * only when the value differs from the drive's current one.
     */
    override suspend fun getSpaceId(keywords: String?): Long {
        var id = MMKVManager.spaceId ?: 0L
        if (id == 0L) {
            id = withContext(Dispatchers.IO) {
                getSpaceIdFor(keywords)
            }
            if (id != 0L) {
                MMKVManager.setSpaceId(id)
            }
        }
        if (CydalinDriveApi.currentSpaceId.value != id) {
            CydalinDriveApi.currentSpaceId.postValue(id)
        }
        return id
    }

    /**
     * Posts and returns the same result; network errors propagate to the caller.
     */
    override suspend fun getUserCredits(): UserCreditsData? {
        val result = accountApi.getUserCredits()
        _userCredits.postValue(result)
        return result
    }

    /**
     * Prefers the in-memory info and falls back to MMKV only while the in-memory access_token is
     * empty.
     */
    override fun getUserInfo(): LoginInfoData {
        if (userLoginInfo.access_token.isEmpty()) {
            return MMKVManager.getLoginInfo()
        } else {
            return userLoginInfo
        }
    }

    override suspend fun getUserVipInfo(): UserInfo? {
        return withContext(Dispatchers.IO) {
            val result = accountApi.getUserVipInfo()
            _userInfo.postValue(result)
            result
        }
    }

    fun get_isLogin(): MutableLiveData<Boolean> {
        return _isLogin
    }

    override fun init(context: Context?) {}

    /**
     * Uses .value, so it must run on the main thread. If the stored info has no access token, only
     * the LiveData flag drops to false, while the MMKV login flag is left as it was. Otherwise a
     * background auto-login starts.
     */
    override fun initLogin() {
        _isLogin.value = MMKVManager.getLogin()
        if (isLogin.value == true) {
            MMKVManager.getLoginInfo().apply {
                userLoginInfo = this
                if (userLoginInfo.access_token.isEmpty()) {
                    _isLogin.value = false
                    return
                }
                autoLogin(10)
                userLoginInfo.toString()
            }
        }
    }

    override fun instance(): AccountService {
        return instance
    }

    /**
     * Reads MMKV, not the LiveData, so it stays correct off the main thread and before any post is
     * delivered.
     */
    override fun isLogin(): Boolean {
        return MMKVManager.getLogin()
    }

    /**
     * Stays false until getUserVipInfo has posted a UserInfo.
     */
    override val isPremiumMember: Boolean get() {
        return _userInfo.value?.getVipType() == VipType.PREMIUM
    }

    override val isVIP: Boolean get() {
        return _userInfo.value?.isVip() ?: false
    }

    /**
     * The isLoginCloud guard keeps one login job at a time; timeOut goes to loginCloudLoop boxed
     * in a mutable Ref.IntRef.
     */
    override fun loginCloud(timeOut: Int) {
        if (isLoginCloud) {
            return
        }
        isLoginCloud = true

        loginCloudJob = launchSafely(MainScope()) {
            loginCloudLoop(Ref.IntRef().apply { element = timeOut })
        }
        loginCloudJob?.invokeOnCompletion {
            isLoginCloud = false
        }
    }

    /**
     * Each pass makes one login try and uses up one count. If the user is not a cloud user, it
     * opens the cloud service, and the next pass tries the login again. On ERR_OK it returns the
     * space id and fetches disk info in the background. Any other code waits 3 s. With timeOut =
     * 3, a run of not-cloud-user, then open OK, then login OK returns on the second pass, while
     * three failed passes return 0.
     */
    override suspend fun loginCloudForSpaceId(timeOut: Int): Long {
        var numberOfTimes = timeOut
        while (numberOfTimes > 0) {
            try {
                val result = suspendLoginCloud()
                if (result == ErrorCode.ERR_NOT_CLOUD_USER) {
                    val response = openCloud()
                    if (!(response.code == ErrorCode.ERR_OK || response.code == ErrorCode.ERR_CLOUD_USER_ENABLE_AREA)) {
                        delay(3000)
                    } else {
                        isNewCloud = true
                        response.data?.toString()
                        isLoginCloud = false
                    }
                } else if (result == ErrorCode.ERR_OK) {
                    isLoginTry = false
                    val spaceId = getSpaceId()
                    getCloudInfo()
                    return spaceId
                } else {
                    delay(3000)
                }
            } catch (e: Exception) {
                // Clears the cloud-login guard on any exception so that loginCloud can start again
                // afterwards.
                isLoginCloud = false
                if (e is CancellationException) {
                    throw CancellationException()
                }
                throwableCode(e)
                delay(3000)
            }
            numberOfTimes--
        }

        return 0L
    }

    /**
     * The isLogout guard answers a second call with false right away. The work runs on Main
     * because clear() assigns LiveData directly, and the drive logout moves to
     * Dispatchers.Default.
     */
    override fun logout(onResult: ((Boolean) -> Unit)?) {
        if (isLogout) {
            onResult?.invoke(false)
            return
        }
        isLogout = true

        launchSafely(MainScope(), dispatcher = Dispatchers.Main) {
            clear()

            userSyncJob?.cancel()
            bbaoPlanJob?.cancel()
            redeemTimeJob?.cancel()
            loginCloudJob?.cancel()
            openCloudJob?.cancel()
            featureCodeJob?.cancel()
            autoLoginJob?.cancel()

            isRefreshMobile = false
            isRedeemTime = false
            isLoginCloud = false
            isOpenCloud = false
            isFeatureCode = false
            isAutoLogin = false
            isSyncFreshUserToken = false

            withContext(Dispatchers.Default) {
                logoutDrive()
            }

            // This runs after clear() but before userLoginInfo is reset, so getUserInfo still
            // returns the old access token for the server logout.
            userLogout(getUserInfo().access_token)
            get_isLogin().value = false
            userLoginInfo = LoginInfoData()
            forwardMainActivity()

            onResult?.invoke(true)
        }.invokeOnCompletion {
            isLogout = false
            it?.let {
                throwableCode(it)
                onResult?.invoke(false)
            }
        }
    }

    /**
     * Reads the token before clear() wipes the stored info. Unlike logout it skips the drive
     * logout and the navigation, and an error from the server logout propagates to the caller.
     */
    override suspend fun onlyLogout() {
        val token = getUserInfo().access_token
        clear()

        userSyncJob?.cancel()
        bbaoPlanJob?.cancel()
        redeemTimeJob?.cancel()
        loginCloudJob?.cancel()
        openCloudJob?.cancel()
        featureCodeJob?.cancel()
        autoLoginJob?.cancel()

        isRefreshMobile = false
        isRedeemTime = false
        isLoginCloud = false
        isOpenCloud = false
        isFeatureCode = false
        isAutoLogin = false
        isSyncFreshUserToken = false

        userLoginInfo = LoginInfoData()
        _isLogin.value = false
        accountApi.logout("Bearer $token")
    }

    /**
     * Polls every 3 s until a fetch succeeds, the user logs out or the job is cancelled. A success
     * sets isFeatureCode false, so the next pass returns, and failures keep retrying with
     * featureCodeFailed set.
     */
    override fun queryAllFeatureCode(timeOut: Int) {
        if (isFeatureCode) return
        isFeatureCode = true

        featureCodeJob = launchSafely(MainScope()) {
            while (true) {
                try {
                    if (!isFeatureCode) {
                        return@launchSafely
                    }
                    if (!isLogin()) {
                        isFeatureCode = false
                        return@launchSafely
                    }

                    val item = accountApi.featureCode(1)
                    featureCodeFailed = false
                    // The cast requires the API to return an ArrayList; any other List type throws
                    // here, and the catch block counts that as a failure.
                    _featureCodeInfo.postValue(item as ArrayList<FeatureCodeData>)
                    isFeatureCode = false
                    item.toString()
                } catch (e: Exception) {
                    if (e is CancellationException) {
                        throw e
                    }
                    throwableCode(e)
                    featureCodeFailed = true
                }
                delay(3000)
            }
        }
        featureCodeJob?.invokeOnCompletion {
            isFeatureCode = false
        }
    }

    override suspend fun queryFeatureCode(
        withExpired: Int,
        featureCode: String?
    ): List<FeatureCodeData>? {
        return withContext(Dispatchers.IO) {
            accountApi.featureCode(withExpired)
        }
    }

    override fun reportUserLanguage() {

    }

    override fun setPayEndTime(time: Long) {
        this.payEndTime = time
    }

    /**
     * isPost picks postValue, which is safe from any thread, or .value, which must run on the main
     * thread. syncFreshUserToken calls this on its HTTP thread with the default. The drive token
     * refresh runs as a separate job, and the rights checkers are added again on every call.
     */
    fun setUserInfo(info: LoginInfoData, isPost: Boolean = true) {
        userLoginInfo = info
        CrashManager.setUserId(info.uid.toString())
        if (isPost) {
            _isLogin.postValue(true)
        } else {
            _isLogin.value = true
        }
        MMKVManager.apply {
            setLogin(true)
            setLoginInfo(userLoginInfo)
        }

        launchSafely(MainScope()) {
            info.updateDriveToken()
        }

        val manager = RightsManager
        manager.addChecker(AIFeature.VipFeature, VipChecker())
        manager.addChecker(AIFeature.CreditsFeature, CreditsChecker())

    }

    fun set_isLogin(data: MutableLiveData<Boolean>) {
        this._isLogin = data
    }

    override suspend fun suspendGetCloudInfo(timeOut: Int): DriveResponse<GetDiskInfoResult> {
        return withContext(Dispatchers.IO) {
            CydalinDriveApi.getDiskInfo(getUserInfo().access_token)
        }
    }

    /**
     * The check-and-set happens under synchronized(this), so a second thread returns without
     * sending a request. The steps use blocking execute(), so the caller must not be on the main
     * thread.
     */
    override fun syncFreshUserToken() {
        synchronized(this) {
            if (!isLogin() || isSyncFreshUserToken) {
                return
            }

            isSyncFreshUserToken = true
        }

        // The refresh token is tried first, then the auto-login token; an error body with a known
        // code ends the session. The finally block releases the guard on every path that reached
        // this try.
        try {
            val oldUid = getUserInfo().uid

            val refreshLoginInfo = accountApi.refreshTokenCall(RefreshTokenBody(getUserInfo().refresh_token)).execute().body()
            if (refreshLoginInfo != null) {
                // Results are applied only if the user is still logged in with the same uid, so a
                // logout or account switch during the request is not overwritten.
                if (isLogin() && oldUid == getUserInfo().uid) {
                    setUserInfo(mergeRefreshData(refreshLoginInfo, getUserInfo()))
                    loginCloud()
                }
                return
            }
            val autoLoginInfoResponse = accountApi.autoLoginCall(
                AutoLoginBody(getUserInfo().uid, getUserInfo().auto_login_token)
            ).execute()

            val autoLoginInfo = autoLoginInfoResponse.body()
            if (autoLoginInfo != null) {
                if (isLogin() && oldUid == getUserInfo().uid) {
                    autoLoginFailed = false
                    //此处需要根据自动登录的结果更新用户信息
                    val loginInfo = mergeAutoData(autoLoginInfo, getUserInfo())

                    setUserInfo(loginInfo)
                    loginCloud()
                }

                return
            }

            try {
                autoLoginInfoResponse.errorBody()?.string()?.let { str ->
                    if (str.isNotEmpty()) {
                        // Only a non-empty error body is parsed; a parse failure is printed and
                        // the session is kept.
                        val response = Gson().fromJson(str, BaseResponse::class.java)
                        if (response.code == 230012 || response.code == WSID_AUTO_TOKEN_TIME_OUT) {
                            logout()
                            return
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            isSyncFreshUserToken = false
        }
    }

    /**
     * Sets the new access token on RetrofitClient before asking for the profile, then merges the
     * login reply with the profile, stores it and starts the full info sync.
     */
    override fun thirdLogin(token: String, id: String) {
        launchSafely(MainScope()) {
            val loginInfo = accountApi.thirdLogin(ThirdLoginBody(token, id))
            loginInfo.toString()
            RetrofitClient.token = loginInfo.access_token
            val userInfo = accountApi.getUserInfo()

            val loginInfoData = mergeAutoData(loginInfo, userInfo)
            setUserInfo(loginInfoData)
            allInfoSync()
        }.invokeOnCompletion {
            it?.let {
                if (it is CancellationException) {
                    return@invokeOnCompletion
                } else {
                    throwableCode(it)
                    return@invokeOnCompletion
                }
            }
        }

    }

    /**
     * Returns an empty string whenever MMKV reports logged out, even if stale info is still held
     * in memory.
     */
    override fun token(): String {
        return if (isLogin()) {
            getUserInfo().access_token
        } else {
            ""
        }
    }

    /**
     * Keeps the stored tokens and takes the fresh profile fields. On failure, syncUserInfo
     * receives null so that observers can tell a failure apart, and the isRefreshMobile guard is
     * released on both paths.
     */
    override fun userInfoSync(timeOut: Int) {
        if (isRefreshMobile) {
            return
        }
        isRefreshMobile = true

        launchSafely(MainScope()) {
            val userInfo = accountApi.getUserInfo()
            val loginInfoData = mergeAutoData(getUserInfo(), userInfo)
            setUserInfo(loginInfoData)
            _syncUserInfo.postValue(getUserInfo())
            isRefreshMobile = false
        }.invokeOnCompletion {
            it?.let {
                if (it is CancellationException) {
                    return@invokeOnCompletion
                } else {
                    throwableCode(it)
                    _syncUserInfo.postValue(null)
                    isRefreshMobile = false
                    return@invokeOnCompletion
                }
            }
        }

    }

    /**
     * On failure it schedules UserSyncTask on the main handler after 3 s while userSyncFailTimes
     * is 8 or less. The first eight consecutive failures each schedule a retry, and the ninth does
     * not. Cancellation clears the guard without counting a failure.
     */
    override suspend fun userSync(timeOut: Int, inviteCode: String?) {
        if (isUserSync) return
        isUserSync = true

        try {
            val userSync = accountApi.userSync()
            if (userSync?.isNewUser == true) {
                LoginTrack.registerSuccess(inviteCode)
                // loads LocaleFlags for the new user
                LocaleFlags.Companion
            }
            isUserSync = false
            userSyncFailTimes = 0
        } catch (e: Exception) {
            e.printStackTrace()
            isUserSync = false
            throwableCode(e)
            if (e is CancellationException) {
                return
            }
            userSyncFailTimes++
            if (userSyncFailTimes <= 8) {
                mainHandler.postDelayed(UserSyncTask(this), 3000)
            }
        }
    }

    /**
     * Returns early when logged out; on failure deleteUrl receives an empty string instead of
     * keeping a stale link.
     */
    private fun getDeleteUrl() {
        launchSafely(MainScope()) {
            if (!isLogin()) {
                return@launchSafely
            }
            val result = accountApi.getDeleteUserUrl()
            _deleteUrl.postValue(result.login_url)
        }.invokeOnCompletion {
            it?.let {
                if (it is CancellationException) {
                    return@invokeOnCompletion
                } else {
                    throwableCode(it)
                    _deleteUrl.postValue("")
                    return@invokeOnCompletion
                }
            }
        }
    }
}
