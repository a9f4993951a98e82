/*
 * Runs the app's account flows: it checks phone and password input locally, calls the account API
 * in coroutines, and reports each outcome through a private MutableLiveData exposed as read-only
 * LiveData. Most network methods share one shape: launch in viewModelScope, put a temporary or
 * stored access token into the shared RetrofitClient.token, make the call, then post success.
 * Their completion handler ignores cancellation and turns CustomHttpException codes into
 * user-facing messages. Every successful login ends in setUserInfo, which saves the user, runs
 * post-login setup, and may still reject the account and log it out. Because the token field is
 * global, it must be set before the request that relies on it.
 */
package com.fenribex.ai.module.account.vm

import config.LocaleFlags
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quick.qt.analytics.QtTrackAgent
import com.fenribex.ai.module.account.api.AccountApi
import com.fenribex.ai.module.account.api.AccountModel
import com.fenribex.ai.module.common.base.BaseActivity
import com.fenribex.ai.module.common.entity.account.BindMobileBody
import com.fenribex.ai.module.common.entity.account.ErrorData
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.common.entity.account.ModifyMobileBody
import com.fenribex.ai.module.common.entity.account.NvsLoginBody
import com.fenribex.ai.module.common.entity.account.OnClickedMobileBody
import com.fenribex.ai.module.common.entity.account.OrderData
import com.fenribex.ai.module.common.entity.account.PasswordLoginBody
import com.fenribex.ai.module.common.entity.account.PasswordRegisterBody
import com.fenribex.ai.module.common.entity.account.ProductInfoData
import com.fenribex.ai.module.common.entity.account.SendCaptchaMobileBody
import com.fenribex.ai.module.common.entity.account.ThirdLoginBody
import com.fenribex.ai.module.common.entity.account.ValidateErrorData
import com.fenribex.ai.module.common.entity.account.ValidateMobileBody
import com.fenribex.ai.module.common.extensions.getStr
import com.fenribex.ai.module.common.extensions.launchSafely
import com.fenribex.ai.module.common.helper.arouter.getAccount
import com.fenribex.ai.module.common.helper.http.CustomHttpException
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.track.login.LoginTrack
import com.fenribex.ai.module.common.track.login.LoginTrackType
import com.fenribex.ai.module.common.ui.questionnaire.manager.QuestionnaireManager
import com.fenribex.ai.module.common.ui.redeem.manager.RedeemManager
import com.fenribex.ai.module.common.widget.dialog.CommonDialog
import com.fenribex.ai.module.res.R
import com.ws.libs.app.AppManager
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlinx.coroutines.MainScope
import com.fenribex.ai.module.account.vm.checkUserExits as requestUserExits
import com.fenribex.ai.module.account.vm.modifyInfo as requestModifyInfo

/**
 * Holds no state of its own beyond the API proxy and the LiveData pairs, so each screen observes
 * only the streams it needs; setValue-based methods must be called on the main thread.
 */
class LoginViewModel : ViewModel() {
    /**
     * Created once per ViewModel through RetrofitClient; internal rather than private, so other
     * code in the module can reach it.
     */
    internal val accountApi = RetrofitClient.create(AccountApi::class.java)
    /**
     * True when the last checked input matches the phone-number pattern in isUserNameValid.
     */
    private val _userState: MutableLiveData<Boolean> = MutableLiveData()
    val userState: LiveData<Boolean> = _userState

    private val _passwordState: MutableLiveData<Boolean> = MutableLiveData()
    val passwordState: LiveData<Boolean> = _passwordState

    private val _captcha: MutableLiveData<Boolean> = MutableLiveData()
    val captcha: LiveData<Boolean> = _captcha

    /**
     * Carries the logged-in user on success; setUserInfo posts null when it rejects the account
     * after the VIP check.
     */
    private val _login = MutableLiveData<LoginInfoData?>()
    val login: LiveData<LoginInfoData?> = _login

    private val _deleteUrl = MutableLiveData<String>()
    val deleteUrl: LiveData<String> = _deleteUrl

    private val _thirdLoginResult = MutableLiveData<Boolean>()
    val thirdLoginResult: LiveData<Boolean> = _thirdLoginResult

    /**
     * Raised only by getLoginState, for input that has full phone length but the wrong form.
     */
    private val _userError = MutableLiveData<Boolean>()
    val userError: LiveData<Boolean> = _userError

