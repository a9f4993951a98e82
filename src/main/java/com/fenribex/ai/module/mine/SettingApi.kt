/*
 * Retrofit endpoints for the settings code: a user-info POST whose result may be null, and a GET
 * that returns LoginUrlData from the account service.
 */
package com.fenribex.ai.module.mine

import com.fenribex.ai.module.common.entity.account.LoginUrlData
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.mine.entity.UserInfo
import com.fenribex.ai.module.mine.entity.UserInfoBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SettingApi {
    @POST("https://api.studio.example/v1/studio/crc/user/info")
    suspend fun getUserInfo(@Body  body:UserInfoBody): UserInfo?
    @GET("https://api.account.example/v3/user/login-url")
    suspend fun getDeleteUserUrl(@Query("domain_type") type: String =LanguageInstance.domainType(),
        @Query("redirect") redirect: String = "web/account-verify?open_type=embed",
        @Query("lang") lang: String =LanguageInstance.lang(),
    ): LoginUrlData?
}
