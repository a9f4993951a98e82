/*
 * Declares the Retrofit endpoints that fetch attribution data for a device identifier and post a
 * conversion event; both are suspend calls that return a nullable body.
 */
package com.fenribex.ai.module.common.redbook

import com.fenribex.ai.module.common.helper.http.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RedBookApiService {

    /**
     * 获取小红书归因数据
     * @param oaid 设备标识
     */
    @GET("/v1/fenribex/thrid/xhs/event/{oaid}")
    suspend fun getRedBookData(@Path("oaid") oaid: String): BaseResponse<RedBookEntity>?


    @POST("/api/open/conversion")
    suspend fun reportConversion(@Body request: ConversionRequest): ApiResponse?

}