    /**
     * Shared error channel for captcha, phone, password, order and bind flows; code -1 always
     * pairs with the network-unavailable text.
     */
    private val _codeError = MutableLiveData<ErrorData>()
    val codeError: LiveData<ErrorData> = _codeError

    /**
     * Receives third-party login errors from syncThirdLogin other than -1 and 231208.
     */
    private val _vxError = MutableLiveData<ErrorData?>()
    val vxError: LiveData<ErrorData?> = _vxError

    /**
     * Holds "ok" after a successful modifyMobile, otherwise the error message to show.
     */
    private val _bindState = MutableLiveData<String>()
    val bindState: LiveData<String> = _bindState

    /**
     * Internal so it can be written outside this class within the module; modifyInfo posts only
     * its failure messages here.
     */
    internal val _modifyInfoState = MutableLiveData<String>()
    val modifyInfoState: LiveData<String> = _modifyInfoState

    private val _validateState = MutableLiveData<ValidateErrorData>()
    val validateState: LiveData<ValidateErrorData> = _validateState

    /**
     * Internal and never written in this class, so any value comes from elsewhere in the module.
     */
    internal val _userExit: MutableLiveData<Boolean> = MutableLiveData()
    val userExit: LiveData<Boolean> = _userExit

    private val _orderData = MutableLiveData<OrderData?>()
    val orderData: LiveData<OrderData?> = _orderData

    private val _productInfoData = MutableLiveData<MutableList<ProductInfoData>>()
    val productInfoData: LiveData<MutableList<ProductInfoData>> = _productInfoData

    /**
     * Holds "ok" after deleteUser succeeds, otherwise a message; observers tell the cases apart by
     * comparing with "ok".
     */
    private val _deleteState = MutableLiveData<String>()
    val deleteState: LiveData<String> = _deleteState

    /**
     * Gets the merged user when a third-party account has no mobile number, or null for server
     * code 231208, so the screen can ask for a phone binding.
     */
    private val _unbindPhoneLiveData = MutableLiveData<LoginInfoData?>()
    val unbindPhoneLiveData: LiveData<LoginInfoData?> = _unbindPhoneLiveData

    /**
     * Selects which single check getLoginState runs on its input string.
     */
    enum class LoginType {
        User,
        Password
    }

    /**
     * matches() must cover the whole string, so exactly 11 digits starting with 1 pass:
     * "13800000000" passes, while "1380000000" (10 digits) and "138000000001" (12 digits) fail.
     */
    private fun isUserNameValid(username: String): Boolean {
        // The pattern is compiled again on every call.
        val pattern = Pattern.compile("^1\\d{10}")
        val matcher = pattern.matcher(username)
        return matcher.matches()
    }

    /**
     * Only the length is checked, so any six characters, such as "abc123", count as valid.
     */
    private fun isPasswordValid(password: String): Boolean {
        return password.length == 6
    }

    /**
     * Recomputes both validity flags from the user string alone on each call, with setValue, so it
     * must run on the main thread.
     */
    fun getUserState(
        user: String, password: LoginType
    ) {
        _userState.value = isUserNameValid(user)
        _passwordState.value = isUserNameValid(user) && isPasswordValid(user)
    }

    /**
     * Updates only the flag for the given type; setValue means the caller must be on the main
     * thread.
     */
    fun getLoginState(name: String, type: LoginType) {
        when (type) {
            LoginType.User -> {
                _userState.value = isUserNameValid(name)
                // The error flag is true only for 11-character input that fails the pattern, such
                // as "23800000000"; shorter or longer input never raises it.
                _userError.value = _userState.value == false && name.length == 11
            }

            LoginType.Password -> {
                _passwordState.value = isPasswordValid(name)
            }
        }
    }

    /**
     * Suspends and rethrows every failure, so the caller's coroutine decides how to show errors;
     * success goes through setUserInfo as a one-click login.
     */
    suspend fun nvsLogin(token: String, carrier: String, inviteCode: String? = null) {
        try {
            val body = NvsLoginBody(
                token,
                carrier,
                app_id = "1400922237",
                invitation_code = inviteCode
            )

            val login = accountApi.nvsLogin(body)
            setUserInfo(login, LoginTrackType.ONE_CLICK_LOGIN, inviteCode)
        } catch (e: Throwable) {
            throwableCode(e)
            // Cancellation is not tracked as a login failure, but it is still rethrown so the
            // coroutine stops normally.
            if (e !is CancellationException) {
                LoginTrack.loginFail(LoginTrackType.ONE_CLICK_LOGIN, e.message.toString())
            }
            throw e
        }
    }

