/*
 * Retrofit interface for the user profile pages. It covers an unread-message check on the account
 * service, user info, liked, own and in-audit works, like and follow actions, and the incentive
 * point list. The three works queries return the same InpirationFlowDataBean type, while the like
 * and follow actions return BaseResponse wrappers.
 */
package com.fenribex.ai.module.mine.api

import com.fenribex.ai.module.common.helper.http.BaseResponse
import com.fenribex.ai.module.inspiration.entity.FollowBody
import com.fenribex.ai.module.inspiration.entity.InpirationFlowDataBean
import com.fenribex.ai.module.inspiration.entity.LikeBody
import com.fenribex.ai.module.inspiration.entity.PageBody
import com.fenribex.ai.module.inspiration.entity.UserInfoBody
import com.fenribex.ai.module.inspiration.entity.UserWorkBody
import com.fenribex.ai.module.inspiration.entity.unreadBody
import com.fenribex.ai.module.mine.entity.IncentiveBody
import com.fenribex.ai.module.mine.entity.IncentivePointListResponse
import com.fenribex.ai.module.mine.entity.MsgUnreadData
import com.fenribex.ai.module.mine.entity.UserInfoBean
import retrofit2.http.Body
import retrofit2.http.POST

interface UserInfoApi {

    @POST("https://prod-web.account.example/api/v1/prodweb/message/exist/unread")
    suspend fun checkunreadMsg(@Body  body: unreadBody): MsgUnreadData

    /**
     * Same path as the user-info calls in MineApi and SettingApi, but this one posts the
     * inspiration module's UserInfoBody and parses the reply into UserInfoBean.
     */
    @POST("https://api.studio.example/v1/studio/crc/user/info")
    suspend fun getUserInfo(@Body  body:UserInfoBody): UserInfoBean

    /**
     * Paged by PageBody, as is getUserAuditWorks. getUserWorks takes its own UserWorkBody instead.
     */
    @POST("https://api.studio.example/v1/studio/crc/assets/likes")
    suspend fun getUserLikeWorks(@Body  body:PageBody): InpirationFlowDataBean


    @POST("https://api.studio.example/v1/studio/crc/assets/me")
    suspend fun getUserWorks(@Body  body: UserWorkBody): InpirationFlowDataBean

    /**
     * The type argument is nullable here, unlike followUser's String.
     */
    @POST("https://api.studio.example/v1/studio/crc/assets/likes/action")
    suspend fun likeAction(@Body  body:LikeBody): BaseResponse<String?>

    @POST("https://api.studio.example/v1/studio/crc/user/follows/action")
    suspend fun followUser(@Body  body:FollowBody): BaseResponse<String>


    @POST("https://api.studio.example/v1/studio/crc/assets/auditing/list")
    suspend fun getUserAuditWorks(@Body  body: PageBody): InpirationFlowDataBean

    @POST("https://api.studio.example/v1/studio/crc/user/incentive")
    suspend fun incentive(@Body body: IncentiveBody):IncentivePointListResponse
}
