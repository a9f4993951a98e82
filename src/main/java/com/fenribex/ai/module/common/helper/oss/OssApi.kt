/*
 * Declares suspend Retrofit calls that fetch STS upload credentials and turn object keys into
 * URLs, either one at a time or as a key-to-URL map.
 */
package com.fenribex.ai.module.common.helper.oss

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OssApi {

    /**
     * These absolute URLs bypass the Retrofit base URL, and expirationTime has no default.
     */
    @GET("https://api.app.example/v1/bbao/file/sts")
    suspend fun getFileSts(
        @Query("type") type: Int = 0,
        @Query("business_type") businessType: Int = 0,
        @Query("expiration_time") expirationTime: Long
    ): OssEntity

    @POST("https://api.app.example/v1/bbao/get-ossurl")
    suspend fun getOssUrl(@Body body: OssUrlBody): OssUrlEntity

    @POST("https://api.app.example/v1/bbao/get-ossurl-list")
    suspend fun getOssUrls(@Body body: OssUrlsBody): Map<String, String>
}