    /**
     * Fetches a temporary token first and installs it as the shared RetrofitClient.token, or an
     * empty string when none comes back, before the captcha request; captchaType defaults to 8.
     */
    fun sendCaptchaMobile(
        user: String,
        captchaType: Int = 8
    ) {
        viewModelScope.launchSafely {
            val tempToken = accountApi.getTempToken()
            RetrofitClient.token = tempToken.access_token ?: ""
            val body = SendCaptchaMobileBody(user, captcha_type = captchaType)
            accountApi.sendCaptchaMobile(body)
            // postValue is used, so the true result is delivered on the main thread whichever
            // thread completes the call.
            _captcha.postValue(true)
        }.invokeOnCompletion { cause ->
            val throwable = cause?.takeUnless { it is CancellationException } ?: return@invokeOnCompletion
            // Cancellation returns early above, so a cancelled request posts neither the false
            // flag nor an error.
            throwableCode(throwable)
            _captcha.postValue(false)
            // Failures that are not CustomHttpException only flip the captcha flag to false and
            // post no codeError.
            if (throwable is CustomHttpException) {
                // Code -1 and 230011 get local resource strings; any other code passes the server
                // message through, e.g. code 500 with message "busy" becomes ErrorData(500,
                // "busy").
                if (throwable.code == -1) {
                    _codeError.postValue(
                        ErrorData(
                            throwable.code,
                            getStr(R.string.network_unavailable)
                        )
                    )
                } else if (throwable.code == 230011) {
                    _codeError.postValue(
                        ErrorData(
                            throwable.code,
                            getStr(R.string.login_please_enter_correct_mobile)
                        )
                    )
                } else {
                    _codeError.postValue(
                        ErrorData(
                            throwable.code,
                            throwable.message.toString()
                        )
                    )
                }
            }
        }
    }

    /**
     * Logs in with a phone number and captcha, passing an optional OAuth id and union id so a
     * third-party identity can be attached; success is tracked as a phone login.
     */
    fun oneClickedLoginMobile(
        user: String,
        captcha: String,
        inviteCode: String? = null,
        oauthId: String? = null,
        unionId: String? = null
    ) {
        viewModelScope.launchSafely {
            // platform_id 149 is the same fixed value that syncThirdLogin sends.
            val body = OnClickedMobileBody(
                mobile = user,
                captcha = captcha,
                oauth_id = oauthId,
                platform_id = 149,
                unionid = unionId,
                invitation_code = inviteCode
            )
            val login = accountApi.oneClickedLogin(body)
            setUserInfo(login, LoginTrackType.PHONE, inviteCode)
        }.invokeOnCompletion { cause ->
            val throwable = cause?.takeUnless { it is CancellationException } ?: return@invokeOnCompletion
            throwableCode(throwable)
            if (throwable is CustomHttpException) {
                // Codes -1 and any unlisted code are tracked as login failures; 231002 only shows
                // the correct-code message and is not tracked.
                when (throwable.code) {
                    -1 -> {
                        _codeError.postValue(
                            ErrorData(
                                throwable.code,
                                getStr(R.string.network_unavailable)
                            )
                        )
                        LoginTrack.loginFail(
                            LoginTrackType.PHONE,
                            throwable.message.toString()
                        )
                    }

                    231002 -> {
                        _codeError.postValue(
                            ErrorData(
                                throwable.code,
                                getStr(R.string.login_please_enter_correct_code)
                            )
                        )
                    }

                    else -> {
                        _codeError.postValue(
                            ErrorData(
                                throwable.code,
                                throwable.message.toString()
                            )
                        )
                        LoginTrack.loginFail(
                            LoginTrackType.PHONE,
                            throwable.message.toString()
                        )
                    }
                }
            } else {
                // Any non-HTTP failure is reported as code -1 with the network-unavailable text.
                _codeError.postValue(
                    ErrorData(
                        -1,
                        getStr(R.string.network_unavailable)
                    )
                )
                if (throwable !is CancellationException) {
                    LoginTrack.loginFail(LoginTrackType.PHONE, throwable.message.toString())
                }
            }
        }
    }

