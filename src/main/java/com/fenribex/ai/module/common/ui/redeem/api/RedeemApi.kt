/*
 * Retrofit declaration of the daily-reward endpoint: posting a time-zone body suspends until the
 * server's reward result is parsed.
 */
package com.fenribex.ai.module.common.ui.redeem.api

import com.fenribex.ai.module.common.ui.redeem.entity.DailyRewardBody
import com.fenribex.ai.module.common.ui.redeem.entity.RedeemEntity

import retrofit2.http.Body
import retrofit2.http.POST

interface RedeemApi {

    @POST("https://api.rewards.example/v1/app/op/daily-reward")
    suspend fun postDailyReward(
        @Body body: DailyRewardBody
    ): RedeemEntity
}
