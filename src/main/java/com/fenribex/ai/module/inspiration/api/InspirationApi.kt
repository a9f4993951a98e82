/*
 * Declares Retrofit suspend calls for works: feeds of works, single-work details, the category
 * tree, downloads, signed file URLs, follow, like and delete actions, sharing, and fan and follow
 * lists. Every path is an absolute URL, so Retrofit ignores any base URL set on the client. Five
 * list calls decode into the same InpirationFlowDataBean type. The three action calls return
 * BaseResponse<String>.
 */
package com.fenribex.ai.module.inspiration.api

import config.LocaleFlags as LocaleConfig
import com.fenribex.ai.module.common.helper.http.BaseResponse
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.home.entity.UserBehaviorBean
import com.fenribex.ai.module.inspiration.entity.AvaiUrlData
import com.fenribex.ai.module.inspiration.entity.CategoryTreeBean
import com.fenribex.ai.module.inspiration.entity.DeleteBody
import com.fenribex.ai.module.inspiration.entity.FanslistData
import com.fenribex.ai.module.inspiration.entity.FollowBody
import com.fenribex.ai.module.inspiration.entity.GETAVaiUrlBody
import com.fenribex.ai.module.inspiration.entity.GetDownloadResult
import com.fenribex.ai.module.inspiration.entity.GetShare
import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.inspiration.entity.InspirationFlowEntity
import com.fenribex.ai.module.inspiration.entity.WorkItem
import com.fenribex.ai.module.inspiration.entity.LikeBody
import com.fenribex.ai.module.inspiration.entity.PageBody
import com.fenribex.ai.module.inspiration.entity.PageBodyT
import com.fenribex.ai.module.inspiration.entity.ShareBody
import com.fenribex.ai.module.inspiration.entity.UserWorkBody
import com.fenribex.ai.module.intangible.entity.WorklistRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface InspirationApi {

    /**
     * Main feed of works, filtered and paged by the fields of InspirationFlowEntity.
     */
    @POST("https://api.videoapp.example/v1/videoapp/crc/resource/list")
    suspend fun getInspirationFlowData(
        @Body body: InspirationFlowEntity
    ): InpirationFlowDataBean

    /**
     * Same result type as the main feed, but the request body type and endpoint are specific to an
     * activity.
     */
    @POST("https://api.videoapp.example/v1/videoapp/crc/activity/resource/list")
    suspend fun getActWorklist(@Body body: WorklistRequestBody): InpirationFlowDataBean


    /**
     * Fetches one work by its id as a query parameter; getUserAuditWorkDetail returns the same
     * WorkItem type for works still under audit.
     */
    @GET("https://api.videoapp.example/v1/videoapp/crc/resource/info")
    suspend fun getWorkDetail(@Query("id") id:String): WorkItem


    /**
     * The X-Lang default is worked out on each call that omits it: "en-us" when forceEnglish is
     * set, otherwise the current app language.
     */
    @GET("https://api.videoapp.example/v1/videoapp/crc/category/tree")
    suspend fun getCategoryTree(@Header("X-Lang") xlang:String= if (LocaleConfig.forceEnglish) "en-us" else LanguageInstance.lang()): CategoryTreeBean


    /**
     * slug is optional; Retrofit leaves a null query parameter out of the URL, so a call without a
     * slug sends only id.
     */
    @GET("https://api.videoapp.example/v1/videoapp/crc/assets/download")
    suspend fun getDownload(@Query("id") id:String,@Query("slug") slug:String?=null): GetDownloadResult


    /**
     * Trades a GETAVaiUrlBody for AvaiUrlData; FrameShowDialog later loads that data's signUrl.
     */
    @POST("https://api.videoapp.example/v1/videoapp/ai/file-sign-url")
    suspend fun getAvaiUrl(@Body body: GETAVaiUrlBody):AvaiUrlData


    @POST("https://api.videoapp.example/v1/videoapp/crc/user/follows/action")
    suspend fun followUser(@Body body: FollowBody): BaseResponse<String>


    /**
     * With encoded = false, Retrofit URL-encodes taskId before putting it into the path segment.
     */
    @GET("https://api.videoapp.example/v1/videoapp/crc/assets/auditing/{task_id}/info")
    suspend fun getUserAuditWorkDetail(@Path("task_id", encoded = false)taskId:String): WorkItem

    /**
     * The audit, liked and own-work lists all page through the same InpirationFlowDataBean.
     */
    @POST("https://api.videoapp.example/v1/videoapp/crc/assets/auditing/list")
    suspend fun getUserAuditWorks(@Body body: PageBody): InpirationFlowDataBean

    @POST("https://api.videoapp.example/v1/videoapp/crc/assets/likes/action")
    suspend fun likeAction(@Body body: LikeBody): BaseResponse<String>

    @POST("https://api.videoapp.example/v1/videoapp/crc/assets/likes")
    suspend fun getUserLikeWorks(@Body body: PageBody): InpirationFlowDataBean

    @POST("https://api.videoapp.example/v1/videoapp/crc/assets/me")
    suspend fun getUserWorks(@Body body: UserWorkBody): InpirationFlowDataBean

    @POST("https://api.videoapp.example/v1/videoapp/crc/assets/delete")
    suspend fun delete(@Body body: DeleteBody): BaseResponse<String>


    /**
     * Same endpoint and result type as NewInspirationApi.userBehavior.
     */
    @GET("https://api.videoapp.example/v1/videoapp/user_behavior")
    suspend fun getUserBehavior(): UserBehaviorBean


    /**
     * Same URL, body and result as ShareApi.getShare.
     */
    @POST("https://api.videoapp.example/v1/videoapp/crc/assets/share")
    suspend fun getShare(@Body body: ShareBody):GetShare


    /**
     * Fans and follows share the PageBodyT request and the FanslistData result and differ only in
     * path.
     */
    @POST("https://api.videoapp.example/v1/videoapp/crc/user/fans")
    suspend fun getFans(@Body body: PageBodyT): FanslistData



    @POST("https://api.videoapp.example/v1/videoapp/crc/user/follows")
    suspend fun getFollows(@Body body: PageBodyT): FanslistData
}