    /**
     * Sets no token before the request, so whatever RetrofitClient.token already holds is sent;
     * success is tracked as an email login.
     */
    fun passwordLogin(user: String, password: String) {
        viewModelScope.launchSafely {
            val body = PasswordLoginBody(user, password)
            val loginInfo = accountApi.passwordLogin(body)
            setUserInfo(loginInfo, LoginTrackType.EMAIL)
        }.invokeOnCompletion { cause ->
            val throwable = cause?.takeUnless { it is CancellationException } ?: return@invokeOnCompletion
            throwableCode(throwable)
            // Code -1 shows the local network text; any other HTTP code shows the server message;
            // non-HTTP errors fall back to -1 as well.
            if (throwable is CustomHttpException) {
                if (throwable.code == -1) {
                    _codeError.postValue(
                        ErrorData(
                            throwable.code,
                            getStr(R.string.network_unavailable)
                        )
                    )
                } else {
                    _codeError.postValue(
                        ErrorData(
                            throwable.code,
                            throwable.message.toString()
                        )
                    )
                }
            } else {
                _codeError.postValue(
                    ErrorData(
                        -1,
                        getStr(R.string.network_unavailable)
                    )
                )
            }
        }
    }

    /**
     * Runs three requests in order: temporary token, registration, then password login with the
     * same credentials. If registration succeeds but the login fails, codeError is posted even
     * though the account now exists.
     */
    fun passwordRegister(user: String, password: String) {
        viewModelScope.launchSafely {
            val tempToken = accountApi.getTempToken()
            RetrofitClient.token = tempToken.access_token ?: ""
            val body = PasswordRegisterBody(
                email = user,
                password = password
            )
            accountApi.passwordRegister(body)
            val b = PasswordLoginBody(user, password)
            val loginInfo = accountApi.passwordLogin(b)
            setUserInfo(loginInfo, LoginTrackType.EMAIL)
        }.invokeOnCompletion { cause ->
            val throwable = cause?.takeUnless { it is CancellationException } ?: return@invokeOnCompletion
            throwableCode(throwable)
            if (throwable is CustomHttpException) {
                if (throwable.code == -1) {
                    _codeError.postValue(
                        ErrorData(
                            throwable.code,
                            getStr(R.string.network_unavailable)
                        )
                    )
                } else {
                    _codeError.postValue(
                        ErrorData(
                            throwable.code,
                            throwable.message.toString()
                        )
                    )
                }
            } else {
                _codeError.postValue(
                    ErrorData(
                        -1,
                        getStr(R.string.network_unavailable)
                    )
                )
            }
        }
    }

    /**
     * The import alias lets this call reach the top-level function; an unqualified checkUserExits
     * here would resolve to this member and recurse.
     */
    fun checkUserExits(mobile: String) {
        viewModelScope.launchSafely {
            requestUserExits(mobile)
        }.invokeOnCompletion { cause ->
            val throwable = cause?.takeUnless { it is CancellationException } ?: return@invokeOnCompletion
            throwableCode(throwable)
            if (throwable is CustomHttpException) {
                if (throwable.code == -1) {
                    _codeError.postValue(
                        ErrorData(
                            throwable.code,
                            getStr(R.string.network_unavailable)
                        )
                    )
                } else {
                    _codeError.postValue(
                        ErrorData(
                            throwable.code,
                            throwable.message.toString()
                        )
                    )
                }
            } else {
                _codeError.postValue(
                    ErrorData(
                        -1,
                        getStr(R.string.network_unavailable)
                    )
                )
            }
        }
    }

