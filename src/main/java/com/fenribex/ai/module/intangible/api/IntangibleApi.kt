/*
 * Declares the Retrofit calls for the activity: publishing a work, reading the activity detail and
 * its work list, and fetching invite data. Each path is a full URL, which Retrofit uses in place
 * of the client's base URL. Every method suspends, so callers need a coroutine.
 */
package com.fenribex.ai.module.intangible.api

import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.intangible.Constants
import com.fenribex.ai.module.intangible.entity.ActivityDetailData
import com.fenribex.ai.module.intangible.entity.PublishRequestBody
import com.fenribex.ai.module.intangible.entity.PublishResponseData
import com.fenribex.ai.module.intangible.entity.WorklistRequestBody
import com.fenribex.ai.module.invite.InviteInfo

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface IntangibleApi {
    @POST("https://api.videoapp.example/v1/videoapp/crc/activity/public")
    suspend fun publishWork(@Body body: PublishRequestBody): PublishResponseData

    /**
     * Callers may omit slug; the default is Constants.SLUG_INTANGIBLE, sent as the act_slug query
     * parameter.
     */
    @GET("https://api.videoapp.example/v1/videoapp/crc/activity/info")
    suspend fun getActDetail(@Query("act_slug") slug: String = Constants.SLUG_INTANGIBLE): ActivityDetailData

    @POST("https://api.videoapp.example/v1/videoapp/crc/activity/resource/list")
    suspend fun getActWorklist(@Body body: WorklistRequestBody): InpirationFlowDataBean

    // 从服务端获取分享信息
    @POST("https://api.videoapp.example/v1/videoapp/op/referral-link")
    suspend fun getInviteInfo(
        @Header("X-Lang") lang: String,
    ): InviteInfo
}
