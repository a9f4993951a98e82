/*
 * Declares two Retrofit calls that hit the same user-behavior and category-tree URLs as
 * InspirationApi. Here the tree is decoded into CommunityTabData, and X-Lang defaults to
 * requestLanguage() on each call that omits it.
 */
package com.fenribex.ai.module.inspiration.api

import com.fenribex.ai.module.home.entity.CommunityTabData
import com.fenribex.ai.module.home.entity.UserBehaviorBean
import com.fenribex.ai.module.home.utils.requestLanguage
import retrofit2.http.GET
import retrofit2.http.Header

interface NewInspirationApi {
    @GET("https://api.videoapp.example/v1/videoapp/user_behavior")
    suspend fun userBehavior(): UserBehaviorBean


    @GET("https://api.videoapp.example/v1/videoapp/crc/category/tree")
    suspend fun getCommunityCategoryUrl(@Header("X-Lang") xlang:String= requestLanguage()): CommunityTabData
}