    /**
     * Suspends and runs the third-party flow: log in with the external token, store the returned
     * access token in RetrofitClient.tempToken, fetch the profile, then merge both results through
     * AccountModel.
     */
    suspend fun syncThirdLogin(
        accessToken: String,
        id: String,
        loginTrackType: LoginTrackType
    ) {
        try {
            val body = ThirdLoginBody(
                accessToken,
                id,
                149
            )
            val user = accountApi.thirdLogin(body)

            RetrofitClient.tempToken = user.access_token
            val userInfo = accountApi.getUserInfo()
            // 合并第三方登录结果与用户信息
            val newUser = AccountModel.instance.mergeAutoData(user, userInfo)
            // Without a mobile number the merged user goes to the bind-phone flow and setUserInfo
            // is not called; bindMobile later finishes the login with that data.
            if (userInfo.mobile.isEmpty()) {
                _unbindPhoneLiveData.postValue(newUser)
            } else {
                setUserInfo(newUser, loginTrackType)
            }
        } catch (throwable: Throwable) {
            throwableCode(throwable)
            // Non-HTTP failures are tracked, unless they are cancellation, and rethrown; HTTP
            // failures are handled below and, apart from -1, swallowed.
            if (throwable !is CustomHttpException) {
                if (throwable !is CancellationException) {
                    LoginTrack.loginFail(loginTrackType, throwable.message.toString())
                }
                throw throwable
            }
            // 231208 posts null to the bind-phone stream; -1 posts codeError and rethrows; any
            // other code posts vxError and returns normally, so the caller's coroutine ends
            // without an exception.
            when (throwable.code) {
                231208 -> {
                    _unbindPhoneLiveData.postValue(null)
                }

                else -> {
                    if (throwable.code == -1) {
                        _codeError.postValue(
                            ErrorData(
                                throwable.code,
                                getStr(R.string.network_unavailable)
                            )
                        )
                        throw throwable
                    } else {
                        _vxError.postValue(
                            ErrorData(
                                throwable.code,
                                throwable.message.toString()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs syncThirdLogin as a WeChat login and reduces its outcome to a Boolean.
     */
    fun thirdLogin(
        accessToken: String,
        id: String
    ) {
        viewModelScope.launchSafely {
            syncThirdLogin(accessToken, id, LoginTrackType.WE_CHAT)
        }.invokeOnCompletion {
            // True whenever the coroutine ends without an exception, including HTTP codes that
            // syncThirdLogin swallows (e.g. 231208 yields true); rethrown errors and cancellation
            // yield false.
            _thirdLoginResult.value = it == null
        }
    }

    /**
     * Uses the stored user's access token for the deletion request and reports the outcome only
     * through deleteState.
     */
    fun deleteUser() {
        viewModelScope.launchSafely {
            RetrofitClient.token = AccountModel.instance.getUserInfo().access_token
            accountApi.deleteUser()
            _deleteState.postValue("ok")
        }.invokeOnCompletion { cause ->
            val throwable = cause?.takeUnless { it is CancellationException } ?: return@invokeOnCompletion
            throwableCode(throwable)
            // Code -1 and non-HTTP errors both map to the network-unavailable text; other HTTP
            // codes pass the server message.
            if (throwable is CustomHttpException) {
                if (throwable.code == -1) {
                    _deleteState.postValue(getStr(R.string.network_unavailable))
                } else {
                    _deleteState.postValue(throwable.message.toString())
                }
            } else {
                _deleteState.postValue(getStr(R.string.network_unavailable))
            }
        }
    }

    /**
     *
     *  获取注销账号的URL
     */
    fun getDeleteUrl() {
        // Fetches the account-deletion URL only when logged in.
        viewModelScope.launchSafely {
            // A logged-out user returns at once and nothing is posted, so observers of deleteUrl
            // see no change.
            if (!AccountModel.instance.isLogin()) return@launchSafely
            RetrofitClient.token = AccountModel.instance.getUserInfo().access_token
            val data = accountApi.getDeleteUserUrl()
            _deleteUrl.postValue(data.login_url)
        }.invokeOnCompletion { cause ->
            val throwable = cause?.takeUnless { it is CancellationException } ?: return@invokeOnCompletion
            // Failures post nothing to any LiveData here.
            throwableCode(throwable)
        }
    }

    /**
     *
     *  绑定手机号
     */
    fun bindMobile(mobile: String, captcha: String, loginInfoData: LoginInfoData) {
        // Binds a phone to an account that has none, then finishes the pending login through
        // setUserInfo, tracked as WeChat.
        viewModelScope.launchSafely {
            accountApi.bindMobile(BindMobileBody(mobile, captcha))
            // Mutates the caller's LoginInfoData in place, so the object passed in carries the new
            // number afterwards.
            loginInfoData.mobile = mobile
            setUserInfo(loginInfoData, LoginTrackType.WE_CHAT)
        }.invokeOnCompletion { cause ->
            val throwable = cause?.takeUnless { it is CancellationException } ?: return@invokeOnCompletion
            throwableCode(throwable)
            if (throwable is CustomHttpException) {
                if (throwable.code == -1) {
                    _codeError.postValue(
                        ErrorData(
                            throwable.code,
                            getStr(R.string.network_unavailable)
                        )
                    )
                } else if (throwable.code == 231401) {
                    _codeError.postValue(
                        ErrorData(
                            throwable.code,
                            getStr(R.string.login_has_bind_phone_tip)
                        )
                    )
                } else {
                    _codeError.postValue(ErrorData(throwable.code, throwable.message.toString()))
                }
            } else {
                _codeError.postValue(ErrorData(-1, getStr(R.string.network_unavailable)))
            }
            // Every non-cancelled failure, HTTP or not, is tracked as a WeChat login failure after
            // the error is posted.
            if (throwable !is CancellationException) {
                LoginTrack.loginFail(LoginTrackType.WE_CHAT, throwable.message.toString())
            }
        }
    }

    /**
     *
     *  更改手机号
     */
    fun modifyMobile(mobileBody: ModifyMobileBody) {
        // Changes the bound phone for a logged-in user; a logged-out user returns silently and
        // bindState is not posted.
        viewModelScope.launchSafely {
            if (!AccountModel.instance.isLogin()) return@launchSafely
            RetrofitClient.token = AccountModel.instance.getUserInfo().access_token
            accountApi.modifyMobile(mobileBody)
            _bindState.postValue("ok")
        }.invokeOnCompletion { cause ->
            val throwable = cause?.takeUnless { it is CancellationException } ?: return@invokeOnCompletion
            throwableCode(throwable)
            if (throwable is CustomHttpException) {
                if (throwable.code == -1) {
                    _bindState.postValue(getStr(R.string.network_unavailable))
                } else if (throwable.code == 231401) {
                    _bindState.postValue(getStr(R.string.login_has_bind_phone_tip))
                } else {
                    _bindState.postValue(throwable.message.toString())
                }
            } else {
                _bindState.postValue(getStr(R.string.network_unavailable))
            }
        }
    }

    // 更改昵称
    fun modifyInfo(nickname: String) {
        // The import alias avoids recursing into this member; only failures are posted here, so
        // any success value must come from requestModifyInfo.
        viewModelScope.launchSafely {
            requestModifyInfo(nickname)
        }.invokeOnCompletion { cause ->
            val throwable = cause?.takeUnless { it is CancellationException } ?: return@invokeOnCompletion
            throwableCode(throwable)
            if (throwable is CustomHttpException) {
                if (throwable.code == -1) {
                    _modifyInfoState.postValue(getStr(R.string.network_unavailable))
                } else {
                    _modifyInfoState.postValue(throwable.message.toString())
                }
            } else {
                _modifyInfoState.postValue(getStr(R.string.network_unavailable))
            }
        }
    }

    /**
     *
     *  验证手机号
     */
    fun validateMobile(mobile: String, code: String, type: String) {
        // Uses the stored access token; success posts code 0 with an empty message and echoes type
        // back, so observers know which verification step finished.
        viewModelScope.launchSafely {
            RetrofitClient.token = AccountModel.instance.getUserInfo().access_token
            // type.toInt() throws NumberFormatException for non-numeric input such as "abc"; that
            // lands in the non-HTTP branch and is reported as code -1 with the network text.
            val body = ValidateMobileBody(mobile, code, type.toInt())
            accountApi.validateMobile(body)
            _validateState.postValue(ValidateErrorData(0, "", type))
        }.invokeOnCompletion { cause ->
            val throwable = cause?.takeUnless { it is CancellationException } ?: return@invokeOnCompletion
            throwableCode(throwable)
            if (throwable is CustomHttpException) {
                if (throwable.code == -1) {
                    _validateState.postValue(
                        ValidateErrorData(
                            -1,
                            getStr(R.string.network_unavailable),
                            type
                        )
                    )
                } else {
                    _validateState.postValue(
                        ValidateErrorData(
                            throwable.code,
                            throwable.message.toString(),
                            type
                        )
                    )
                }
            } else {
                _validateState.postValue(
                    ValidateErrorData(
                        -1,
                        getStr(R.string.network_unavailable),
                        type
                    )
                )
            }
        }
    }

    /**
     * Unlike getDeleteUrl it does not check login first, and sends whatever access token the
     * stored user holds.
     */
    fun getOrderList() {
        viewModelScope.launchSafely {
            RetrofitClient.token = AccountModel.instance.getUserInfo().access_token
            val result = accountApi.getOrderList()
            _orderData.postValue(result)
        }.invokeOnCompletion { cause ->
            val throwable = cause?.takeUnless { it is CancellationException } ?: return@invokeOnCompletion
            throwableCode(throwable)
            if (throwable is CustomHttpException) {
                if (throwable.code == -1) {
                    _codeError.postValue(
                        ErrorData(
                            throwable.code,
                            getStr(R.string.network_unavailable)
                        )
                    )
                } else {
                    _codeError.postValue(
                        ErrorData(
                            throwable.code,
                            throwable.message.toString()
                        )
                    )
                }
            } else {
                _codeError.postValue(
                    ErrorData(
                        -1,
                        getStr(R.string.network_unavailable)
                    )
                )
            }
        }
    }

    /**
     * Fetches product details with a fresh temporary token; pids is passed through unchanged.
     */
    fun getProductInfo(pids: String) {
        viewModelScope.launchSafely {
            val tempToken = accountApi.getTempToken()
            RetrofitClient.token = tempToken.access_token ?: ""
            val result = accountApi.getProductInfo(pids)
            // A null result posts null, and a non-null one is copied into a new mutable list.
            _productInfoData.postValue(result?.toMutableList())
        }.invokeOnCompletion { cause ->
            val throwable = cause?.takeUnless { it is CancellationException } ?: return@invokeOnCompletion
            // Failures post nothing, so observers keep their previous product list.
            throwableCode(throwable)
        }
    }

    private fun throwableCode(throwable: Throwable) {
        if (throwable is CustomHttpException) {
            val errorCode = throwable.code.toString()
        }
    }

    /**
     * The shared end of every login. The order is: save the user without the second flag, sync it
     * (passing the invite code), log in to cloud storage, then prepare the register gift and
     * questionnaire. Only after this setup does it check the VIP info and either publish or reject
     * the login.
     */
    private suspend fun setUserInfo(
        userInfo: LoginInfoData,
        type: LoginTrackType,
        inviteCode: String? = null
    ) {
        AccountModel.instance.setUserInfo(userInfo, false)
        AccountModel.instance.userSync(inviteCode = inviteCode)
        AccountModel.instance.loginCloudForSpaceId()
        RedeemManager.getRegisterGift()
        QuestionnaireManager.prepareQuestionnaire()

        val vipInfo = getAccount().getUserVipInfo()
        // Only an explicit false rejects the account; null VIP info passes, since null == false is
        // false.
        if (vipInfo?.isCnUser == false) {
            val topActivity = AppManager.topActivity
            (topActivity as? BaseActivity)?.hideLoading()
            topActivity?.let {
                val dialog = CommonDialog.create(
                    it,
                    yesText = R.string.got_it,
                    title = R.string.account_belongs_tomoviee_overseas_only
                )
                // The dialog cannot be dismissed by back press or an outside tap; only the confirm
                // button closes it.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setOnYesClickListener {
                    dialog.dismiss()
                }
                dialog.show()
            }

            // Logout runs in a new MainScope rather than viewModelScope, so it is not cancelled
            // when this ViewModel is cleared.
            MainScope().launchSafely {
                AccountModel.instance.logout()
            }
            // Posting null tells the login screen the attempt ended without a usable user; the
            // return skips success tracking.
            _login.postValue(null)
            return
        }
        // setValue delivers at once on the main thread, and postValue is used elsewhere because
        // setValue throws off the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            _login.value = userInfo
        } else {
            _login.postValue(userInfo)
        }

        // The tracked name is always email for overseas builds; otherwise it is the mobile,
        // falling back to email when the mobile is empty.
        val userName = if (LocaleFlags.isOverseas) {
            userInfo.email
        } else if (userInfo.mobile.isEmpty()) {
            userInfo.email
        } else {
            userInfo.mobile
        }
        // The analytics profile is keyed by the user's uid as a string.
        QtTrackAgent.onProfileSignIn(userInfo.uid.toString())
        LoginTrack.loginSuccess(type, userName)

    }
}
