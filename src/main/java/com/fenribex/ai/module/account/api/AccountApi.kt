/*
 * Declares the account service as a Retrofit interface, where each method maps to one HTTP
 * request. Each annotation holds a full URL, which overrides any base URL of the Retrofit instance
 * that builds it. Most methods are suspend functions that return the parsed body directly and
 * throw on a failed response. A few paired methods return Call instead, which sends nothing until
 * the caller executes or enqueues it. Several endpoints are shared by more than one method and
 * told apart only by HTTP verb, body type or query defaults.
 */
package com.fenribex.ai.module.account.api

import com.google.gson.JsonObject
import com.fenribex.ai.module.common.entity.account.AuthData
import com.fenribex.ai.module.common.entity.account.AutoLoginBody
import com.fenribex.ai.module.common.entity.account.BindAuthBody
import com.fenribex.ai.module.common.entity.account.BindAuthData
import com.fenribex.ai.module.common.entity.account.BindMobileBody
import com.fenribex.ai.module.common.entity.account.FeatureCodeAmountAuthBody
import com.fenribex.ai.module.common.entity.account.FeatureCodeData
import com.fenribex.ai.module.common.entity.account.LoginInfoData
import com.fenribex.ai.module.common.entity.account.LoginUrlData
import com.fenribex.ai.module.common.entity.account.ModifyMobileBody
import com.fenribex.ai.module.common.entity.account.NvsLoginBody
import com.fenribex.ai.module.common.entity.account.OnClickedMobileBody
import com.fenribex.ai.module.common.entity.account.OnceLoginCodeData
import com.fenribex.ai.module.common.entity.account.OrderData
import com.fenribex.ai.module.common.entity.account.PasswordLoginBody
import com.fenribex.ai.module.common.entity.account.PasswordRegisterBody
import com.fenribex.ai.module.common.entity.account.ProductInfoData
import com.fenribex.ai.module.common.entity.account.QueryDeviceData
import com.fenribex.ai.module.common.entity.account.RefreshTokenBody
import com.fenribex.ai.module.common.entity.account.RemoveAuthBody
import com.fenribex.ai.module.common.entity.account.SendCaptchaMobileBody
import com.fenribex.ai.module.common.entity.account.TempTokenBody
import com.fenribex.ai.module.common.entity.account.TempTokenVo
import com.fenribex.ai.module.common.entity.account.ThirdLoginBody
import com.fenribex.ai.module.common.entity.account.UserCreditsData
import com.fenribex.ai.module.common.entity.account.UserExistsData
import com.fenribex.ai.module.common.entity.account.UserInfo
import com.fenribex.ai.module.common.entity.account.UserSyncData
import com.fenribex.ai.module.common.entity.account.ValidateMobileBody
import com.fenribex.ai.module.common.lang.LanguageInstance

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 账号api
 */
interface AccountApi {

    /**
     * A GET on this path reads the account, while passwordRegister POSTs to the same path.
     */
    @GET("https://api.account.example/v3/user/account")
    suspend fun getUserInfo(): LoginInfoData

    /**
     * PATCH with a raw JsonObject: only the fields the caller puts into the object are sent, and
     * their names are not checked at compile time.
     */
    @PATCH("https://api.account.example/v3/user/account/info")
    suspend fun modifyInfo(@Body body: JsonObject): Any

    /**
     * With no argument a fresh default AutoLoginBody is built on each call; Kotlin default
     * arguments apply only to Kotlin callers, so Java callers must pass the body.
     */
    @POST("https://api.account.example/v3/user/account/auto-login")
    suspend fun autoLogin(@Body body: AutoLoginBody = AutoLoginBody()): LoginInfoData

    /**
     * Same request as autoLogin, but as a Call: nothing is sent until execute or enqueue, and a
     * failed response is reported through the Response or callback instead of being thrown.
     */
    @POST("https://api.account.example/v3/user/account/auto-login")
    fun autoLoginCall(@Body body: AutoLoginBody = AutoLoginBody()): Call<LoginInfoData>

    /**
     * refreshToken, refreshTokenCall, passwordLogin and getTempToken all POST to the same token
     * path and differ only in body type; getTempToken parses the reply as TempTokenVo instead of
     * LoginInfoData.
     */
    @POST("https://api.account.example/v3/user/client/token")
    suspend fun refreshToken(@Body body: RefreshTokenBody = RefreshTokenBody()): LoginInfoData

    /**
     * Call form of refreshToken, usable from code that cannot suspend; it must be executed or
     * enqueued before anything is sent.
     */
    @POST("https://api.account.example/v3/user/client/token")
    fun refreshTokenCall(@Body body: RefreshTokenBody = RefreshTokenBody()): Call<LoginInfoData>

    /**
     * Three methods share the login-url endpoint: this one needs redirect from the caller, while
     * getDeleteUserUrl and getOrderUrl fill it with fixed paths. domain_type is read from
     * LanguageInstance.domainType() on every call, so a changed value shows up on the next
     * request.
     */
    @GET("https://api.account.example/v3/user/login-url")
    suspend fun getLoginStatusUrl(
        @Query("domain_type") type: String = LanguageInstance.domainType(),
        @Query("redirect") redirect: String,
    ): LoginUrlData

    /**
     * The reply is parsed as LoginInfoData, the same type as the other login methods.
     */
    @POST("https://api.account.example/v3/user/local-one-click-login")
    suspend fun nvsLogin(@Body nvsLoginBody: NvsLoginBody): LoginInfoData

