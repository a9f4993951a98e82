/*
 * Declares two Retrofit suspend calls on absolute URLs: one fetches report settings as a
 * ReportConfig, and the other posts a ReportBody and receives a BaseResponse wrapping a string.
 */
package com.fenribex.ai.module.common.api

import com.fenribex.ai.module.common.entity.ReportBody
import com.fenribex.ai.module.common.entity.ReportConfig
import com.fenribex.ai.module.common.helper.http.BaseResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ReportApi {
    @GET("https://api.service.example/v1/app/crc/assets/report/config")
    suspend fun getReportConfig(): ReportConfig

    @POST("https://api.service.example/v1/app/crc/assets/report")
    suspend fun report(@Body body: ReportBody): BaseResponse<String>
}
