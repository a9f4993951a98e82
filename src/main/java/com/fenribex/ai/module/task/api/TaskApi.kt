/*
 * Retrofit contract for task work: listing and reading tasks, acting on results, points quotes,
 * sharing, referral and publishing, each as a suspend call. Each path is an absolute URL, so
 * Retrofit ignores whatever base URL the client has. Most calls return entities directly, while
 * deleteTask returns a BaseResponse wrapper and several return Any. The same interface can be
 * built on RetrofitClient or on TaskRetrofitClient, through the two factories at the end.
 */
package com.fenribex.ai.module.task.api

import config.LocaleFlags as LocaleConfig
import com.fenribex.ai.module.common.entity.ConsumePointsResult
import com.fenribex.ai.module.common.entity.QueryResultBody
import com.fenribex.ai.module.common.entity.QueryTaskResult
import com.fenribex.ai.module.common.helper.http.BaseResponse
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.common.helper.http.TaskRetrofitClient
import com.fenribex.ai.module.common.lang.LanguageInstance
import com.fenribex.ai.module.task.entity.AssetPromptsReq
import com.fenribex.ai.module.task.entity.CancelTaskBody
import com.fenribex.ai.module.task.entity.CreateTaskResult
import com.fenribex.ai.module.task.entity.DownloadTaskBody
import com.fenribex.ai.module.task.entity.DownloadTaskResult
import com.fenribex.ai.module.task.entity.GenerateCount
import com.fenribex.ai.module.task.entity.InteractTaskResultBody
import com.fenribex.ai.module.task.entity.IsFResult
import com.fenribex.ai.module.task.entity.MoveTaskResultFolderBody
import com.fenribex.ai.module.task.entity.PublishWorksBody
import com.fenribex.ai.module.task.entity.QueryPointsAndOffersBody
import com.fenribex.ai.module.task.entity.ReferralLinkResult
import com.fenribex.ai.module.task.entity.ReportTaskBody
import com.fenribex.ai.module.task.entity.ShareTaskBody
import com.fenribex.ai.module.task.entity.ShareTaskResult
import com.fenribex.ai.module.task.entity.TaskEntity
import com.fenribex.ai.module.task.entity.TaskIdResult
import com.fenribex.ai.module.task.entity.TaskListEntity
import com.fenribex.ai.module.task.entity.TaskResultFeedbackBody
import com.fenribex.ai.module.task.entity.TaskResultShareDetails
import com.fenribex.ai.module.task.entity.TrackDataBody
import com.fenribex.ai.module.task.entity.VideoSuperResolutionBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TaskApi {

    /**
     * Retrofit leaves out query parameters that are null, so callers send only the filters they
     * set; request_type is always sent as task_list unless a caller passes null explicitly.
     */
    @GET("https://api.app.example/v1/app/task")
    suspend fun getTaskList(
        @Query("category") category: Int? = null,
        @Query("page") page: Int? = null,
        @Query("page_size") pageSize: Int? = null,
        @Query("folder_id") folderId: String? = null,
        @Query("sort_direction") sortDirection: String? = null,
        @Query("is_star") isStar: Int? = null,
        @Query("keyword") keyword: String? = null,
        @Query("task_status") taskStatus: String? = null,
        @Query("request_type") requestType: String? = "task_list",
    ): TaskListEntity

    @GET("https://api.app.example/v1/app/task/{task_id}")
    suspend fun getTaskDetails(
        @Path("task_id") taskId: String,
    ): TaskEntity

    /**
     * The parameter is named taskId but fills the share_id path segment.
     */
    @GET("https://api.app.example/v1/app/task/share/{share_id}/info")
    suspend fun taskResultShareDetails(
        @Path("share_id") taskId: String,
    ): TaskResultShareDetails

    /**
     * No return type is declared, so callers only learn that the call completed or threw.
     */
    @POST("https://api.app.example/v1/app/task/{task_id}/feedback")
    suspend fun taskResultFeedback(
        @Path("task_id") taskId: String,
        @Body body: TaskResultFeedbackBody,
    )

    /**
     * Unlike most calls here, the result comes wrapped in a BaseResponse.
     */
    @DELETE("https://api.app.example/v1/app/task/{task_id}")
    suspend fun deleteTask(
        @Path("task_id") taskId: String,
    ): BaseResponse<String>

    /**
     * The response body is read as a bare list rather than a wrapper.
     */
    @POST("https://api.app.example/v1/app/task/result")
    suspend fun queryTaskResult(
        @Body body: QueryResultBody,
    ): List<QueryTaskResult>

    @POST("https://api.app.example/v1/app/task/{task_id}/regenerate")
    suspend fun taskRegenerate(
        @Path("task_id") taskId: String,
        @Body trackData: TrackDataBody
    ): CreateTaskResult

    @POST("https://api.app.example/v1/app/ai/point-calculate")
    suspend fun queryPointsAndOffers(
        @Body body: QueryPointsAndOffersBody,
    ): ConsumePointsResult

    @POST("https://api.app.example/v1/app/task/{task_id}/download")
    suspend fun downloadTaskResult(
        @Path("task_id") taskId: String,
        @Body body: DownloadTaskBody,
    ): DownloadTaskResult

    /**
     * Returns the same result type as downloadTaskResult.
     */
    @POST("https://api.app.example/v1/app/task/result/folder")
    suspend fun moveTaskResultFolder(
        @Body body: MoveTaskResultFolderBody,
    ): DownloadTaskResult

    /**
     * Typed as Any, so the response body is not mapped to a model.
     */
    @POST("https://api.app.example/v1/app/task/report")
    suspend fun report(@Body body: ReportTaskBody): Any

    @POST("https://api.app.example/v1/app/task/{task_id}/share")
    suspend fun shareTask(
        @Path("task_id") taskId: String,
        @Body body: ShareTaskBody
    ): ShareTaskResult

    @POST("https://api.app.example/v1/app/task/result/interact")
    suspend fun interactTaskResult(
        @Body body: InteractTaskResultBody
    ): Any

    @GET("https://api.app.example/v1/app/task/is_first/interact")
    suspend fun isFirst(): IsFResult

    @POST("https://api.app.example/v1/app/ai/video-super-resolution")
    suspend fun videoSuperResolution(@Body body: VideoSuperResolutionBody): TaskIdResult

    /**
     * The header default is worked out on each call: en-us when forceEnglish is set, otherwise the
     * current language from LanguageInstance.
     */
    @POST("https://api.app.example/v1/app/op/referral-link")
    suspend fun referralLink(
        @Header("X-Lang") xlang: String = if (LocaleConfig.forceEnglish) "en-us" else LanguageInstance.lang()
    ): ReferralLinkResult

    @POST("https://api.app.example/v1/app/ai/publish")
    suspend fun publishWorks(
        @Body body: PublishWorksBody
    ): Any

    @GET("https://api.app.example/v1/app/task/generate-count")
    suspend fun getGenerateCount(): GenerateCount

    @POST("https://api.app.example/v1/app/task/{task_id}/cancel")
    suspend fun cancelTask(
        @Path("task_id") taskId: String,
        @Body body: CancelTaskBody,
    ): Any

    /**
     * Sends no body, only the task id in the path.
     */
    @POST("https://api.app.example/v1/app/task/{task_id}/retry")
    suspend fun retryTask(@Path("task_id") taskId: String): CreateTaskResult

    /**
     * Posts to the prompts collection with the same body type that PromptApi.updatePrompts sends
     * to a single prompt.
     */
    @POST("https://api.app.example/v1/app/asset/prompts")
    suspend fun assetPrompts(
        @Body body: AssetPromptsReq
    ): Any

    companion object {
        /**
         * 创建任务接口实例
         */
        fun create(): TaskApi {
            // Same interface built on the general client.
            return RetrofitClient.create(TaskApi::class.java)
        }

        /**
         * Same interface built on TaskRetrofitClient, a separate client whose setup is kept apart
         * from the general one.
         */
        fun createForLoopTask(): TaskApi {
            return TaskRetrofitClient.create(TaskApi::class.java)
        }
    }
}
