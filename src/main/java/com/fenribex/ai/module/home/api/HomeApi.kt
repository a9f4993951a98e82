/*
 * Declares the home module's Retrofit endpoints as suspend functions, so each call must come from
 * a coroutine. Every annotation carries a full URL, which Retrofit uses in place of any configured
 * base URL. Some endpoints return a BaseResponse wrapper while others return the entity directly,
 * so callers unwrap the results differently.
 */
package com.fenribex.ai.module.home.api

import com.fenribex.ai.module.common.helper.http.BaseResponse
import com.fenribex.ai.module.home.entity.AdvertisingBean
import com.fenribex.ai.module.home.entity.CommunityTabData
import com.fenribex.ai.module.home.entity.ReferralLinkResult
import com.fenribex.ai.module.home.entity.UserBehaviorBean
import com.fenribex.ai.module.home.utils.requestLanguage
import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.inspiration.entity.InspirationFlowEntity
import com.fenribex.ai.module.inspiration.entity.LikeBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface HomeApi {
    @POST("https://api.service.example/v1/app/crc/assets/likes/action")
    suspend fun likeAction(
        @Body body: LikeBody,
    ): BaseResponse<String>

    @GET("https://api.service.example/v1/app/crc/banner_list")
    suspend fun getAdvertisingUrl(
        @Query("type") type: String = "1",
    ): ArrayList<AdvertisingBean>

    /**
     * The language header has no default here, unlike getCommunityCategoryUrl, so every caller
     * must supply it.
     */
    @POST("https://api.service.example/v1/app/op/referral-link")
    suspend fun referralLink(
        @Header("X-Lang") lang: String,
    ): ReferralLinkResult

    @GET("https://api.service.example/v1/app/user_behavior")
    suspend fun userBehavior(): UserBehaviorBean

    @GET("https://api.service.example/v1/app/crc/category/tree")
    suspend fun getCommunityCategoryUrl(
        @Header("X-Lang") xlang: String = requestLanguage(),
        @Query("root_node") level: Int = 0
    ): CommunityTabData

    @POST("https://api.service.example/v1/app/crc/resource/list")
    suspend fun getMediaFlowUrl(
        @Body body: InspirationFlowEntity,
    ): InpirationFlowDataBean

    /**
     * Sends no body and no parameters. The result is a map from string keys to Boolean flags
     * inside a BaseResponse.
     */
    @POST("https://api.service.example/v1/app/agent/task/create-check")
    suspend fun createCheck(): BaseResponse<HashMap<String, Boolean>>
}
