/*
 * Declares Retrofit suspend endpoints for the following tasks: submitting video, image and text
 * content for a compliance check, fetching a check result by task id, requesting a file URL,
 * querying task results, and batch-downloading shared files. Each endpoint carries a full absolute
 * URL, which Retrofit uses in place of any configured base URL. Instances come from the companion
 * create method, which hands this interface to RetrofitClient.
 */
package com.fenribex.ai.module.common.api

import com.fenribex.ai.module.common.entity.AvaiUrlData
import com.fenribex.ai.module.common.entity.ComplianceTestResult
import com.fenribex.ai.module.common.entity.ImageComplianceBody
import com.fenribex.ai.module.common.entity.QueryResultBody
import com.fenribex.ai.module.common.entity.QueryTaskResult
import com.fenribex.ai.module.common.entity.ShareBatchDownloadReq
import com.fenribex.ai.module.common.entity.ShareFile
import com.fenribex.ai.module.common.entity.TextComplianceBody
import com.fenribex.ai.module.common.entity.TranAVaiUrlBody
import com.fenribex.ai.module.common.entity.VideoComplianceBody
import com.fenribex.ai.module.common.helper.http.RetrofitClient

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface ComplianceApi {
    @POST("https://api.service.example/v1/app/ai/capacity/video")
    suspend fun testVideoCompliance(@Body body: VideoComplianceBody): ComplianceTestResult

    @POST("https://api.service.example/v1/app/ai/capacity/image")
    suspend fun testImageCompliance(@Body body: ImageComplianceBody): ComplianceTestResult

    @POST("https://api.service.example/v1/app/ai/capacity/text")
    suspend fun testTextCompliance(@Body body: TextComplianceBody): ComplianceTestResult

    /**
     * Uses POST rather than GET, with the task id substituted into the path and URL-encoded by
     * Retrofit.
     */
    @POST("https://api.service.example/v1/app/ai/capacity/{task_id}/result")
    suspend fun queryVideoComplianceResult(@Path("task_id") taskId: String): ComplianceTestResult

    @POST("https://api.service.example/v1/app/ai/file-sign-url")
    suspend fun getAvaiUrl(@Body body: TranAVaiUrlBody): AvaiUrlData

    @POST("https://api.service.example/v1/app/task/result")
    suspend fun queryTaskResult(@Body body: QueryResultBody): List<QueryTaskResult>

    /**
     * Sends the share id in the path together with a request body, and parses the response as a
     * list of shared files.
     */
    @POST("https://api.service.example/v1/app/task/share/{share_id}/batch-download")
    suspend fun shareBatchDownload(@Path("share_id") shareId: String, @Body body: ShareBatchDownloadReq): List<ShareFile>

    companion object {
        fun create(): ComplianceApi {
            return RetrofitClient.create(ComplianceApi::class.java)
        }
    }
}
