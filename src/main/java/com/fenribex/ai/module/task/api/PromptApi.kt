/*
 * Retrofit contract for prompt assets: list them, update one by id, and delete, each as a suspend
 * call that returns a BaseResponse. Each path is an absolute URL, so Retrofit ignores the client's
 * base URL, and create() builds the proxy through RetrofitClient.
 */
package com.fenribex.ai.module.task.api

import com.fenribex.ai.module.common.helper.http.BaseResponse
import com.fenribex.ai.module.common.helper.http.RetrofitClient
import com.fenribex.ai.module.task.entity.AssetPromptsReq
import com.fenribex.ai.module.task.entity.DeletePromptBody
import com.fenribex.ai.module.task.entity.PromptBody
import com.fenribex.ai.module.task.entity.PromptEntity
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PromptApi {
    @POST("https://api.app.example/v1/app/asset/prompts/list")
    suspend fun getMyPromptList(
        @Body body: PromptBody,
    ): BaseResponse<PromptEntity>

    /**
     * promptId fills the path segment; the body has the same type that TaskApi.assetPrompts posts.
     */
    @PUT("https://api.app.example/v1/app/asset/prompts/{prompt_id}")
    suspend fun updatePrompts(
        @Path("prompt_id") promptId: String,
        @Body body: AssetPromptsReq
    ): BaseResponse<String>

    @POST("https://api.app.example/v1/app/asset/prompts/delete")
    suspend fun deletePrompt(
        @Body body: DeletePromptBody,
    ): BaseResponse<String>

    companion object {
        /**
         * 创建提示词接口实例
         */
        fun create(): PromptApi {
            return RetrofitClient.create(PromptApi::class.java)
        }
    }
}
