/*
 * Retrofit service whose absolute URLs override any base URL: a GET that fetches login-sync data
 * for a redirect value and domain type, and a POST that submits a publish request body. Both
 * suspend and may return null.
 */
package com.fenribex.ai.module.h5.api

import com.fenribex.ai.module.common.entity.SyncH5LoginStatusData
import com.fenribex.ai.module.h5.entity.PublicRequestBody
import com.fenribex.ai.module.h5.entity.PublicResponseData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface H5Api {

    @GET("https://api.videoapp.example/v3/user/login-url")
    suspend fun syncH5LoginStatus(
        @Query("redirect") rootNode: String?,
        @Query("domain_type") domainType: Int,
    ): SyncH5LoginStatusData?


    @POST("https://api.videoapp.example/v1/videoapp/crc/activity/public")
    suspend fun publicWork(@Body body: PublicRequestBody): PublicResponseData?

}
