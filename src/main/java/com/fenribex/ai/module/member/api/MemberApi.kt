/*
 * Declares the Retrofit service for member features: daily reward claims, point cost calculation,
 * redeem codes, the paged credit log and VIP purchase info. Every endpoint is a suspend function
 * with an absolute URL, so each call goes to that host whatever base URL the client has. Most
 * return types are nullable, so callers must handle a null result. redeemCode returns nothing and
 * discards any response body.
 */
package com.fenribex.ai.module.member.api

import com.fenribex.ai.module.common.entity.ConsumePointsResult
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.member.entity.DailyRewardBody
import com.fenribex.ai.module.member.entity.DailyRewardResult
import com.fenribex.ai.module.member.entity.QueryPointsAndOffersBody
import com.fenribex.ai.module.member.entity.RedeemCodeBody
import com.fenribex.ai.module.member.entity.UserCreditsRecords
import com.fenribex.ai.module.member.entity.VipBuyInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MemberApi {
    companion object {
        /**
         * Builds the proxy through the shared RetrofitClient, so member calls use the same client
         * setup as the rest of the app.
         */
        fun create(): MemberApi {
            return RetrofitClient.create(MemberApi::class.java)
        }
    }

    /**
     * A full URL in the annotation overrides the Retrofit base URL for this request.
     */
    @POST("https://api.app.example/v1/app/op/daily-reward")
    suspend fun dailyReward(@Body body: DailyRewardBody): DailyRewardResult?


    @POST("https://api.app.example/v1/app/ai/point-calculate")
    suspend fun queryPointsAndOffers(@Body body: QueryPointsAndOffersBody): ConsumePointsResult?


    @POST("https://api.app.example/v1/app/redeem-code/redeem")
    suspend fun redeemCode(@Body body: RedeemCodeBody)

    /**
     * All three values are sent as query parameters. For example, getUserCreditsRecords(1, 20, 0)
     * requests credits-log?page=1&page_size=20&event_type=0.
     */
    @GET("https://api.app.example/v1/app/user/credits-log")
    suspend fun getUserCreditsRecords(@Query("page") page: Int, @Query("page_size") pageSize: Int,
                                      @Query("event_type") eventType: Int): UserCreditsRecords?

    /**
     * 获取VIP购买信息
     */
    @GET("https://api.app.example/v1/app/buy/vip")
    suspend fun getVipBuyInfo(): VipBuyInfo?

}
