/*
 * Declares Retrofit calls for reporting and sharing works: reading the report configuration,
 * posting a report, and requesting share data.
 */
package com.fenribex.ai.module.inspiration.api

import com.fenribex.ai.module.common.entity.ReportBody
import com.fenribex.ai.module.common.entity.ReportConfig
import com.fenribex.ai.module.common.helper.http.BaseResponse
import com.fenribex.ai.module.inspiration.entity.GetShare
import com.fenribex.ai.module.inspiration.entity.ShareBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ShareApi {

    @GET("https://api.videoapp.example/v1/videoapp/crc/assets/report/config")
    suspend fun getReportConfig():ReportConfig
    /**
     * Repeats the URL, body and result type of InspirationApi.getShare.
     */
    @POST("https://api.videoapp.example/v1/videoapp/crc/assets/share")
    suspend fun getShare(@Body body: ShareBody):GetShare



    /**
     * The report result comes wrapped in BaseResponse<String>, like the other action calls.
     */
    @POST("https://api.videoapp.example/v1/videoapp/crc/assets/report")
    suspend fun report(@Body body: ReportBody):BaseResponse<String>
}