    /**
     * The default redirect carries its own query string; it is sent as one encoded value of
     * redirect, not merged into this request's own query.
     */
    @GET("https://api.account.example/v3/user/login-url")
    suspend fun getDeleteUserUrl(
        @Query("domain_type") type: String = LanguageInstance.domainType(),
        @Query("redirect") redirect: String = "web/account-verify?open_type=embed",
    ): LoginUrlData

    /**
     * Same endpoint as getDeleteUserUrl, differing only in the default redirect.
     */
    @GET("https://api.account.example/v3/user/login-url")
    suspend fun getOrderUrl(
        @Query("domain_type") type: String = LanguageInstance.domainType(),
        @Query("redirect") redirect: String = "web/history",
    ): LoginUrlData

    @GET("https://api.account.example/v3/user/once-login-code")
    suspend fun onceLoginCode(): OnceLoginCodeData

    /**
     * The reply type is nullable, so callers must handle a null OrderData; source defaults to a
     * fixed value when not passed.
     */
    @GET("https://api.account.example/v3/user/order-list")
    suspend fun getOrderList(@Query("source") type: String = "78"): OrderData?

    @GET("https://pc-api.account.example/v1/product/product-info")
    suspend fun getProductInfo(@Query("product_id") id: String): List<ProductInfoData>?

    @POST("https://api.account.example/v3/user/mobile/captcha")
    suspend fun sendCaptchaMobile(@Body body: SendCaptchaMobileBody): Any?

    @POST("https://api.account.example/v3/user/account/one-click-login")
    suspend fun oneClickedLogin(@Body body: OnClickedMobileBody): LoginInfoData

    /**
     * bindMobile, validateMobile and modifyMobile return Any?, so callers learn success only from
     * the call not throwing, not from a parsed body.
     */
    @POST("https://api.account.example/v3/user/bind-mobile")
    suspend fun bindMobile(@Body body: BindMobileBody): Any?

    @POST("https://api.account.example/v3/user/mobile-captcha/validate")
    suspend fun validateMobile(@Body body: ValidateMobileBody): Any?

    @POST("https://api.account.example/v3/user/edit-bind-mobile")
    suspend fun modifyMobile(@Body body: ModifyMobileBody): Any?

    @GET("https://api.account.example/v3/user/check-user-exists")
    suspend fun checkUserExists(@QueryMap queries: Map<String, String>): UserExistsData

    /**
     * Both bind methods take raw JsonObject bodies, so the caller builds every field name and
     * nothing checks them at compile time.
     */
    @POST("https://api.account.example/v3/user/account_password/bind")
    suspend fun passwordBindThird(@Body body: JsonObject): Any?

    @POST("https://api.account.example/v3/user/account_captcha/bind")
    suspend fun loginBindThird(@Body body: JsonObject): Any?

    @POST("https://api.account.example/v3/user/account/third-login")
    suspend fun thirdLogin(@Body body: ThirdLoginBody): LoginInfoData

    /**
     * Unlike the other login methods, this one has a nullable reply, so a caller must handle null
     * before reading LoginInfoData.
     */
    @POST("https://api.account.example/v3/user/account")
    suspend fun passwordRegister(@Body body: PasswordRegisterBody): LoginInfoData?

    @POST("https://api.account.example/v3/user/client/token")
    suspend fun passwordLogin(@Body body: PasswordLoginBody): LoginInfoData

    /**
     * A GET lists the plan auth entries as a java.util.ArrayList; bindAuth POSTs to the same path
     * with a default BindAuthBody.
     */
    @GET("https://api.account.example/v3/plan/auth")
    suspend fun getAuth(): ArrayList<AuthData>?

    @GET("https://api.account.example/v3/plan/device")
    suspend fun queryDevice(): QueryDeviceData?

    @POST("https://api.account.example/v3/plan/auth")
    suspend fun bindAuth(@Body body: BindAuthBody = BindAuthBody()): BindAuthData?

    // DELETE with a request body needs hasBody, plain @DELETE rejects @Body
    @HTTP(method = "DELETE", path = "https://api.account.example/v3/plan/device/remove", hasBody = true)
    suspend fun removeDevice(@Body body: RemoveAuthBody): Int?

    // The user's token goes in the call: the local login has already ended when it is sent
    @DELETE("https://api.account.example/v3/user/token")
    suspend fun logout(@Header("Authorization") authorization: String): Any?

    @POST("https://api.account.example/v3/plan/feature-code/amount/auth")
    suspend fun featureCodeAmountAuth(@Body body: FeatureCodeAmountAuthBody): Unit?

    @GET("https://api.account.example/v3/plan/feature-code/auth")
    suspend fun featureCode(@Query("with_expired") expired: Int = 0): List<FeatureCodeData>?

    @POST("https://api.account.example/v3/user/del-user")
    suspend fun deleteUser(@Body body: JsonObject = JsonObject()): Any?

    @POST("https://api.account.example/v3/user/client/token")
    suspend fun getTempToken(@Body body: TempTokenBody = TempTokenBody()): TempTokenVo

    // 用户同步api
    @POST("https://api.app.example/v1/app/init-user")
    fun userSyncCall(): Call<UserSyncData>

    /**
     * Suspend form of userSyncCall; both POST with no body, and this one's nullable type means
     * callers must handle a null UserSyncData.
     */
    @POST("https://api.app.example/v1/app/init-user")
    suspend fun userSync(): UserSyncData?

    @GET("https://api.app.example/v1/app/user-info")
    suspend fun getUserVipInfo(): UserInfo?

    @GET("https://api.app.example/v1/app/user/credits")
    suspend fun getUserCredits(): UserCreditsData?

}
