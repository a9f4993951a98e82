/*
 * Retrofit interface for the profile module: reading and updating user info, redeeming a code, and
 * reading or writing user behavior data.
 */
package com.fenribex.ai.module.mine.api

import com.fenribex.ai.module.common.helper.http.BaseResponse
import com.fenribex.ai.module.home.entity.UserBehaviorBean as PersonalizedRecommendBody
import com.fenribex.ai.module.member.entity.RedeemCodeBody
import com.fenribex.ai.module.mine.entity.UploadAvatarBody
import com.fenribex.ai.module.mine.entity.UserInfo
import com.fenribex.ai.module.mine.entity.UserInfoBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MineApi {

    @POST("https://api.studio.example/v1/studio/crc/user/info")
    suspend fun getUserInfo(@Body  body:UserInfoBody): UserInfo

    /**
     * Uses the same path as getUserInfo but sends no request body.
     */
    @POST("https://api.studio.example/v1/studio/crc/user/info")
    suspend fun fetchUserInfo(): UserInfo

    @POST("https://api.studio.example/v1/studio/crc/user/update")
    suspend fun updateInfo(@Body body: UploadAvatarBody): BaseResponse<String>

    @POST("https://api.studio.example/v1/studio/redeem-code/redeem")
    suspend fun redeemCode(@Body body: RedeemCodeBody): BaseResponse<String>

    /**
     * GET reads and POST writes on the same path. Both use UserBehaviorBean, imported under the
     * alias PersonalizedRecommendBody.
     */
    @GET("https://api.studio.example/v1/studio/user_behavior")
    suspend fun getUserBehavior(): PersonalizedRecommendBody

    @POST("https://api.studio.example/v1/studio/user_behavior")
    suspend fun setUserBehavior(@Body body: PersonalizedRecommendBody): PersonalizedRecommendBody
}
